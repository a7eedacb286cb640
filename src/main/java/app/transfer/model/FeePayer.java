package app.transfer.model;

public enum FeePayer {
    SHARED_FEES("Shared"),
    SENDER_PAYS_FEES("Our");

    private String code;

    FeePayer(String code) {
        this.code = code;
    }

    /**
     * Returns the backend representation of this value.
     */
    public String getCode() {
        return code;
    }

    /**
     * Converts a code into the matching enum value.
     */
    public static FeePayer parseCode(String code) {
        // Matches constant names, not getCode values, so parseCode("Our") returns SHARED_FEES. Any
        // unknown code also gives SHARED_FEES, and null throws NullPointerException.
        switch (code) {
            case ("SHARED_FEES"): {
                return SHARED_FEES;
            }
            case ("SENDER_PAYS_FEES"): {
                return SENDER_PAYS_FEES;
            }
            default: {
                return SHARED_FEES;
            }
        }
    }

    /**
     * Returns a human readable description for UI presentation.
     */
    @Override
    public String toString() {
        // Display text: "Yes" for shared fees, "No" when the sender pays.
        switch (this) {
            case SHARED_FEES: {
                return "Yes";
            }
            case SENDER_PAYS_FEES: {
                return "No";
            }
        }
        return super.toString();
    }
}
