/*
 * Holds one enabled flag, which every new instance sets to true.
 */
package app.token;

public final class FeatureFlags {

    public final boolean enabled;

    public FeatureFlags() {
        this.enabled = true;
        final AllowancePolicy allowedInLicence = AllowancePolicy.NOT_ALLOWED;
    }
}
