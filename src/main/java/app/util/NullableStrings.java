/*
 * Static helpers that treat a null string as empty, both when testing and when converting.
 */
package app.util;

import javax.annotation.Nullable;

public final class NullableStrings {
    public static boolean isNullOrEmpty(@Nullable String str) {
        return str == null || str.length() == 0;
    }

    public static String nullToEmpty(@Nullable String str) {
        return str != null ? str : "";
    }
}
