package app.errors2;

/**
 * Field Validation Errors
 */
public enum ValidationCode {


    /**
     * Unknown validation code not mapped
     */
    UnmappedCode,

    /**
     * Type must be Numeric Error
     */
    TypeMustBeNumeric,


    /**
     * Contains Invalid Character Error
     */
    ContainsInvalidCharacter,


    /**
     * Exceeding Maximum Length Error
     */
    ExceedsMaximumLength,


    /**
     * Less than minimum length error
     */
    LessThanMinimumLength,

    /**
     * Length must be Fixed Length Error
     */
    HasFixedLength,


    /**
     * Invalid Date Error
     */
    InvalidDate,


    /**
     * Invalid Date Time Error
     */
    InvalidDateTime;


    /**
     * @param value The validation Code
     * @return A validation Code
     */
    public static ValidationCode getValidationCode(final String value) {
        // Null, empty or unrecognised input returns UnmappedCode. Matching ignores case but needs
        // the whole name, so "invaliddate" maps to InvalidDate and "InvalidDateT" maps to
        // UnmappedCode. A new constant is never returned until a branch for it is added here.
        ValidationCode validationCode = ValidationCode.UnmappedCode;

        if("TypeMustBeNumeric".equalsIgnoreCase(value)) {
            validationCode = ValidationCode.TypeMustBeNumeric;
        } else if("ContainsInvalidCharacter".equalsIgnoreCase(value)) {
            validationCode = ValidationCode.ContainsInvalidCharacter;
        } else if("ExceedsMaximumLength".equalsIgnoreCase(value)) {
            validationCode = ValidationCode.ExceedsMaximumLength;
        } else if("LessThanMinimumLength".equalsIgnoreCase(value)) {
            validationCode = ValidationCode.LessThanMinimumLength;
        } else if("HasFixedLength".equalsIgnoreCase(value)) {
            validationCode = ValidationCode.HasFixedLength;
        } else if("InvalidDate".equalsIgnoreCase(value)) {
            validationCode = ValidationCode.InvalidDate;
        } else if("InvalidDateTime".equalsIgnoreCase(value)) {
            validationCode = ValidationCode.InvalidDateTime;
        }

        return validationCode;
    }
}
