package app.errors;

/**
 * <p>ServiceError is Enum class that represents Errors that
 * occur in the Android component of application. This is for
 * Errors like
 * <ul>
 * <li> Failures during request and response processing
 * <li> functional errors like ConnectionIssues
 * <li> Functional Errors like invalid login responses
 * etc
 * </ul>
 * This contains error code and error description
 */


public enum AndroidErrorCode {

    /**
     * AN_ codes cover failures inside the app's own request, response and deserialisation
     * handling.
     */
    REQUEST_PROCESSING_ERROR("AN_1000", "Unanticipated error during Request processing"),
    ON_SUCCESS_PROCESSING_ERROR("AN_1001", "Unanticipated error during onSuccess processing"),
    DESERIALIZE_RESPONSE("AN_1002", "Error De-serializing Response."),

    SERVER_CALL_TIMEOUT("TIMEOUT", "Server call timeout"),
    SERVER_CALL_UNKNOWN_ERROR("UNKNOWN_SERVER_ERROR", "Unknown Server Call error"),
    UNKNOWN_ANDROID_SERVICE_LEVEL_ERROR("UNKNOWN_SERVICE_ERROR", "Unknown Error in the Android Service Layer."),
    CANNOT_CONNECT_TO_SERVER("SERVER_CONNECTION", "Server Connection Error"),

    /**
     * These cover authentication responses that arrive without a required part or with a wrong
     * status.
     */
    INVALID_LOGIN_ENT("INVALID_LOGIN_ENT", "Authentication Response missing entitlements"),
    INVALID_LOGIN_CONF("INVALID_LOGIN_CONF", "Authentication Response missing configuration"),
    INVALID_LOGIN_UINFO("INVALID_LOGIN_UINFO", "Authentication Response missing User Information"),
    INVALID_LOGIN_STATUS("INVALID_LOGIN_STATUS", "Authentication Response incorrect Status"),

    PARSE_RESPONSE_ERROR("PARSE_RESP_ERR", "Parse Response Error");




    /**
     * Set only by the constructor, with no setters, so each constant's code and description stay
     * fixed.
     */
    private String code;
    private String description;


    AndroidErrorCode(final String code, final String description)
    {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }


}
