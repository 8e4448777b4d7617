/*
 * Wraps a stream whose length is known in advance and counts the bytes read. If the wrapped stream
 * ends before expectedLength bytes, reading throws an IOException instead of returning -1. Reading
 * past expectedLength is allowed and is only counted. limit is the public way to create one.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
  private final long expectedLength;
  private int readCount;

  LimitedInputStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }

  public static InputStream limit(InputStream in, long length) {
    return new LimitedInputStream(in, length);
  }

  /**
   * For example, with 100 expected, 60 read and then end of stream, this throws "expected: 100,
   * but read: 60". With all 100 read, the -1 is passed through.
   */
  private int countRead(int read) throws IOException {
    if (read >= 0) {
      readCount += read;
    } else if (expectedLength - readCount > 0) {
      throw new IOException("Failed to read all expected data"
              + ", expected: " + expectedLength
              + ", but read: " + readCount);
    }
    return read;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports at least the bytes still expected, even when the wrapped stream reports fewer. For
    // example, with 100 expected, 30 read and 5 available, it returns 70.
    return (int) Math.max(expectedLength - readCount, super.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int b = super.read();
    // A single-byte read counts as 1 byte, or as end of stream so the length check runs.
    countRead(b >= 0 ? 1 : -1);
    return b;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return countRead(super.read(buffer, byteOffset, byteCount));
  }
}
