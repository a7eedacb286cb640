package app.network.callbacks;

import android.content.Context;

/**
 * Holds only the tag "f0" and issues no requests of its own.
 */
public final class EmptyRequestService extends BaseRequest {
    private static final String TAG = "f0";

    public EmptyRequestService(Context context) {
        super(context);
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    public interface ServiceEmptyCallback {
    }
}
