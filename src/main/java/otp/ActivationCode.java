package otp;

/**
 * A decoded soft-token activation code: its 7-byte payload, the control flag and the length of the
 * one-time passwords the token makes (6 or 8).
 */
public final class ActivationCode {

    public byte[] payload;
    public boolean controlFlag;
    public int otpLength;

    public ActivationCode() {
    }
}
