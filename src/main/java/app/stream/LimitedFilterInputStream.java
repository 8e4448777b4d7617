/*
 * Wraps a stream so that, after mark(n), at most n more bytes can be read or skipped until reset.
 * markLimit holds the bytes still allowed, and Integer.MIN_VALUE means no mark is active. read and
 * skip shrink each request with clampToLimit, then subtract the amount actually moved with
 * consumeLimit. Once the allowance reaches zero, they return -1 without touching the wrapped
 * stream.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedFilterInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE is the no-limit value. Any other value counts the bytes left before the
     * mark's limit.
     */
    private int markLimit;

    public LimitedFilterInputStream(InputStream in) {
        super(in);
        this.markLimit = Integer.MIN_VALUE;
    }

    private long clampToLimit(long byteCount) {
        if (this.markLimit == 0) {
            return -1L;
        }
        // For example, with 10 bytes left, a request for 64 shrinks to 10, and a request for 4
        // stays 4.
        if (this.markLimit != Integer.MIN_VALUE && byteCount > ((long) this.markLimit)) {
            return (long) this.markLimit;
        }
        return byteCount;
    }

    private void consumeLimit(long byteCount) {
        // For example, 10 left minus 4 read leaves 6. A -1 result for end of stream consumes
        // nothing.
        if (this.markLimit != Integer.MIN_VALUE && byteCount != -1) {
            this.markLimit = (int) (((long) this.markLimit) - byteCount);
        }
    }

    public int available() throws IOException {
        // With a mark active, reports no more than the bytes still allowed.
        return this.markLimit == Integer.MIN_VALUE ? super.available() : Math.min(this.markLimit, super.available());
    }

    public void mark(int readlimit) {
        super.mark(readlimit);
        this.markLimit = readlimit;
    }

    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int result = super.read();
        consumeLimit(1);
        return result;
    }

    public void reset() throws IOException {
        super.reset();
        // Reset returns the stream to the mark, so the limit no longer applies until mark is
        // called again.
        this.markLimit = Integer.MIN_VALUE;
    }

    public long skip(long byteCount) throws IOException {
        long toSkip = clampToLimit(byteCount);
        if (toSkip == -1) {
            return -1;
        }
        long skipped = super.skip(toSkip);
        consumeLimit(skipped);
        return skipped;
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // For example, with 3 left, a request for 8 reads at most 3. The allowance then drops to
        // 0, and the next read returns -1.
        int toRead = (int) clampToLimit((long) byteCount);
        if (toRead == -1) {
            return -1;
        }
        int read = super.read(buffer, byteOffset, toRead);
        consumeLimit((long) read);
        return read;
    }
}
