/*
 * Computes a SHA-256 digest one 64-byte block at a time. processWord packs four input bytes into
 * each of the first 16 schedule slots and compresses the block once all 16 are filled.
 * processLength puts the 64-bit message length into slots 14 and 15. processBlock expands the
 * schedule, runs 64 rounds and adds the result into the eight chaining words. doFinal calls the
 * inherited finish, writes those words out as the digest and then resets.
 */
package unnamed;

public final class Sha256Digest extends GeneralDigest
{
    /**
     * The eight 32-bit chaining words: processBlock adds each block's result into them, and
     * doFinal writes them out in order from hash0 to hash7.
     */
    private int hash0;
    private int hash1;
    private int hash2;
    private int hash3;
    private int hash4;
    private int hash5;
    private int hash6;

    private int hash7;
    /**
     * Holds 64 words: slots 0 to 15 take the block's input words and slots 16 to 63 are derived
     * from them inside processBlock.
     */
    private int[] messageSchedule;
    /**
     * Next free slot among the first 16; processWord advances it and processBlock sets it back to
     * zero.
     */
    private int bufferOffset;
    /**
     * One constant per round, 64 in all, read in order by the round counter t in processBlock.
     */
    private static int[] roundConstants = new int[] {
         1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388,
         -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947,
         -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946,
         -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877,
         958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998
        };

    public Sha256Digest()
    {
        this.messageSchedule = new int[64];
        // Runs after the array is created because reset clears every schedule slot.
        this.reset();
    }

    protected final void processWord(byte[] in, int inOff)
    {
        this.messageSchedule[this.bufferOffset++] = (in[inOff] & 0xff) << 24 | (in[inOff + 1] & 0xff) << 16 | (in[inOff + 2] & 0xff) << 8 | in[inOff + 3] & 0xff;
        // Sixteen words make one full 64-byte block, so the block is compressed at once and the
        // offset goes back to zero.
        if (this.bufferOffset == 16)
        {
            this.processBlock();
        }
    }

    private static void writeBigEndian(final int value, final byte[] out, final int outOff)
    {
        // The arithmetic shift is harmless here because the byte cast keeps only the low 8 bits.
        out[outOff] = (byte)(value >> 24);
        out[outOff + 1] = (byte)(value >>> 16);
        out[outOff + 2] = (byte)(value >>> 8);
        out[outOff + 3] = (byte)value;
    }

    protected final void processLength(final long bitLength)
    {
        // The length needs slots 14 and 15; if the offset is already past 14, the current block is
        // compressed first and the length goes into a cleared block.
        if (this.bufferOffset > 14)
        {
            this.processBlock();
        }
        // High half first: a 24-bit message gives slot 14 = 0 and slot 15 = 24.
        this.messageSchedule[14] = (int)(bitLength >>> 32);
        this.messageSchedule[15] = (int)bitLength;
    }

    public final int doFinal(final byte[] out, final int outOff)
    {
        // out needs room for 32 bytes from outOff. State is reset afterwards so the object can hash
        // a new message.
        this.finish();
        // Each word is stored big-endian, so hash0 fills bytes 0 to 3 of the digest and hash7
        // fills bytes 28 to 31.
        writeBigEndian(this.hash0, out, outOff);
        writeBigEndian(this.hash1, out, outOff + 4);
        writeBigEndian(this.hash2, out, outOff + 8);
        writeBigEndian(this.hash3, out, outOff + 12);
        writeBigEndian(this.hash4, out, outOff + 16);
        writeBigEndian(this.hash5, out, outOff + 20);
        writeBigEndian(this.hash6, out, outOff + 24);
        writeBigEndian(this.hash7, out, outOff + 28);
        this.reset();
        return 32;
    }

    public final void reset()
    {
        // Base class state is reset first, then the fixed starting chaining values are loaded.
        super.reset();
        this.hash0 = 1779033703;
        this.hash1 = -1150833019;
        this.hash2 = 1013904242;
        this.hash3 = -1521486534;
        this.hash4 = 1359893119;
        this.hash5 = -1694144372;
        this.hash6 = 528734635;
        this.hash7 = 1541459225;
        this.bufferOffset = 0;
        for (int i = 0; i != this.messageSchedule.length; ++i)
        {
            this.messageSchedule[i] = 0;
        }
    }

    protected final void processBlock()
    {
        // Each new word mixes words 2, 7, 15 and 16 places back; int addition wraps modulo 2^32,
        // as the algorithm requires.
        for (int i = 16; i <= 63; ++i)
        {
            int word = this.messageSchedule[i - 2];
            final int rotr17 = word >>> 17 | word << 15;
            final int rotr19 = word >>> 19 | word << 13;
            final int shr10 = word >>> 10;
            final int older = this.messageSchedule[i - 15];
            final int rotr7 = older >>> 7 | older << 25;
            final int rotr18 = older >>> 18 | older << 14;
            final int shr3 = older >>> 3;
            word = this.messageSchedule[i - 16];
            this.messageSchedule[i] = (rotr17 ^ rotr19 ^ shr10) + this.messageSchedule[i - 7] + (rotr7 ^ rotr18 ^ shr3) + word;
        }
        int a = this.hash0;
        int b = this.hash1;
        int c = this.hash2;
        int d = this.hash3;
        int e = this.hash4;
        int f = this.hash5;
        int g = this.hash6;
        int h = this.hash7;
        int t = 0;
        // Eight passes of eight unrolled rounds give 64 rounds, with t running from 0 to 63.
        for (int round = 0; round < 8; ++round)
        {
            // eight rounds per pass; the working variables rotate roles instead of being shifted
            h += bigSigma1(e) + choose(e, f, g) + roundConstants[t] + this.messageSchedule[t++];
            // The sum just added to h is the round's T1; it is also added to d, and then the Σ0
            // and majority terms finish the new value of h.
            d += h;
            h += bigSigma0(a) + majority(a, b, c);

            g += bigSigma1(d) + choose(d, e, f) + roundConstants[t] + this.messageSchedule[t++];
            c += g;
            g += bigSigma0(h) + majority(h, a, b);

            f += bigSigma1(c) + choose(c, d, e) + roundConstants[t] + this.messageSchedule[t++];
            b += f;
            f += bigSigma0(g) + majority(g, h, a);

            e += bigSigma1(b) + choose(b, c, d) + roundConstants[t] + this.messageSchedule[t++];
            a += e;
            e += bigSigma0(f) + majority(f, g, h);

            d += bigSigma1(a) + choose(a, b, c) + roundConstants[t] + this.messageSchedule[t++];
            h += d;
            d += bigSigma0(e) + majority(e, f, g);

            c += bigSigma1(h) + choose(h, a, b) + roundConstants[t] + this.messageSchedule[t++];
            g += c;
            c += bigSigma0(d) + majority(d, e, f);

            b += bigSigma1(g) + choose(g, h, a) + roundConstants[t] + this.messageSchedule[t++];
            f += b;
            b += bigSigma0(c) + majority(c, d, e);

            a += bigSigma1(f) + choose(f, g, h) + roundConstants[t] + this.messageSchedule[t++];
            e += a;
            a += bigSigma0(b) + majority(b, c, d);
        }
        // Adding the working values back into the chaining words links this block to all earlier
        // blocks.
        this.hash0 += a;
        this.hash1 += b;
        this.hash2 += c;
        this.hash3 += d;
        this.hash4 += e;
        this.hash5 += f;
        this.hash6 += g;
        this.hash7 += h;
        this.bufferOffset = 0;
        // Only slots 0 to 15 are cleared, so a partly filled next block, including the one
        // processLength uses, starts from zeros; slots 16 to 63 are rebuilt for every block.
        for (int i = 0; i < 16; ++i)
        {
            this.messageSchedule[i] = 0;
        }
    }

    private static int choose(final int x, final int y, final int z)
    {
        // Each bit of x picks the bit of y where x is 1 and the bit of z where x is 0: x=1100,
        // y=1010, z=0101 gives 1001.
        return (x & y) ^ (~x & z);
    }

    private static int majority(final int x, final int y, final int z)
    {
        // Each result bit is 1 when at least two of the three inputs have a 1 there: x=1100,
        // y=1010, z=0110 gives 1110.
        return (x & y) ^ (x & z) ^ (y & z);
    }

    private static int bigSigma0(final int x)
    {
        // Each (x >>> n | x << (32 - n)) pair is a right rotation by n, here 2, 13 and 22.
        return (x >>> 2 | x << 30) ^ (x >>> 13 | x << 19) ^ (x >>> 22 | x << 10);
    }

    private static int bigSigma1(final int x)
    {
        return (x >>> 6 | x << 26) ^ (x >>> 11 | x << 21) ^ (x >>> 25 | x << 7);
    }
}
