/*
 * Minimal BaseRequest subclass that supplies a fixed tag and a transfer-specific error mapper.
 */
package app.network.callbacks;

import androidx.fragment.app.FragmentActivity;

import app.errors2.TransferErrorMapper;

public final class ConfigurableTagService extends BaseRequest {
    public interface TagMarker {
    }

    public ConfigurableTagService(FragmentActivity _activity) {
        super(_activity);
        // Replaces the inherited errorParser with a TransferErrorMapper built from the activity.
        this.errorParser = new TransferErrorMapper(_activity);
    }

    @Override // app.network.callbacks.BaseRequest
    public final String getTag() {
        return "d3";
    }
}
