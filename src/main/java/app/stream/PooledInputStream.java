/*
 * Reusable wrapper that turns IOExceptions from the wrapped stream into return values (-1 for
 * reads, 0 for skip) and keeps the exception for getException. Because -1 can mean failure,
 * callers should check getException after reading. obtain takes an instance from a shared pool, or
 * makes a new one, and attaches the stream. release clears the exception and the stream and puts
 * the instance back. Using an instance after release hits a null stream until it is obtained
 * again.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

import com.bumptech.glide.util.Util;

public class PooledInputStream  extends InputStream {
  /**
   * Shared by all threads. Every access is guarded by synchronizing on the queue itself.
   */
  private static final Queue<PooledInputStream> pool = Util.createQueue(0);
  private IOException exception;
  private InputStream wrapped;

  PooledInputStream() { }

  public static PooledInputStream obtain(InputStream toWrap) {
    PooledInputStream result;
    synchronized (pool) {
      // poll returns null when the pool is empty, and a new instance is then created.
      result = pool.poll();
    }
    if (result == null) {
      result = new PooledInputStream();
    }
    result.setInputStream(toWrap);
    return result;
  }

  void setInputStream(InputStream toWrap) {
    wrapped = toWrap;
  }

  public IOException getException() {
    return exception;
  }

  public void release() {
    // Both fields are cleared before the instance rejoins the pool, so the next user starts with
    // no stale error.
    exception = null;
    wrapped = null;
    synchronized (pool) {
      pool.offer(this);
    }
  }

  @Override
  public int available() throws IOException {
    // Unlike the reads, available, close, mark, markSupported and reset pass calls straight
    // through, so available, close and reset throw IOExceptions as they are.
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    // Closes the wrapped stream only. The instance goes back to the pool only through release.
    wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read(byte[] buffer) {
    try {
      return wrapped.read(buffer);
    } catch (IOException e) {
      // Kept for getException. The caller sees this failure only as an early end of stream.
      exception = e;
      return -1;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) {
    try {
      return wrapped.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      // Reports zero bytes skipped on failure, not -1.
      return 0;
    }
  }

  @Override public int read(byte[] buffer, int byteOffset, int byteCount) {
    try {
      return wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      return -1;
    }
  }

  @Override
  public int read() {
    try {
      return wrapped.read();
    } catch (IOException e) {
      exception = e;
      return -1;
    }
  }
}
