package app.network.callbacks;

import android.content.ContextWrapper;

import app.errors2.ServiceError;

import java.util.ArrayList;

/**
 * Holds only marker interfaces and a tag. It keeps the base class error parser.
 */
public final class ContextService extends BaseRequest {
    /**
     * Marker interfaces. They serve as types; the token marker is also told whether changing a
     * statement option succeeded.
     */
    public interface ContextTokenMarker {
        void onSuccess();

        void onError();
    }

    public interface ContextListenerMarker {
    }

    public interface ContextHandlerMarker {
    }

    public interface ContextObserverMarker {
    }

    public interface ContextCallbackMarker {
    }

    /**
     * Receives an error mapped from a failed statement request.
     */
    public interface ErrorListener {
        void onError(ServiceError error);
    }

    /**
     * Receives the accounts that can show e-statements, as transfer-account models.
     */
    public interface AccountsListener {
        void onAccountsLoaded(ArrayList accounts);
    }

    public ContextService(final ContextWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public final String getTag() {
        return "m1";
    }
}
