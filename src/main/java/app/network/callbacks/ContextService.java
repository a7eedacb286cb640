package app.network.callbacks;

import android.content.ContextWrapper;

/**
 * Holds only marker interfaces and a tag. It keeps the base class error parser.
 */
public final class ContextService extends BaseRequest {
    /**
     * Empty marker interfaces. They only serve as types.
     */
    public interface ContextTokenMarker {
    }

    public interface ContextListenerMarker {
    }

    public interface ContextHandlerMarker {
    }

    public interface ContextObserverMarker {
    }

    public interface ContextCallbackMarker {
    }

    public ContextService(final ContextWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public final String getTag() {
        return "m1";
    }
}
