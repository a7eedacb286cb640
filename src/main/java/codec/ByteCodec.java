package codec;

/**
 * Byte helpers of the soft token: Base64 for stored seeds, big-endian packing of bytes and ints
 * for the digests, wiping of buffers, and plain form of dash-grouped codes.
 */
public final class ByteCodec {

    public static final char[] ENCODE_TABLE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Base64 value of each character from '+' (43) to 'z' (122): 0 to 63 for the alphabet, 64 for
     * the '=' padding and -1 for characters that are not part of Base64.
     */
    public static final int[] DECODE_TABLE = new int[80];

    static {
        java.util.Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0; i < ENCODE_TABLE.length; i++) {
            DECODE_TABLE[ENCODE_TABLE[i] - 43] = i;
        }
        DECODE_TABLE['=' - 43] = 64;
    }

    private ByteCodec() {
    }

    /** Base64 text of the bytes, padded with '=' to a multiple of four characters. */
    public static String encode(byte[] data) {
        StringBuilder out = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            out.append(ENCODE_TABLE[b0 >> 2]);
            out.append(ENCODE_TABLE[((b0 & 0x3) << 4) | (b1 >> 4)]);
            out.append(i + 1 < data.length ? ENCODE_TABLE[((b1 & 0xf) << 2) | (b2 >> 6)] : '=');
            out.append(i + 2 < data.length ? ENCODE_TABLE[b2 & 0x3f] : '=');
        }
        return out.toString();
    }

    /**
     * Plain form of a code shown in dash-separated groups, e.g. "1234-5678-90" gives
     * "1234567890". Dashes and white space are dropped; every other character is kept.
     */
    public static String decode(String formatted) {
        StringBuilder out = new StringBuilder(formatted.length());
        for (int i = 0; i < formatted.length(); i++) {
            char c = formatted.charAt(i);
            if (c != '-' && !Character.isWhitespace(c)) {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Reads count big-endian ints from input, starting at offset, into words. */
    public static void bytesToInts(byte[] input, int offset, int[] words, int count) {
        for (int i = 0; i < count; i++) {
            int p = offset + i * 4;
            words[i] = ((input[p] & 0xff) << 24)
                    | ((input[p + 1] & 0xff) << 16)
                    | ((input[p + 2] & 0xff) << 8)
                    | (input[p + 3] & 0xff);
        }
    }

    /** Writes the ints big-endian into output, as many as fit. */
    public static void intsToBytes(int[] values, byte[] output) {
        int count = Math.min(values.length, output.length / 4);
        for (int i = 0; i < count; i++) {
            int v = values[i];
            int p = i * 4;
            output[p] = (byte) (v >>> 24);
            output[p + 1] = (byte) (v >>> 16);
            output[p + 2] = (byte) (v >>> 8);
            output[p + 3] = (byte) v;
        }
    }

    /**
     * Zeroes length bytes of buffer from offset. A negative length (such as 0xFFFFFFFF) zeroes
     * everything from offset to the end.
     */
    public static void fillZero(byte[] buffer, int offset, int length) {
        int end = length < 0 ? buffer.length : Math.min(buffer.length, offset + length);
        for (int i = offset; i < end; i++) {
            buffer[i] = 0;
        }
    }
}
