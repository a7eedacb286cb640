package app.transfer.model;

import java.util.Locale;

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
        // Matches getCode values in any letter case, so "OUR" and "Our" both give SENDER_PAYS_FEES.
        // Any unknown code gives SHARED_FEES, and null throws NullPointerException.
        switch (code.toUpperCase(Locale.ROOT)) {
            case ("SHARED"): {
                return SHARED_FEES;
            }
            case ("OUR"): {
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
