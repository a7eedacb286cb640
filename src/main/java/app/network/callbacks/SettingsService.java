package app.network.callbacks;

import app.errors2.TransferErrorMapper;

import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;

public final class SettingsService extends BaseRequest {
    @Override
    public final String getTag() { return "c0"; }

    public SettingsService(Application application) {
        super(application);
        errorParser = new TransferErrorMapper(application);
    }

    /**
     * Receives the banks found by a bank id search, or learns that the search failed.
     */
    public interface SettingsMarker {
        void onBanksFound(ArrayList bankList);

        void onLookupFailed();
    }
}
