package app.transfers.model;

import android.content.Context;

import java.util.Locale;

/**
 * Turns a recurrence frequency tag sent by the service (e.g. "MONTHLY", "BI_WEEKLY") into the text
 * shown to the user.
 */
public final class FrequencyText {

    private FrequencyText() {
    }

    /**
     * The string resource named "frequency_" + the tag in lower case when the app defines one, else
     * the tag's words in title case: "MONTHLY" gives "Monthly", "BI_WEEKLY" gives "Bi Weekly".
     */
    public static String describe(Context context, String frequencyTag) {
        if (frequencyTag == null) {
            return null;
        }
        String tag = frequencyTag.trim();
        if (tag.isEmpty()) {
            return tag;
        }
        String key = "frequency_" + tag.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        }
        StringBuilder text = new StringBuilder(tag.length());
        for (String word : tag.split("[_\\s-]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(word.substring(0, 1).toUpperCase(Locale.ROOT))
                    .append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return text.toString();
    }
}
