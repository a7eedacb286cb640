package app.biometrics;

/**
 * State of a user's biometric sign-in. It is stored by name (toString) and read back with
 * parseEventReason.
 */
public enum AccountStatus {
    ACTIVE,
    INACTIVE,
    UNKNOWN,
    UNRECOGNIZED_MATCH,
    BIOMETRIC_ERROR_NONE_ENROLLED,
    HARD_OFF_ERROR_LOCKOUT,
    HARD_OFF_ERROR_LOCKOUT_PERMANENT,
    SOFT_OFF_ADD_ALTERNATE_IDENTITY,
    SOFT_OFF_NO_SILENT_REGISTER_INCORRECT_PASSWORD,
    SOFT_OFF_NO_SILENT_REGISTER_RESET_PASSWORD;

    /**
     * The status named by a stored reason, ignoring case and surrounding blanks; UNKNOWN when
     * the reason names none.
     */
    public static AccountStatus parseEventReason(String reason) {
        if (reason != null) {
            String name = reason.trim();
            for (AccountStatus status : values()) {
                if (status.name().equalsIgnoreCase(name)) {
                    return status;
                }
            }
        }
        return UNKNOWN;
    }
}
