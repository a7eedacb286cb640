/*
 * Holds one row of the biometrics registration list. Each constructor fixes kind: 0 for the
 * header, 1 for a prerequisite item, 2 for the toggle. The adapter uses kind as the view type.
 */
package app.biometrics.signin;

public final class BiometricRow {
    public final int kind;
    public final String  title;
    /**
     * These fields are changed after construction: listeners flip enabled, and binding may
     * overwrite deviceConfigured.
     */
    public boolean       enabled;
    public boolean signedOut;
    public boolean deviceConfigured;
    public String  actionLabel;
    public int code;

    /* toggle */
    public BiometricRow(final String title, final boolean enabled) {
        this.kind = 2;
        this.title = title;
        this.enabled = enabled;
    }

    /* Prerequisite item */
    public BiometricRow(final String title, final boolean signedOut, final boolean deviceConfigured, final String actionLabel, final int code) {
        this.kind = 1;
        this.title = title;
        this.signedOut = signedOut;
        this.deviceConfigured = deviceConfigured;
        this.actionLabel = actionLabel;
        this.code = code;
    }

    /* Header */
    public BiometricRow(final String title) {
        this.kind = 0;
        this.title = title;
    }
}
