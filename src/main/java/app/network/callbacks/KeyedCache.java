/*
 * BaseRequest subclass that reports a fixed tag and declares an empty Marker interface used to
 * type callbacks.
 */
package app.network.callbacks;

import com.obtelio.mobile.bud.framework.Application;

public final class KeyedCache extends BaseRequest {
    public KeyedCache(Application app) {
        super(app);
    }

    public interface Marker {
    }

    @Override
    public String getTag() {
        return "w0";
    }
}
