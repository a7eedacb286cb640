package app.codec;

import java.util.Arrays;

/**
 * Digits map to 0-9 and letters to 10-35 in both cases, so 'C' (67) and 'c' (99) both decode to
 * 12.
 */
public final class Base64Table {
    // Digit value per ASCII code: '0'-'9' and letters of either case; unmapped codes are -1.
    public static final byte[] DECODE_TABLE;

    static {
        byte[] table = new byte[128];
        DECODE_TABLE = table;
        // Fill first so every code not written below stays -1.
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i <= 9; i++) {
            DECODE_TABLE[i + 48] = (byte) i;
        }
        for (int letter = 0; letter < 26; letter++) {
            byte[] target = DECODE_TABLE;
            byte b = (byte) (letter + 10);
            target[letter + 65] = b;
            target[letter + 97] = b;
        }
    }
}
