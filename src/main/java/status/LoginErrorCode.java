package status;

/**
 * Why a sign-in that the service reported as complete is refused on the device: the wrong login
 * status, no entitlements, or no app configuration.
 */
public enum LoginErrorCode {
    INVALID_LOGIN_STATUS("INVALID_LOGIN_STATUS"),
    INVALID_LOGIN_ENT("INVALID_LOGIN_ENT"),
    INVALID_LOGIN_CONF("INVALID_LOGIN_CONF");

    private final String code;

    LoginErrorCode(String code) {
        this.code = code;
    }

    /** The code reported with the device status. */
    public String getCode() {
        return code;
    }
}
