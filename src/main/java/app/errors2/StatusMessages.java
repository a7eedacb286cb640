package app.errors2;

import android.content.Context;
import android.content.res.Resources;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;

import app.root.StringUtils;

/**
 * The titles and messages shown for service status codes. A code's texts come from the string
 * array named err_msg_CODE (entry 0 the title, entry 1 the message), as ServiceErrorMapper reads
 * them; a code without such an array gets the generic texts.
 */
public final class StatusMessages {

    private StatusMessages() {
    }

    /**
     * The message for a status: the description the server sent, else the code's own message,
     * else the generic message. A non-empty additional status is appended in the
     * "CONTEXT [CODE]" form of ServiceError.getFormattedCode, e.g. "... ANDR [SERVER_CONNECTION]".
     */
    public static String message(Context context, LorveriaStatus status, LorveriaAdditionalStatus additionalStatus) {
        String code = status == null ? null : status.getCode();
        String message = status == null ? null : status.getDescription();
        if (StringUtils.isEmpty(message)) {
            message = entry(context, code, 1);
        }
        if (StringUtils.isEmpty(message)) {
            message = context.getString(R.string.something_went_wrong_message);
        }
        if (additionalStatus != null && !StringUtils.isEmpty(additionalStatus.getCode())) {
            String reference = StringUtils.isEmpty(additionalStatus.getContext())
                    ? String.format("[%s]", additionalStatus.getCode())
                    : String.format("%s [%s]", additionalStatus.getContext(), additionalStatus.getCode());
            message = message + " " + reference;
        }
        return message;
    }

    /** The message for a status code, or the generic message when the code has none. */
    public static String messageForCode(Context context, String code) {
        String message = entry(context, code, 1);
        return StringUtils.isEmpty(message) ? context.getString(R.string.something_went_wrong_message) : message;
    }

    /** The dialog title for a status, or the generic error title when its code has none. */
    public static String title(Context context, LorveriaStatus status) {
        String title = entry(context, status == null ? null : status.getCode(), 0);
        return StringUtils.isEmpty(title) ? context.getString(R.string.error) : title;
    }

    /** Entry index of the err_msg_CODE array, or null when the code, array or entry is missing. */
    private static String entry(Context context, String code, int index) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("err_msg_" + code, "array", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String[] texts = resources.getStringArray(id);
        return index < texts.length ? texts[index] : null;
    }
}
