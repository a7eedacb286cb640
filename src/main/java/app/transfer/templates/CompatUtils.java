/*
 * Two static helpers, each passing its argument unchanged to one platform builder setter:
 * device-credential permission on a BiometricPrompt builder and system window insets on a
 * WindowInsets builder.
 */
package app.transfer.templates;

import android.graphics.Insets;
import android.hardware.biometrics.BiometricPrompt;
import android.view.WindowInsets;

public final class CompatUtils {
    public static void allowDeviceCredential(BiometricPrompt.Builder builder, boolean allowed) {
        builder.setDeviceCredentialAllowed(allowed);
    }
    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
