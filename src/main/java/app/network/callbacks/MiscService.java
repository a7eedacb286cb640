/*
 * Service with its own request tag and an empty marker interface; it sends no requests itself.
 */
package app.network.callbacks;

import android.content.Context;

public final class MiscService extends BaseRequest {
    @Override
    public final String getTag() { return "c4"; }

    public MiscService(Context context) {
        super(context);
    }

    public interface MiscMarker {

    }
}
