/*
 * A reusable, fixed 4096-byte write buffer that encodes values little-endian, with optional tagged
 * framing. startTag rewinds and writes a header (the tag and a zero length placeholder, or only
 * the placeholder when the tag is 0), the put methods append payload, writeLength back-fills the
 * placeholder, and end appends one trailer byte derived from the tag. Every put checks the
 * remaining room first and writes nothing when the value does not fit. obtain and release cycle
 * instances through a shared pool, and an AtomicBoolean keeps a buffer from being returned to the
 * pool twice.
 */
package vigo.sdk;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

class VigoBinaryBuffer {
    /**
     * Shared by every buffer; the factory below supplies new instances for it.
     */
    private static final VigoPool<VigoBinaryBuffer> pool;
    /**
     * True while the buffer is free: obtain clears it, and release sets it back with
     * compareAndSet, so a second release of the same buffer does nothing.
     */
    private final AtomicBoolean released = new AtomicBoolean();
    /**
     * Fixed capacity that never grows; hasRoom measures against its length.
     */
    private final byte[] data;
    /**
     * Next write index and also the count of valid bytes; size, toByteArray, equals and
     * writeLength all read it.
     */
    private int position;
    /**
     * -1 means untagged, and end throws in that state; 0 means a header of only the length; any
     * other value is written into the header ahead of the length.
     */
    private short tag;

    static {
        pool = new VigoPool<>(new VigoPool.ObjectFactory<VigoBinaryBuffer>() {
            @Override
            public VigoBinaryBuffer newInstance() {
                return new VigoBinaryBuffer();
            }
        });
    }

    /**
     * Calling reset before data is assigned works because reset touches only position and tag.
     */
    public VigoBinaryBuffer() {
        reset();
        this.data = new byte[4096];
        this.released.set(true);
    }

    /**
     * Example: at position 4090 a putLong asks for 8 bytes, 6 remain, so the call returns false
     * and nothing is written.
     */
    private boolean hasRoom(int n) {
        return this.data.length - this.position >= n;
    }

    public static VigoBinaryBuffer obtain() {
        VigoBinaryBuffer result = pool.getObject();
        result.released.set(false);
        return result;
    }

    private void reset() {
        rewind();
        this.tag = (short) -1;
    }

    /**
     * Writes one byte, 1 for true and 0 for false.
     */
    public VigoBinaryBuffer putBoolean(boolean z) {
        if (hasRoom(1)) {
            byte[] bArr = this.data;
            int i = this.position;
            this.position = i + 1;
            bArr[i] = z ? (byte) 1 : (byte) 0;
        }
        return this;
    }

    /**
     * Copies only the other buffer's written bytes, its header included if it has one; if they do
     * not all fit, nothing is copied.
     */
    public VigoBinaryBuffer putBuffer(VigoBinaryBuffer buffer) {
        if (buffer != null && hasRoom(buffer.position)) {
            putBytes(buffer.data, buffer.position);
        }
        return this;
    }

    public VigoBinaryBuffer putByte(byte b) {
        if (hasRoom(1)) {
            byte[] bArr = this.data;
            int i = this.position;
            this.position = i + 1;
            bArr[i] = b;
        }
        return this;
    }

    /**
     * Copies the first size bytes of the array, or nothing when the array is null or the bytes do
     * not fit.
     */
    public VigoBinaryBuffer putBytes(byte[] bytes, int size) {
        if (bytes != null && hasRoom(size)) {
            System.arraycopy(bytes, 0, this.data, this.position, size);
            this.position += size;
        }
        return this;
    }

    /**
     * Low byte first: 0x01020304 is written as 04 03 02 01.
     */
    public VigoBinaryBuffer putInt(int value) {
        if (hasRoom(4)) {
            int i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) (value & 255);
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((value >>> 8) & 255);
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((value >>> 16) & 255);
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((value >>> 24) & 255);
        }
        return this;
    }

    /**
     * Two buffers are equal when tag, position and the bytes below position match; stale bytes
     * past position are ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VigoBinaryBuffer)) {
            return false;
        }
        VigoBinaryBuffer o = (VigoBinaryBuffer) other;
        if (tag != o.tag) {
            return false;
        }
        if (position != o.position) {
            return false;
        }
        for (int i = 0; i < position; i++) {
            if (data[i] != o.data[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Eight bytes, low byte first; each shifted value is narrowed to its lowest byte.
     */
    public VigoBinaryBuffer putLong(long value) {
        if (hasRoom(8)) {
            int i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) (255 & value));
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) ((value >>> 8) & 255));
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) ((value >>> 16) & 255));
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) ((value >>> 24) & 255));
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) ((value >>> 32) & 255));
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) ((value >>> 40) & 255));
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) ((value >>> 48) & 255));
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((int) ((value >>> 56) & 255));
        }
        return this;
    }

    /**
     * The short is promoted to a sign-extended int before shifting, but the mask keeps one byte,
     * so -1 is written as FF FF.
     */
    public VigoBinaryBuffer putShort(short value) {
        if (hasRoom(2)) {
            int i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) (value & 255);
            i = this.position;
            this.position = i + 1;
            this.data[i] = (byte) ((value >>> 8) & 255);
        }
        return this;
    }

    /**
     * Writes a two-byte byte count followed by the UTF-8 bytes: "héllo" has 5 chars but 6 bytes,
     * giving 06 00 and then the 6 bytes. A null string, or one over Short.MAX_VALUE chars, writes
     * a zero length; if prefix and bytes do not fit together, nothing is written.
     */
    public VigoBinaryBuffer putString(String str) {
        if (str != null && str.length() <= Short.MAX_VALUE) {
            try {
                byte[] bytes = str.getBytes("UTF-8");
                if (hasRoom(2 + bytes.length)) {
                    putShort((short) bytes.length);
                    putBytes(bytes, bytes.length);
                }
            } catch (UnsupportedEncodingException e) {
                putShort((short) 0);
            }
        } else {
            putShort((short) 0);
        }
        return this;
    }

    /**
     * Resets only the write index; old bytes stay in the array but are ignored until overwritten.
     */
    void rewind() {
        this.position = 0;
    }

    /**
     * Appends the trailer byte 117 minus the tag: tag 8 gives 109 and tag 9 gives 108.
     */
    public VigoBinaryBuffer end() {
        if (this.tag != (short) -1) {
            if (hasRoom(1)) {
                byte[] bArr = this.data;
                int i = this.position;
                this.position = i + 1;
                bArr[i] = (byte) (117 - this.tag);
            }
        } else {
            throw new IllegalStateException("ending non-tagged buffer");
        }
        return this;
    }

    /**
     * Returns a copy of the bytes below position, not the whole 4096-byte array.
     */
    public byte[] toByteArray() {
        return Arrays.copyOf(this.data, this.position);
    }

    public final int size() {
        return this.position;
    }

    /**
     * Rewinds first, so any earlier content is overwritten. Tag -1 leaves the buffer empty, tag 0
     * writes a 2-byte placeholder, and any other tag writes a 4-byte header.
     */
    public final void writeTag() {
        rewind();
        if (this.tag != (short) -1) {
            if (this.tag != (short) 0) {
                putShort(this.tag);
            }
            putShort((short) 0);
        }
    }

    /**
     * Clears position and tag and hands the buffer back to the pool, where obtain can return it
     * again.
     */
    public void release() {
        if (this.released.compareAndSet(false, true)) {
            reset();
            pool.setFree(this);
        }
    }

    /**
     * Sets the index without bounds checks; later puts test their room from the new index.
     */
    public final void setPosition(int newPosition) {
        this.position = newPosition;
    }

    public VigoBinaryBuffer startTag(short tag) {
        this.tag = tag;
        writeTag();
        return this;
    }

    /**
     * Stores the payload size, 16-bit little-endian, in the placeholder. Example: tag 8 with
     * position 30 has a 4-byte header, so data[2]=26 and data[3]=0. Callers run this before end,
     * so the trailer byte is not counted.
     */
    public VigoBinaryBuffer writeLength() {
        if (this.tag != (short) -1) {
            if (this.tag == (short) 0) {
                this.data[0] = (byte) ((this.position - 2) & 255);
                this.data[1] = (byte) (((this.position - 2) >>> 8) & 255);
            } else {
                this.data[2] = (byte) ((this.position - 4) & 255);
                this.data[3] = (byte) (((this.position - 4) >>> 8) & 255);
            }
        }
        return this;
    }

    @Override
    @NonNull
    public String toString() {
        return Arrays.toString(toByteArray());
    }
}
