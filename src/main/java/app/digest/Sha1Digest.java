/*
 * Computes a 20-byte SHA-1 digest over data that arrives in pieces. doUpdate keeps partial input
 * in a 64-byte buffer and passes each full block to processBlock. processBlock runs 80 rounds over
 * a 16-word schedule ring and adds the result into five state words. digest pads the tail with
 * 0x80, zeros and the message length in bits, hashes the last one or two blocks, writes out the
 * state and resets, so every message starts from the reset state.
 */
package app.digest;

import codec.ByteCodec;

public final class Sha1Digest extends AbstractDigest {
    /**
     * Holds the byteCount mod 64 input bytes still waiting for a full block. digest also writes
     * the padding and the length here.
     */
    public final byte[] buffer = new byte[64];
    /**
     * Five chaining words, set by reset and added to by each processBlock. Their final values
     * become the output.
     */
    public final int[] state = new int[5];
    /**
     * A 16-word ring for the message schedule, overwritten in place during rounds 16 to 79.
     */
    public final int[] words = new int[16];
    /**
     * Total bytes fed since reset. Its low six bits locate the next free buffer slot, and digest
     * turns it into a bit count.
     */
    public long byteCount;

    public Sha1Digest() {
        reset();
    }

    /**
     * The rotation amount comes first and must be 1 to 31. For example, rotateLeft(5, 0x80000000)
     * gives 0x10.
     */
    public static int rotateLeft(int shift, int x) {
        return (x << shift) | (x >>> (32 - shift));
    }

    /**
     * With a null input, the words already in the array are used as the block. Otherwise 16 words
     * are taken from input at offset through ByteCodec.
     */
    public static final void processBlock(int[] state, int[] words, byte[] input, int offset) {
        int a = state[0], b = state[1], c = state[2], d = state[3], e = state[4];

        if (input != null) {
            ByteCodec.bytesToInts(input, offset, words, words.length);
        }
 
        int t = 0;
        while (t < 20) {
            int i = t & 0x0F;
            int temp;
                // From round 16 on, each word is rebuilt in place from the words 16, 14, 8 and 3
                // rounds back, which sit at i, i+2, i+8 and i+13 in the ring. At t=16, slot 0 is
                // built from slots 0, 2, 8 and 13.
                if (t >= 16) {
                    temp = words[i] ^ words[i + 2 & 0x0F] ^ words[i + 8 & 0x0F] ^ words[i + 13 & 0x0F];
                    temp = rotateLeft(1, temp);
                    words[i] = temp;
                } else {
                    temp = words[i];
                }
    
                // Rounds 0 to 19 use the choose function, taking bits of c where b is 1 and bits
                // of d where b is 0.
                temp += rotateLeft(5, a) + ((b & c) | (~b & d)) + e + 0x5A827999;
                int t1 = rotateLeft(30, b);
    
                e = d; d = c; c = t1; b = a; a = temp;

            t++;
        }

        // Rounds 20 to 39 and rounds 60 to 79 mix b, c and d with plain XOR and differ only in
        // their added constant.
        while (t < 40) {
            int i =  t % 16;
            int temp = words[i] ^ words[(i + 2) % 16] ^ words[(i + 8) % 16] ^ words[(i + 13) % 16];
            temp= rotateLeft(1, temp);
            words[i] = temp;
            temp += rotateLeft(5, a) + (b ^ c ^ d) + e + 0x6ED9EBA1;
            int t1 = rotateLeft(30, b);
            e = d; d = c; c = t1; b = a; a = temp;

            t++;
        }

        // Rounds 40 to 59 take the bitwise majority of b, c and d.
        while (t < 60) {
            int i  = t % 16;
            int temp = words[i] ^ words[(i + 2) % 16] ^ words[(i + 8) % 16] ^ words[(i + 13) % 16];
            temp= rotateLeft(1, temp);
            words[i] = temp;
            temp += rotateLeft(5, a) + ((b & c) ^ (b & d) ^ (c & d)) + e - 0x70E44324;
            int t1 = rotateLeft(30, b);
            e = d; d = c; c = t1; b = a; a = temp;

            t++;
        }

        while (t < 80) {
            int i  = t % 16;
            int temp = words[i] ^ words[(i + 2) % 16] ^ words[(i + 8) % 16] ^ words[(i + 13) % 16];
            temp = rotateLeft(1, temp);
            words[i] = temp;
            temp += rotateLeft(5, a) + (b ^ c ^ d) + e - 0x359D3E2A;
            int t1 = rotateLeft(30, b);
            e = d; d = c; c = t1; b = a; a = temp;

            t++;
        }

        // Adding the working values back, with int wraparound, chains this block onto the previous
        // state.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
        state[4] += e;
    }

    @Override
    public final void reset() {
        ByteCodec.fillZero(buffer, 0, 0xFFFFFFFF);

        byteCount = 0L;

        state[0] = 0x67452301;
        state[1] = 0xEFCDAB89;
        state[2] = 0x98BADCFE;
        state[3] = 0x10325476;
        state[4] = 0xC3D2E1F0;

        // Zeroing words means that a processBlock call with null input right after reset works on
        // sixteen zero words.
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
        // The fill level is read before byteCount grows. Example: with 60 bytes buffered and
        // length 10, 4 bytes finish the block, it is processed, and the other 6 bytes land in
        // buffer[0..6).
        int dataOffset = (int) (byteCount & 0x3FL);
        byteCount += length;
        byte[] buffer = this.buffer;
        int[] words = this.words;
        int[] state = this.state;
        if (dataOffset != 0) {
            int bytesToCopy = 64 - dataOffset;
            if (bytesToCopy > length) {
                System.arraycopy(input, offset, buffer, dataOffset, length);
                return;
            }

            System.arraycopy(input, offset, buffer, dataOffset, bytesToCopy);
            processBlock(state, words, buffer, 0);
            offset += bytesToCopy;
            length -= bytesToCopy;
        }

        // Whole 64-byte blocks are hashed straight from input without copying; length >>> 6 is
        // length / 64.
        int blockCount = length >>> 6;

        int pos = offset;
        while (--blockCount >= 0) {
            processBlock(state, words, input, pos);
            pos += 64;
        }

        int remaining = length & 0x3F;

        System.arraycopy(input, pos, buffer, 0, remaining);
    }

    @Override
    public final byte[] digest() {
        int dataOffset = (int) (byteCount & 0x3FL);
        int padOffset = dataOffset + 1;

        byte[] buffer = this.buffer;

        // The 0x80 marker always follows the data, and it always fits because dataOffset is at
        // most 63.
        buffer[dataOffset] = (byte) 0x80;

        int[] state = this.state;
        int[] words = this.words;
        // If fewer than 8 bytes remain after the marker, the length cannot fit. With dataOffset
        // 56, padOffset is 57, so this block is zero-filled and processed and the length goes into
        // a fresh block. With dataOffset 55, padOffset is 56 and everything fits.
        if (padOffset > 56) {
            ByteCodec.fillZero(buffer, padOffset, 64 - padOffset);
            processBlock(state, words, buffer, 0);
            padOffset = 0;
        }

        // The byte count becomes a bit count, stored big-endian in the last eight buffer bytes.
        byteCount <<= 3;

        ByteCodec.fillZero(buffer, padOffset, 56 - padOffset);

        long bitCount = byteCount;

        buffer[56] = (byte) (bitCount >>> 56);
        buffer[57] = (byte) (bitCount >>> 48);
        buffer[58] = (byte) (bitCount >>> 40);
        buffer[59] = (byte) (bitCount >>> 32);
        buffer[60] = (byte) (bitCount >>> 24);
        buffer[61] = (byte) (bitCount >>> 16);
        buffer[62] = (byte) (bitCount >>> 8);
        buffer[63] = (byte) bitCount;

        processBlock(state, words, buffer, 0);
        byte[] output = new byte[20];
        ByteCodec.intsToBytes(state, output);

        // The state is cleared after the output is taken, so the object can take a new message
        // without a separate reset call.
        reset();

        return output;
    }

    @Override
    public final int digestLength() {
        return 20;
    }
}
