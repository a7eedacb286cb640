/*
 * Holds the state of the wire-transfer screen. This covers the lists loaded by the setup chains
 * (source accounts, banks, currencies, payment frequencies), the transfer record being edited, and
 * one service object per lookup. The callback chains write into its public fields and call its
 * loaders, and cancelLoaders stops every loader's pending requests.
 */
package app.transfer.wire;

import android.content.Context;

import com.obtelio.mobile.bud.framework.Application;

import account.Account;

import app.network.callbacks.CountriesService;
import app.network.callbacks.ExchangeRateService;
import app.network.callbacks.FieldValidationService;
import app.network.callbacks.KeyedCache;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TransferAccountsService;
import app.network.callbacks.TransferCurrenciesService;
import app.transfer.model.MobileTransferRecord;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferFrequency;
import app.transfer.model.WireTransferTemplate;

import java.util.List;

public final class WireTransferState {
    public List<StringHolder> currencies;
    public List<Account> sourceAccounts;
    public List<TransferCategory> banks;
    public final FieldValidationService confirmationLoader;
    public final CountriesService defaultsLoader;
    public final KeyedCache dominionLoader;
    /**
     * codesLoader and currencyLoader are built at declaration and the other five in the
     * constructor, all from the static Application.instance, which must already be set when this
     * state is created.
     */
    public final SystemCodeService codesLoader = new SystemCodeService(Application.instance);
    /**
     * Set true only by WireTransferSetupCallback once countries load.
     */
    public boolean ready = false;
    public List<TransferFrequency> paymentFrequencies;
    public final ExchangeRateService rateLoader;
    public WireTransferTemplate template;
    /**
     * A fresh record per state; the setup step hands this same object to the fragment's
     * controller.
     */
    public MobileTransferRecord transfer = new MobileTransferRecord();
    public final TransferCurrenciesService currencyLoader = new TransferCurrenciesService(Application.instance);
    public final TransferAccountsService accountsLoader;

    /**
     * Receives errors from the Dominion chain, TransferCodesCallback and DominionSecurityCallback.
     */
    public interface CodesListener {
        void onError(app.errors2.ServiceError error);
    }

    /**
     * Notified by ExchangeRateCallback after it has written the rate text into transfer.
     */
    public interface RateListener {
        void onFailure();

        void onSuccess();
    }

    /**
     * Receives errors from the wire setup chain, whose steps cast it to
     * WireTransferFragment.ErrorCallback.
     */
    public interface ResultListener {
        void onError(app.errors2.ServiceError error);
    }

    /**
     * Told the outcome of submitting the wire transfer.
     */
    public interface ViewListener {
        void onSuccess();

        void handleFailureResult(app.errors2.ServiceError error);
    }

    public WireTransferState() {
        Application context = Application.instance;
        this.confirmationLoader = new FieldValidationService(context);
        this.rateLoader = new ExchangeRateService(context);
        this.defaultsLoader = new CountriesService(context);
        this.dominionLoader = new KeyedCache(context);
        this.accountsLoader = new TransferAccountsService(context);
    }

    /**
     * Cancels the pending requests of all seven loaders held here; called when the screen goes
     * away.
     */
    public final void cancelLoaders() {
        this.codesLoader.cancel();
        this.currencyLoader.cancel();
        this.confirmationLoader.cancel();
        this.rateLoader.cancel();
        this.defaultsLoader.cancel();
        this.dominionLoader.cancel();
        this.accountsLoader.cancel();
    }
}
