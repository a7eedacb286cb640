package app.token;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import app.digest.AbstractHmac;
import app.digest.HmacSha256;
import codec.ByteCodec;
import com.obtelio.mobile.bud.common.CommonHelper;
import otp.ActivationCode;

/**
 * Creates a soft token from the serial number and activation code the service issues for it.
 *
 * The OTP seed is PBKDF2-HMAC-SHA256 (8 iterations, 16 bytes) over the activation code's 7-byte
 * payload followed by two random bytes made on this device, salted with the serial number's digits.
 * The random bytes reach the service in the registration code, so it can derive the same seed:
 * the code's 9-digit payload holds them in its low 16 bits, above them a check value taken from the
 * seed, and a Luhn check digit follows; it is shown as two groups of five digits.
 */
public final class SoftTokenFactory {

    public static final int SEED_LENGTH = 16;
    public static final int ITERATIONS = 8;
    /** Check values stay below this so check * 65536 + 65535 keeps to nine digits. */
    private static final int CHECK_RANGE = 15258;

    private static final SecureRandom RANDOM = new SecureRandom();

    private SoftTokenFactory() {
    }

    /**
     * Builds the token for serialNumber ("12345-67890", 10 digits with check digit) and
     * activationCode (16 digits with check digit) on the device deviceId. Throws
     * IllegalArgumentException when either code fails its checks.
     */
    public static SoftToken create(String deviceId, String serialNumber, String activationCode) {
        CommonHelper.parseValidatedCode(10, serialNumber);
        ActivationCode activation = CommonHelper.decodeActivationCode(activationCode);

        byte[] random = new byte[2];
        RANDOM.nextBytes(random);

        byte[] password = new byte[activation.payload.length + random.length];
        System.arraycopy(activation.payload, 0, password, 0, activation.payload.length);
        System.arraycopy(random, 0, password, activation.payload.length, random.length);
        String serialDigits = ByteCodec.decode(serialNumber);
        byte[] seed = pbkdf2(password, serialDigits.getBytes(StandardCharsets.UTF_8), ITERATIONS, SEED_LENGTH);

        int check = (((seed[0] & 0xff) << 8) | (seed[1] & 0xff)) % CHECK_RANGE;
        long payload = ((long) check << 16) | ((random[0] & 0xff) << 8) | (random[1] & 0xff);
        String digits = String.format("%09d", payload) + CommonHelper.computeCheckDigit(9, payload);

        SoftToken token = new SoftToken();
        token.identityId = serialNumber;
        token.serialNumber = serialNumber;
        token.deviceId = deviceId;
        token.seed = seed;
        token.otpLength = activation.otpLength;
        token.registrationCode = CommonHelper.insertSeparators('-', digits, 5);
        return token;
    }

    /** PBKDF2 (RFC 8018) with HMAC-SHA256 as the pseudorandom function. */
    static byte[] pbkdf2(byte[] password, byte[] salt, int iterations, int length) {
        AbstractHmac hmac = new HmacSha256();
        hmac.setKey(password);
        byte[] result = new byte[length];
        int offset = 0;
        for (int block = 1; offset < length; block++) {
            byte[] blockIndex = {(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block};
            hmac.engine.update(salt, 0, salt.length);
            hmac.engine.update(blockIndex, 0, blockIndex.length);
            byte[] u = hmac.digest();
            byte[] t = u.clone();
            for (int i = 1; i < iterations; i++) {
                hmac.engine.update(u, 0, u.length);
                u = hmac.digest();
                for (int j = 0; j < t.length; j++) {
                    t[j] ^= u[j];
                }
            }
            int count = Math.min(t.length, length - offset);
            System.arraycopy(t, 0, result, offset, count);
            offset += count;
        }
        return result;
    }
}
