/*
 * Maps numeric status codes, carried as strings, to named constants and back. Each constant keeps
 * its code string, which getCode and toString both return. parseCode(String) turns the text into
 * an int and hands it to parseCode(int), whose switch picks the constant. Text that does not parse
 * and numbers without a case both end in InvalidStatusCodeException, so callers handle a single
 * checked exception type.
 */
package com.obtelio.mobile.volleyws.messages.common;

import app.lorveria.volley.InvalidStatusCodeException;

public enum LorveriaStatusCode {

    SUCCESS("0"),

    /**
     * Constants are grouped loosely by leading digit, but declaration order does not follow
     * numeric order, so ordinal() and compareTo say nothing about code value.
     */
    UNAUTHORIZED("401"),
    UNAUTHORIZED_ACCESS("1010"),
    UNSUPPORTED_APP_VERSION("1111"),
    UNKNOWN_JURISDICTION("1200"),
    INVALID_LOGIN_OR_JURISDICTION("1201"),

    NET_DATE_CANNNOT_BE_PRIOR_THAN_TODAY("2000"),
    DAILY_LIMIT_EXCEEDED("2002"),
    SAME_FROM_TO_ACCOUNT("2022"),
    INVALID_BRANCH_CODE("2054"),
    UNAUTHORIZED_PAYMENT_TYPE("2055"),
    COMPANY_PAYMENT_LIMIT_EXCEEDED("2056"),
    TRANSACTION_EXCEED("2050"),
    FROM_AND_PAYEE_CURRENY_MATCH("2061"),
    DIFFERENT_JURISDICATION_TRANSFER("2062"),
    NET_WORKFLOW_NOT_ENOUGH_STEP("2064"),
    APPROVE_RECUR_TFR_ERROR("2037"),
    RELEASE_RECUR_TFR_ERROR("2038"),
    INVALID_PERSONAL_BANKCODE("2041"),
    INVALID_CORPORATE_BANKCODE("2042"),

    ANSWER_INCORRECT("3001"),
    INVALID_PASSWORD_FORMAT("3002"),
    PVQ_LOCKOUT("3003"),
    PASSWORD_NOT_ENOUGH_DIFF("3004"),
    PASSWORD_TOO_SHORT("3005"),
    CLIENT_NOT_SIGNED_AGREEMENT("3006"),
    PREVIOUS_PVQ_ANSWER_DOES_NOT_MATCH_DATABASE("3007"),
    ENTRUST_LOCKOUT("3008"),
    ENTRUST_BLOCKED("3009"),
    ONLINE_BANKING_DISABLED("3010"),
    ENTRUST_CHALLENGE("3011"),
    WRONG_TOKEN("3012"),
    ENTRUST_SETUP_ISSUE("3013"),
    PVQ_CHALLENGE("3014"),
    LOCKED_OUT("3015"),
    INVALID_PW("3016"),
    PASSWORD_EXPIRED("3017"),
    SAME_OLD_NEW_PASSWORD("3018"),
    DECRYPTION_FAILED("3022"),
    REUSE_PASSWORD("3021"),
    COM_PWD_RESET_CLIENT_NOT_FOUND("3029"),
    INVALID_ONE_TIME_PASSWORD("3031"),
    DUPLICATE_TWO_FACTOR_NAME("3033"),
    INVALID_ONE_TIME_PASSWORD_USER_LOCKED("3034"),
    FORGOT_PASSWORD_MULTIPLE_TOKEN("3036"),
    OTP_USER_LOCKED("3038"),
    MULTIPLE_TFA_DEVICES_REACHED("3039"),

    STATE_IS_INVALID("4004"),
    IS_REQUIRED("4005"),
    NO_MATCH_ALTERNATE("4006"),
    ANSWER_IS_TOO_LONG("4007"),
    INVALID_DESTINATION_ISLAND("5030"),
    MISSING_SURROGATE("6000"),

    TIMEOUT_ERROR("9001"),
    FIELD_VALIDATION_ERROR("9002"),
    TRANSFER_EXCEPTION("9500"),
    TRANSFER_DUPLICATION("6969"),
    UNKNOWN_FIELD_VALIDATION_ERR("9998"),
    UNKNOWN("9999"),

    /**
     * Codes from here on can exceed four digits, but 1000010 still fits in an int, which the int
     * overload of parseCode needs.
     */
    MULTIPLE_COMPANIES("1000010"),
    LAST_PAGE_ACCOUNT_DETAILS("3000001"),
    NET_WC_OVERPAYMENT("2048"),
    COM_ACCESSLIMIT_JOINTANDACCOUNTNOACCESS("5033"),
    UNSECURED_DEVICE("5500"),
    PASSWORD_RESET_BIO_SOFT_OFF("8958"),
    NON_MFA_BIO_LOGIN_HARD_OFF("8959");

    /**
     * Code string as written in the constant's declaration, such as "3016" for INVALID_PW. Only
     * the constructor assigns it, and parseCode never reads it; parseCode relies on its own switch
     * instead.
     */
    private String code;

    /**
     * Accepts any text that Integer.parseInt can read, so "0401" and "+401" both become 401 and
     * return UNAUTHORIZED. By contrast, " 401", "4.01", null or a value beyond int range fail to
     * parse.
     */
    public static LorveriaStatusCode parseCode(String code) throws InvalidStatusCodeException {
        try {
            // An InvalidStatusCodeException raised by the int overload passes through unchanged,
            // because the catch below handles only NumberFormatException.
            return parseCode(Integer.parseInt(code));
        } catch (NumberFormatException e) {
            // The original text goes into the message, so "abc" gives "Status code abc could not
            // be parsed!". The NumberFormatException itself is not passed to the new exception.
            throw new InvalidStatusCodeException("Status code " + code + " could not be parsed!");
        }
    }

    /**
     * Looks the number up directly, with no range check; for example, 3016 returns INVALID_PW and
     * 1000010 returns MULTIPLE_COMPANIES.
     */
    public static LorveriaStatusCode parseCode(int code) throws InvalidStatusCodeException {

        // Cases follow neither declaration order nor numeric order, so finding a code means
        // scanning the whole switch. A constant can be reached through parseCode only if it has a
        // case here, added alongside its declaration.
        switch (code) {

            case 1000010:
                return MULTIPLE_COMPANIES;
            case 1111:
                return UNSUPPORTED_APP_VERSION;
            case 401:
                return UNAUTHORIZED;
            case 1200:
                return UNKNOWN_JURISDICTION;
            case 1201:
                return INVALID_LOGIN_OR_JURISDICTION;

            case 2000:
                return NET_DATE_CANNNOT_BE_PRIOR_THAN_TODAY;
            case 2002:
                return DAILY_LIMIT_EXCEEDED;
            case 2022:
                return SAME_FROM_TO_ACCOUNT;
            case 2054:
                return INVALID_BRANCH_CODE;
            case 2055:
                return UNAUTHORIZED_PAYMENT_TYPE;
            case 2056:
                return COMPANY_PAYMENT_LIMIT_EXCEEDED;
            case 2050:
                return TRANSACTION_EXCEED;
            case 2061:
                return FROM_AND_PAYEE_CURRENY_MATCH;
            case 2062:
                return DIFFERENT_JURISDICATION_TRANSFER;
            case 2064:
                return NET_WORKFLOW_NOT_ENOUGH_STEP;
            case 2041:
                return INVALID_PERSONAL_BANKCODE;
            case 2042:
                return INVALID_CORPORATE_BANKCODE;
            case 2048:
                return NET_WC_OVERPAYMENT;

            case 3001:
                return ANSWER_INCORRECT;
            case 3002:
                return INVALID_PASSWORD_FORMAT;
            case 3003:
                return PVQ_LOCKOUT;
            case 3004:
                return PASSWORD_NOT_ENOUGH_DIFF;
            case 3005:
                return PASSWORD_TOO_SHORT;
            case 3006:
                return CLIENT_NOT_SIGNED_AGREEMENT;
            case 3007:
                return PREVIOUS_PVQ_ANSWER_DOES_NOT_MATCH_DATABASE;
            case 3008:
                return ENTRUST_LOCKOUT;
            case 3009:
                return ENTRUST_BLOCKED;
            case 3010:
                return ONLINE_BANKING_DISABLED;
            case 3011:
                return ENTRUST_CHALLENGE;
            case 3012:
                return WRONG_TOKEN;
            case 3013:
                return ENTRUST_SETUP_ISSUE;
            case 3014:
                return PVQ_CHALLENGE;
            case 3015:
                return LOCKED_OUT;
            case 3016:
                return INVALID_PW;
            case 3017:
                return PASSWORD_EXPIRED;
            case 3018:
                return SAME_OLD_NEW_PASSWORD;
            case 3022:
                return DECRYPTION_FAILED;
            case 3021:
                return REUSE_PASSWORD;
            case 3029:
                return COM_PWD_RESET_CLIENT_NOT_FOUND;
            case 3031:
                return INVALID_ONE_TIME_PASSWORD;
            case 3033:
                return DUPLICATE_TWO_FACTOR_NAME;
            case 3034:
                return INVALID_ONE_TIME_PASSWORD_USER_LOCKED;
            case 3036:
                return FORGOT_PASSWORD_MULTIPLE_TOKEN;
            case 3038:
                return OTP_USER_LOCKED;
            case 3039:
                return MULTIPLE_TFA_DEVICES_REACHED;
            case 4004:
                return STATE_IS_INVALID;
            case 4005:
                return IS_REQUIRED;
            case 4006:
                return NO_MATCH_ALTERNATE;
            case 4007:
                return ANSWER_IS_TOO_LONG;
            case 5030:
                return INVALID_DESTINATION_ISLAND;
            case 5033:
                return COM_ACCESSLIMIT_JOINTANDACCOUNTNOACCESS;
            case 6000:
                return MISSING_SURROGATE;
            case 6969:
                return TRANSFER_DUPLICATION;

            case 9002:
                return FIELD_VALIDATION_ERROR;
            case 9500:
                return TRANSFER_EXCEPTION;
            case 9999:
                return UNKNOWN;
            case 1010:
                return UNAUTHORIZED_ACCESS;
            case 5500:
                return UNSECURED_DEVICE;
            case 8958:
                return PASSWORD_RESET_BIO_SOFT_OFF;
            case 8959:
                return NON_MFA_BIO_LOGIN_HARD_OFF;

            // Any number without a case, including negative values, lands here, and the message
            // carries that number; for example, 1234 gives "Status code 1234 is unmapped!".
            default:
                throw new InvalidStatusCodeException("Status code " + code + " is unmapped!");
        }
    }

    /**
     * Enum constructors are private by language rule, so the set of codes is fixed to the
     * constants above.
     */
    LorveriaStatusCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the numeric code rather than the constant name, so concatenation and logging print
     * "3016" instead of "INVALID_PW". Use name() when the identifier is needed, since valueOf
     * matches names, not these codes.
     */
    @Override
    public String toString() {
        return code;
    }
}
