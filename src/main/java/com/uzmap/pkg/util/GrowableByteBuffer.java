/*
 * Byte accumulator. append copies slices into a backing array that grows when full, and
 * toByteArray returns a copy holding only the count bytes written so far.
 */
package com.uzmap.pkg.util;

public final class GrowableByteBuffer {
	
	private byte[] buffer;
    private int count;

    public GrowableByteBuffer(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException(
                    "Buffer capacity may not be negative");
        }
        buffer = new byte[capacity];
    }

    private void ensureCapacity(int newlen) {
        // Grows to double the current length, or to exactly newlen if that is larger. For example,
        // length 4 with count 3 and an append of 10 gives max(8, 13) = 13. A zero-capacity buffer
        // jumps straight to newlen.
        byte[] newbuffer = new byte[Math.max(this.buffer.length << 1, newlen)];
        System.arraycopy(this.buffer, 0, newbuffer, 0, this.count);
        this.buffer = newbuffer;
    }

    public void append(final byte[] b, int off, int len) {
        // A null array is ignored silently, while bad bounds throw.
        if (b == null) {
            return;
        }
        // off + len < 0 catches int overflow when both values are large.
        if ((off < 0) || (off > b.length) || (len < 0) ||
                ((off + len) < 0) || ((off + len) > b.length)) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }
        int newlen = this.count + len;
        if (newlen > this.buffer.length) {
            ensureCapacity(newlen);
        }
        System.arraycopy(b, off, this.buffer, this.count, len);
        this.count = newlen;
    }

    public byte[] toByteArray() {
        byte[] b = new byte[this.count];
        if (this.count > 0) {
            System.arraycopy(this.buffer, 0, b, 0, this.count);
        }
        return b;
    }
}
