package app.network.callbacks;

import android.content.Context;

/**
 * Holds only a context and its tag. The nested callback interfaces declare no methods.
 */
public final class PlaceholderHandler extends BaseRequest {
    public final Context context4;

    public PlaceholderHandler(Context context) {
        super(context);
        this.context4 = context;
    }

    /**
     * Distinct from the tags of the other services in this package.
     */
    @Override
    public final String getTag() {
        return "p2";
    }

    public interface AccountRequestCallback {}

    public interface ListRequestCallback {}

    public interface ContactRequestCallback {}
}
