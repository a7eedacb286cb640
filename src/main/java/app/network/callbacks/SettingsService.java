package app.network.callbacks;

import app.errors2.TransferErrorMapper;

import com.obtelio.mobile.bud.framework.Application;

public final class SettingsService extends BaseRequest {
    @Override
    public final String getTag() { return "c0"; }

    public SettingsService(Application application) {
        super(application);
        errorParser = new TransferErrorMapper(application);
    }

    public interface SettingsMarker {

    }
}
