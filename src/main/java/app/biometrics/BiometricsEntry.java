package app.biometrics;

/**
 * Saved biometric registration of one user on this device, stored by BiometricPrefs under the
 * user id hashed with the device id.
 */
public class BiometricsEntry {
    /** Registration token sent with a biometric sign-in. */
    public String token;
    /** Registration time, epoch milliseconds written as a string. */
    public String timestamp;
    /** AccountStatus name of the registration. */
    public String status;
    /** Alias of the signing key in the AndroidKeyStore. */
    public String keyAlias;
    public boolean registered;
    /** True once the user declined the biometrics offer for good. */
    public boolean doNotShow;
    /** Reason the server gave for the last status change. */
    public String eventReason;

    public BiometricsEntry() {
    }

    public BiometricsEntry(String token, String timestamp, String status, String keyAlias) {
        this.token = token;
        this.timestamp = timestamp;
        this.status = status;
        this.keyAlias = keyAlias;
        this.registered = true;
    }
}
