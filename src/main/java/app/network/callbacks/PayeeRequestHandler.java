package app.network.callbacks;

import android.content.Context;

import com.obtelio.mobile.volleyws.messages.systemcodes.SystemCodeItem;

import com.obtelio.mobile.volleyws.messages.alert.RBCCreditCardOfferResponse;

public final class PayeeRequestHandler extends BaseRequest {
    /**
     * The tag comes from SystemCodeItem's simple name, not from this class.
     */
    public static final String TAG = SystemCodeItem.class.getSimpleName();


    public PayeeRequestHandler(final Context context) {
        super(context);
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    /**
     * Receives the credit card offers, or learns that they could not be loaded.
     */
    public interface AccountDetailsCallback {
        void onCreditCardOffers(RBCCreditCardOfferResponse data);

        void onAuthenticationError();

        void onRequestFailed();
    }
}
