/*
 * Computes a 32-byte SHA-256 digest, with the same buffering and padding flow as the SHA-1 class
 * but eight state words and 64 rounds. doUpdate fills a 64-byte buffer and hands each complete
 * block to processBlock, along with whole blocks taken straight from the input. digest appends the
 * 0x80 marker, zeros and the bit length, processes the final one or two blocks, outputs the state
 * and resets for the next message.
 */
package app.digest;

import codec.ByteCodec;

public final class Sha256Digest extends AbstractDigest {
    /**
     * Holds one constant per round, read as roundConstants[i] for i from 0 to 63.
     */
    public static final int[] roundConstants = new int[]{
            0x428A2F98, 0x71374491, 0xB5C0FBCF, 0xE9B5DBA5, 0x3956C25B, 0x59F111F1, 0x923F82A4, 0xAB1C5ED5,
            0xD807AA98, 0x12835B01, 0x243185BE, 0x550C7DC3, 0x72BE5D74, 0x80DEB1FE, 0x9BDC06A7, 0xC19BF174,
            0xE49B69C1, 0xEFBE4786, 0x0FC19DC6, 0x240CA1CC, 0x2DE92C6F, 0x4A7484AA, 0x5CB0A9DC, 0x76F988DA,
            0x983E5152, 0xA831C66D, 0xB00327C8, 0xBF597FC7, 0xC6E00BF3, 0xD5A79147, 0x06CA6351, 0x14292967,
            0x27B70A85, 0x2E1B2138, 0x4D2C6DFC, 0x53380D13, 0x650A7354, 0x766A0ABB, 0x81C2C92E, 0x92722C85,
            0xA2BFE8A1, 0xA81A664B, 0xC24B8B70, 0xC76C51A3, 0xD192E819, 0xD6990624, 0xF40E3585, 0x106AA070,
            0x19A4C116, 0x1E376C08, 0x2748774C, 0x34B0BCB5, 0x391C0CB3, 0x4ED8AA4A, 0x5B9CCA4F, 0x682E6FF3,
            0x748F82EE, 0x78A5636F, 0x84C87814, 0x8CC70208, 0x90BEFFFA, 0xA4506CEB, 0xBEF9A3F7, 0xC67178F2
    };

    /**
     * Holds the byteCount mod 64 bytes not yet hashed, and later the padding block.
     */
    public final byte[] buffer = new byte[64];
    /**
     * Eight chaining words that processBlock adds into and digest writes out.
     */
    public final int[] state = new int[8];

    /**
     * A 16-word ring holding the current block's schedule, overwritten in place from round 16 on.
     */
    public final int[] words = new int[16];
    /**
     * Total bytes since reset. Its low six bits give the buffer fill level.
     */
    public long byteCount;

    public Sha256Digest() {
        reset();
    }

    /**
     * The rotation amount comes first. For example, rotateRight(2, 1) gives 0x40000000.
     */
    public static int rotateRight(int shift, int value) {
        return (value >>> shift) | (value << (32 - shift));
    }

    @Override
    public final void reset() {
        ByteCodec.fillZero(buffer, 0, 0xFFFFFFFF);

        byteCount = 0L;

        // Eight starting chaining words; every message hash begins from them.
        state[0] = 0x6A09E667;
        state[1] = 0xBB67AE85;
        state[2] = 0x3C6EF372;
        state[3] = 0xA54FF53A;
        state[4] = 0x510E527F;
        state[5] = 0x9B05688C;
        state[6] = 0x1F83D9AB;
        state[7] = 0x5BE0CD19;

        int count = words.length;
        if (count < 0) {
            count = words.length - 0;
        }
        for (int i = 0; i < count; i++) {
            words[0 + i] = 0;
        }
    }

    @Override
    public final void doUpdate(byte[] input, int offset, int length) {
        // The fill level is read before byteCount grows. An input too short to complete the
        // pending block is only buffered.
        int byteOffset = (int) (byteCount & 0x3FL);

        byteCount += (long) length;

        byte[] buffer = this.buffer;
        if (byteOffset != 0) {

            int remainingBlockSpace = 64 - byteOffset;

            if (remainingBlockSpace > length) {
                System.arraycopy(input, offset, buffer, byteOffset, length);

                return;
            }

            System.arraycopy(input, offset, buffer, byteOffset, remainingBlockSpace);
            processBlock(buffer, 0);
            offset += remainingBlockSpace;
            length -= remainingBlockSpace;
        }

        // word is reused, first as the count of whole blocks hashed directly from input, then as
        // the count of leftover bytes. For example, length 150 with an empty buffer hashes 2
        // blocks from offset and buffers 22 bytes.
        int word;
        word = length >>> 6;

        while (--word >= 0) {
            processBlock(input, offset);
            offset += 64;
        }

        word = length & 0x3F;

        System.arraycopy(input, offset, buffer, 0, word);
    }

    @Override
    public final byte[] digest() {
        int off = (int) (byteCount & 0x3FL);
        int padOff = off + 1;

        byte[] buffer = this.buffer;

        buffer[off] = (byte) 0x80;

        // This is the same padding rule as the SHA-1 class: a dataOffset of 56 to 63 leaves no
        // room for the 8-byte length, so an extra block is hashed.
        if (padOff > 56) {
            ByteCodec.fillZero(buffer, padOff, 64 - padOff);
            processBlock(buffer, 0);
            padOff = 0;
        }

        // Bytes become bits, written big-endian into buffer[56..63].
        byteCount <<= 3;

        ByteCodec.fillZero(buffer, padOff, 56 - padOff);

        long bitCount = byteCount;

        buffer[56] = (byte) (bitCount >>> 56);
        buffer[57] = (byte) (bitCount >>> 48);
        buffer[58] = (byte) (bitCount >>> 40);
        buffer[59] = (byte) (bitCount >>> 32);
        buffer[60] = (byte) (bitCount >>> 24);
        buffer[61] = (byte) (bitCount >>> 16);
        buffer[62] = (byte) (bitCount >>> 8);
        buffer[63] = (byte) (bitCount);

        processBlock(buffer, 0);

        // All eight state words give 32 output bytes, and the reset that follows readies the
        // object for a new message.
        byte[] output = new byte[32];
        ByteCodec.intsToBytes(state, output);

        reset();

        return output;
    }

    @Override
    public final int digestLength() {
        return 32;
    }

    /**
     * Unlike the SHA-1 version, this always loads 16 words from input at offset, then runs 64
     * rounds over them.
     */
    public final void processBlock(byte[] input, int offset) {
        int[] words = this.words;
        ByteCodec.bytesToInts(input, offset, words, words.length);

        int[] state = this.state;
        int a = state[0];
        int b = state[1];
        int c = state[2];
        int d = state[3];
        int e = state[4];
        int f = state[5];
        int g = state[6];
        int h = state[7];

        int index, t;
        int i = 0;
        while (i < 64) {
            index = i & 0x0F;

            // message schedule kept in a 16-word ring
            if (i >= 16) {
                // In the ring, index+14 holds the word 2 rounds back, index+1 the word 15 back,
                // index+9 the word 7 back and index the word 16 back. At i=16 these are slots 14,
                // 1, 9 and 0, and slot 0 is then overwritten with the new word.
                t = words[index + 14 & 0x0F];
                int t2 = words[index + 1 & 0x0F];

                t = (rotateRight(17, t) ^ rotateRight(19, t) ^ (t >>> 10))
                        + words[index + 9 & 0x0F]
                        + (rotateRight(7, t2) ^ rotateRight(18, t2) ^ (t2 >>> 3))
                        + words[index];
                words[index] = t;
            }

            // t gathers the e-side round value: rotated e, h, the choose of f and g by e, the
            // round constant and the schedule word.
            t = rotateRight(6, e) ^ rotateRight(11, e) ^ rotateRight(25, e);
            t = t + h + ((e & f) ^ (~e & g)) + roundConstants[i] + words[index];
            // sum is the a-side value: rotated a plus the majority of a, b and c.
            int sum = (rotateRight(2, a) ^ rotateRight(13, a) ^ rotateRight(22, a))
                    + ((a & b) ^ (a & c) ^ (b & c));

            // The registers shift down one place. Only e and a take new values, from d + t and t +
            // sum.
            h = g;
            g = f;
            f = e;
            e = d + t;
            d = c;

            c = b;
            b = a;
            a = t + sum;

            i++;
        }

        // Adding back with int wraparound chains this block into the running state.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
        state[4] += e;
        state[5] += f;
        state[6] += g;
        state[7] += h;
    }

}
