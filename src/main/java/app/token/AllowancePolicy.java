/*
 * Sorts a token's allowance into four levels, from NOT_ALLOWED up to SECURE_TRANSFER, and answers
 * threshold questions about them. The at-least checks count each higher level as meeting the lower
 * threshold. isOnlyStorageRequired and isSecureTransferRequired match a single constant. The
 * static overloads take the policy as an argument, so a null argument yields false instead of
 * throwing.
 */
package app.token;

public enum AllowancePolicy {

    NOT_ALLOWED,

    ALLOWED,

    REQUIRED,

    SECURE_TRANSFER;

    public boolean isAtLeastAllowed() {
        return ((this == AllowancePolicy.ALLOWED) || (this == AllowancePolicy.REQUIRED) || (this == AllowancePolicy.SECURE_TRANSFER));
    }

    public static boolean isAtLeastAllowed(final AllowancePolicy allowancePolicy_) {
        return ((allowancePolicy_ == AllowancePolicy.ALLOWED) || (allowancePolicy_ == AllowancePolicy.REQUIRED) || (allowancePolicy_ == AllowancePolicy.SECURE_TRANSFER));
    }

    public boolean isAtLeastRequired() {
        return ((this == AllowancePolicy.REQUIRED) || (this == AllowancePolicy.SECURE_TRANSFER));
    }

    public static boolean isAtLeastRequired(final AllowancePolicy allowancePolicy_) {
        return ((allowancePolicy_ == AllowancePolicy.REQUIRED) || (allowancePolicy_ == AllowancePolicy.SECURE_TRANSFER));
    }

    public boolean isOnlyStorageRequired() {
        return this == AllowancePolicy.REQUIRED;
    }

    public boolean isSecureTransferRequired() {
        return this == AllowancePolicy.SECURE_TRANSFER;
    }

}
