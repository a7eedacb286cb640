/*
 * Lists the field names that service validation errors can refer to, and turns a raw field name
 * into one of them. getValidationType compares the input, ignoring case, with each constant's name
 * in declaration order, and returns UNMAPPED_FIELD when nothing matches. A new constant therefore
 * needs its own branch in that method, or it can never be returned.
 */
package app.errors2;

/**
 * Enum for the names of the fields that validation errors returned by the service can refer to.
 */
public enum ValidationType {

    /**
     * Fallback result of getValidationType. It has no branch of its own, yet the input
     * "unmapped_field" still produces it through the default value.
     */
    UNMAPPED_FIELD,
    /**
     * Question slots one to five. Because the comparison ignores case, the input "pvq_3" maps to
     * PVQ_3.
     */
    PVQ_1,
    PVQ_2,
    PVQ_3,
    PVQ_4,
    PVQ_5,
    /**
     * Answer fields paired by number with PVQ_1 to PVQ_5. Names are compared whole rather than by
     * prefix, so "PVQ_2_ANSWER" never matches PVQ_2.
     */
    PVQ_1_ANSWER,
    PVQ_2_ANSWER,
    PVQ_3_ANSWER,
    PVQ_4_ANSWER,
    PVQ_5_ANSWER,
    /**
     * These names have no underscore before the digit, so the input "CHALLENGE_ANSWER_1" falls
     * through to UNMAPPED_FIELD.
     */
    CHALLENGE_ANSWER1,
    CHALLENGE_ANSWER2,
    /**
     * Matched exactly like the other constants: by the whole name, ignoring case.
     */
    GRID_VALUE,
    TOKEN_VALUE,

    /**
     * Payee's (beneficiary) account number
     */
    PAYEE_ACCOUNT_NUMBER,

    /**
     * Payee's (beneficiary) account holder name
     */
    PAYEE_ACCOUNT_HOLDER_NAME,

    /**
     * Transfer amount
     */
    AMOUNT,

    /**
     * Transfer recurrence number (number of transfers)
     */
    NUMBER_OF_TRANSFER,

    /**
     * Effective date
     */
    EFFECTIVE_DATE,

    /**
     * Beneficiary name
     */
    BENEFICIARY_NAME,

    /**
     * To account number
     */
    TO_ACCOUNT_NUMBER,

    /**
     * Beneficiary address (part 1)
     */
    ADDRESS1,

    /**
     * Beneficiary address (part 2)
     */
    ADDRESS2,

    /**
     * Beneficiary address (part 3)
     */
    ADDRESS3,

    /**
     * Transfer memo
     */
    TRANSFER_MEMO,

    /**
     * Transfer name
     */
    TRANSFER_NAME,

    /**
     * Transfer beneficiary bank ID
     */
    BANK_ID,

    /**
     * Transfer beneficiary bank name
     */
    BANK_NAME,

    /**
     * Beneficiary bank address1
     */
    BANK_ADDRESS1,

    /**
     * Beneficiary bank address2
     */
    BANK_ADDRESS2,

    /**
     * Beneficiary bank address3
     */
    BANK_ADDRESS3,

    /**
     * The spelling must be exact, so any other spelling of this field name yields UNMAPPED_FIELD.
     */
    CHEQUE_NUMBER,

    /**
     * Message subject
     */
    SUBJECT,

    /**
     * Message body
     */
    BODY;

    /**
     * Walks an if-else chain and returns the constant whose name equals the input, ignoring case.
     * A null input matches no branch, because equalsIgnoreCase returns false for null, so null
     * yields UNMAPPED_FIELD.
     */
    public static ValidationType getValidationType(String inputValue) {
        // Default that is kept when no branch below matches.
        ValidationType result = UNMAPPED_FIELD;

        if (PVQ_1.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_1;
        } else if (PVQ_2.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_2;
        } else if (PVQ_3.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_3;
        } else if (PVQ_4.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_4;
        } else if (PVQ_5.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_5;
        } else if (PVQ_1_ANSWER.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_1_ANSWER;
        } else if (PVQ_2_ANSWER.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_2_ANSWER;
        } else if (PVQ_3_ANSWER.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_3_ANSWER;
        } else if (PVQ_4_ANSWER.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_4_ANSWER;
        } else if (PVQ_5_ANSWER.name().equalsIgnoreCase(inputValue)) {
            result = PVQ_5_ANSWER;
        } else if (CHALLENGE_ANSWER1.name().equalsIgnoreCase(inputValue)) {
            result = CHALLENGE_ANSWER1;
        } else if (CHALLENGE_ANSWER2.name().equalsIgnoreCase(inputValue)) {
            result = CHALLENGE_ANSWER2;
        } else if (GRID_VALUE.name().equalsIgnoreCase(inputValue)) {
            result = GRID_VALUE;
        } else if (TOKEN_VALUE.name().equalsIgnoreCase(inputValue)) {
            result = TOKEN_VALUE;
        } else if (PAYEE_ACCOUNT_NUMBER.name().equalsIgnoreCase(inputValue)) {
            result = PAYEE_ACCOUNT_NUMBER;
        } else if (PAYEE_ACCOUNT_HOLDER_NAME.name().equalsIgnoreCase(inputValue)) {
            result = PAYEE_ACCOUNT_HOLDER_NAME;
        } else if (AMOUNT.name().equalsIgnoreCase(inputValue)) {
            result = AMOUNT;
        } else if (NUMBER_OF_TRANSFER.name().equalsIgnoreCase(inputValue)) {
            result = NUMBER_OF_TRANSFER;
        } else if (EFFECTIVE_DATE.name().equalsIgnoreCase(inputValue)) {
            result = EFFECTIVE_DATE;
        } else if (BENEFICIARY_NAME.name().equalsIgnoreCase(inputValue)) {
            result = BENEFICIARY_NAME;
        } else if (TO_ACCOUNT_NUMBER.name().equalsIgnoreCase(inputValue)) {
            result = TO_ACCOUNT_NUMBER;
        } else if (ADDRESS1.name().equalsIgnoreCase(inputValue)) {
            result = ADDRESS1;
        } else if (ADDRESS2.name().equalsIgnoreCase(inputValue)) {
            result = ADDRESS2;
        } else if (ADDRESS3.name().equalsIgnoreCase(inputValue)) {
            result = ADDRESS3;
        } else if (TRANSFER_MEMO.name().equalsIgnoreCase(inputValue)) {
            result = TRANSFER_MEMO;
        } else if (TRANSFER_NAME.name().equalsIgnoreCase(inputValue)) {
            result = TRANSFER_NAME;
        } else if (BANK_ID.name().equalsIgnoreCase(inputValue)) {
            result = BANK_ID;
        } else if (BANK_NAME.name().equalsIgnoreCase(inputValue)) {
            result = BANK_NAME;
        } else if (BANK_ADDRESS1.name().equalsIgnoreCase(inputValue)) {
            result = BANK_ADDRESS1;
        } else if (BANK_ADDRESS2.name().equalsIgnoreCase(inputValue)) {
            result = BANK_ADDRESS2;
        } else if (BANK_ADDRESS3.name().equalsIgnoreCase(inputValue)) {
            result = BANK_ADDRESS3;
        } else if (CHEQUE_NUMBER.name().equalsIgnoreCase(inputValue)) {
            result = CHEQUE_NUMBER;
        } else if (SUBJECT.name().equalsIgnoreCase(inputValue)) {
            result = SUBJECT;
        } else if (BODY.name().equalsIgnoreCase(inputValue)) {
            result = BODY;
        }
        // Enum names are unique and all upper case, so at most one branch can match and the order
        // of the tests doesn't change the result.
        return result;
    }
}
