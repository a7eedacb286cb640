/*
 * Service that queues no requests of its own: it only returns a fixed tag from getTag and declares
 * the callback through which beneficiary banks or a ServiceError are delivered.
 */
package app.network.callbacks;

import android.content.Context;

import app.errors2.ServiceError;
import app.transfer.model.BankDetails;

import java.util.ArrayList;

public final class EmptyRequestService extends BaseRequest {
    private static final String TAG = "f0";

    public EmptyRequestService(Context context) {
        super(context);
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    /**
     * Receives the beneficiary banks, or the error that stopped them loading.
     */
    public interface ServiceEmptyCallback {
        void onBanksLoaded(ArrayList<BankDetails> banks);

        void onError(ServiceError error);
    }
}
