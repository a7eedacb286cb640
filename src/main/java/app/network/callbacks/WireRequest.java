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

    public interface RequestCallback {

    }

}
