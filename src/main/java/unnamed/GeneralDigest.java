package unnamed;

/**
 * Base of the MD4-family digests: it gathers input into 32-bit words for the subclass and pads the
 * message at the end. The subclass compresses blocks and appends the bit length.
 */
public abstract class GeneralDigest {
    private final byte[] xBuf = new byte[4];
    private int xBufOff;
    private long byteCount;

    protected GeneralDigest() {
        xBufOff = 0;
    }

    public void update(byte in) {
        xBuf[xBufOff++] = in;
        if (xBufOff == xBuf.length) {
            processWord(xBuf, 0);
            xBufOff = 0;
        }
        byteCount++;
    }

    public void update(byte[] in, int inOff, int len) {
        // bytes until the word buffer is empty
        while (xBufOff != 0 && len > 0) {
            update(in[inOff]);
            inOff++;
            len--;
        }
        // whole words
        while (len > xBuf.length) {
            processWord(in, inOff);
            inOff += xBuf.length;
            len -= xBuf.length;
            byteCount += xBuf.length;
        }
        // the rest
        while (len > 0) {
            update(in[inOff]);
            inOff++;
            len--;
        }
    }

    /**
     * Pads with 0x80 and zeros to a word, then lets the subclass add the length and process the
     * last block.
     */
    public void finish() {
        // The length is taken before padding, so the padding bytes are not counted.
        long bitLength = byteCount << 3;
        update((byte) 0x80);
        // Zeros are added until the word is complete and the buffer offset returns to 0.
        while (xBufOff != 0) {
            update((byte) 0);
        }
        processLength(bitLength);
        processBlock();
    }

    /**
     * Clears only this class's state.
     */
    public void reset() {
        byteCount = 0;
        xBufOff = 0;
        for (int i = 0; i < xBuf.length; i++) {
            xBuf[i] = 0;
        }
    }

    protected abstract void processWord(byte[] in, int inOff);

    protected abstract void processLength(long bitLength);

    protected abstract void processBlock();
}
