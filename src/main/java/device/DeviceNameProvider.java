package device;

import android.os.Build;

import java.util.Locale;

/**
 * Gives a readable name for the handset, built from the manufacturer and the model. The model
 * alone is used when it already starts with the manufacturer's name.
 */
public final class DeviceNameProvider {

    private DeviceNameProvider() {
    }

    /**
     * For example "Google Pixel 7", or "" when the build reports neither manufacturer nor model.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
            return capitalize(model);
        }
        if (model.isEmpty()) {
            return capitalize(manufacturer);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String text) {
        if (text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
