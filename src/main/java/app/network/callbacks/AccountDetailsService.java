package app.network.callbacks;

import android.content.Context;

import com.obtelio.mobile.volleyws.messages.models.accounts.AccountHoldDetail;

import java.util.List;

/**
 * Service for the details of an account.
 */
public final class AccountDetailsService extends BaseRequest {
    /**
     * The tag comes from AccountService's class name, not from this class's name.
     */
    public static final String TAG = AccountService.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * @param context the application context, used for the access to the volley request queue
     */
    public AccountDetailsService(Context context) {
        super(context);
    }

    /**
     * Callback for account details.
     */
    public interface AccountDetailsCallback {
        void onHoldDetailsLoaded(List<AccountHoldDetail> accountHoldDetailList);
    }
}
