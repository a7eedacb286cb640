package app.network.callbacks;

import android.content.Context;

public final class WireRequest extends BaseRequest {

    public final Context context;

    public WireRequest(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getTag() {
        // cancel() cancels every queued request carrying this tag.
        return "a3";
    }

    /** Receives the dial codes of the countries a phone number may belong to. */
    public interface RequestCallback {
        void onDialCodesLoaded(java.util.List<com.obtelio.mobile.volleyws.messages.alertsnotifications.DialCodeDetails> dialCodes);
    }

}
