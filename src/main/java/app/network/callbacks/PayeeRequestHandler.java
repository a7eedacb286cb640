package app.network.callbacks;

import android.content.Context;

public final class PayeeRequestHandler extends BaseRequest {
    /**
     * The tag comes from SystemCodeEntry's simple name, not from this class.
     */
    public static final String TAG = SystemCodeEntry.class.getSimpleName();


    public PayeeRequestHandler(final Context context) {
        super(context);
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    public interface AccountDetailsCallback {
    }
}
