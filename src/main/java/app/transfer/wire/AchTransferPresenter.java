/*
 * Holds the ACH form's shared state: the transfer being built, the lists the load callbacks fill,
 * and four service loaders bound to the application instance. AchTransferDataCallback writes
 * frequencies and AchTransferLoadCallback writes currencies into these fields; cancelLoaders stops
 * all four loaders together.
 */
package app.transfer.wire;

import com.obtelio.mobile.bud.framework.Application;

import java.util.List;

import account.Account;
import app.network.callbacks.AccountService;
import app.network.callbacks.EmptyRequestService;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TransferCurrenciesService;
import app.transfer.model.BankDetails;
import app.transfer.model.MobileTransfer;
import app.transfer.model.SavedTransfer;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferFrequency;

public final class AchTransferPresenter {

    /**
     * Marker type under which the callbacks store the fragment's LoadHandler; they cast it back to
     * reach the fragment.
     */
    public interface AchLoadHolder { }

    /**
     * Told the outcome of submitting the ACH transfer.
     */
    public interface AchConfirmHolder {
        void showResultState();

        void handleFailureResult(app.errors2.ServiceError error);
    }

    public boolean loading = false;
    /**
     * Created up front so callbacks can set its fields at once; the load callback hands this same
     * object to the fragment's model.
     */
    public MobileTransfer transfer = new MobileTransfer();
    public List<TransferCategory> bankCodes;
    public List<StringHolder> currencies;
    public List<BankDetails> beneficiaryBanks;
    public List<TransferFrequency> frequencies;
    public SavedTransfer template;
    public List<Account> accounts;

    // Loaders
    public final SystemCodeService frequencyLoader = new SystemCodeService(Application.instance);
    public final TransferCurrenciesService currencyLoader = new TransferCurrenciesService(Application.instance);
    public final AccountService confirmLoader = new AccountService(Application.instance);
    public final EmptyRequestService feeLoader = new EmptyRequestService(Application.instance);

    public void cancelLoaders() {
        frequencyLoader.cancel();
        currencyLoader.cancel();
        confirmLoader.cancel();
        feeLoader.cancel();
    }
}
