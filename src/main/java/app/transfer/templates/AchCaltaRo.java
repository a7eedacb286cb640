package app.transfer.templates;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import account.Account;
import app.transfer.model.BankDetails;
import app.errors2.ServiceError;
import app.network.callbacks.AchTemplateManager;
import app.network.callbacks.EmptyRequestService;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TransferAccountsService;
import app.network.callbacks.TransferCurrenciesService;
import app.payments.pending.Frequency;
import app.transfer.model.SavedTransfer;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferType;

/**
 * Loads the ACH data as a chain of requests: system codes, accounts, currencies, then
 * beneficiary banks. Each step starts only after the one before it succeeds.
 */
public final class AchCaltaRo {
    public final SystemCodeService codesService;
    public final EmptyRequestService beneficiaryBanksService;

    /**
     * Set as the chain advances. Each field stays null until its step succeeds.
     */
    public List<Account> sourceAccounts = null;
    public List<StringHolder> currencies = null;

    public List<BankDetails> beneficiaryBanks = null;
    public List<SavedTransfer> achTemplates = null;
    public SavedTransfer selectedAchTemplate = null;
    public final TransferAccountsService accountsService;
    public final TransferCurrenciesService currenciesService;
    public List<TransferCategory> bankCodes;
    public final AchTemplateManager templatesService;

    public interface TemplateListCallback {
        void onSuccess(ArrayList list);

        void onError(ServiceError error);
    }

    public interface TemplateCallback {
        void onSuccess(SavedTransfer loadedTransfer);

        void onError(ServiceError error);
    }

    // Stores the ACH system codes, then goes on to load the ACH accounts.
    public static final class TemplateCodesLoadCallback implements SystemCodeService.CodeOptionsCallback {
        public final AchCaltaRo templates;
        public final String customerId;
        public final TemplateListCallback callback;

        TemplateCodesLoadCallback(AchCaltaRo templates, String customerId, TemplateListCallback callback) {
            this.templates = templates;
            this.customerId = customerId;
            this.callback = callback;
        }

        @Override
        public void onCodeOptions(ArrayList list) {
            // The system codes go into bankCodes.
            templates.bankCodes = list;
            AchTransferTypesCallback typesCallback = new AchTransferTypesCallback(this);
            TransferAccountsService service = templates.accountsService;
            service.fetchTransferAccounts(TransferType.ACH_TRANSFER, customerId, typesCallback);
        }

        @Override
        public void onError(ServiceError error) {
            // A failed codes lookup goes straight to the caller, and no further requests are sent.
            callback.onError(error);
        }
    }

    /**
     * Each service gets its own instance, all built from the same context.
     */
    public AchCaltaRo(Context context) {
        this.codesService = new SystemCodeService(context);
        this.accountsService = new TransferAccountsService(context);
        this.currenciesService = new TransferCurrenciesService(context);
        this.templatesService = new AchTemplateManager(context);
        this.beneficiaryBanksService = new EmptyRequestService(context);
    }

    /**
     * Cancels the requests of all five services created in the constructor while the chain still
     * loads. Once the templates are in, the chain has no request left: requests with these tags
     * are then another screen's, such as the edit form opened with the loaded lists.
     */
    public final void cleanup() {
        if (this.achTemplates != null) {
            return;
        }
        this.codesService.cancel();
        this.accountsService.cancel();
        this.currenciesService.cancel();
        this.templatesService.cancel();
        this.beneficiaryBanksService.cancel();
    }

    /**
     * Starts the chain and returns at once. The first step that fails reports through
     * callback.onError.
     */
    public final void loadTemplates(String customerId, TemplateListCallback callback) {
        this.codesService.fetchSystemCodes(
                Frequency.CodeTable.ACH_TRANSFER_CODES,

                new TemplateCodesLoadCallback(this, customerId, callback)
        );
    }


}
