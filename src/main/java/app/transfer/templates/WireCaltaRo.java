/*
 * Holds the six wire services and the lists the load fills in; callers start with
 * loadWireTemplates and can stop with closeServices. Steps share state through one WireCaltaRo,
 * where bankCodes and sourceAccounts are written by earlier steps and read when the templates
 * request is built. A failed step reports to the WireLoadCallback and starts nothing more, and
 * WireTemplatesLoaderCallback reports success once the options arrive.
 */
package app.transfer.templates;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import account.Account;
import app.errors2.ServiceError;
import app.network.callbacks.CountriesService;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TransferAccountsService;
import app.network.callbacks.TransferCurrenciesService;
import app.network.callbacks.WireTemplateManager;
import app.payments.pending.Frequency;
import app.transfer.model.BankOption;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferType;
import app.transfer.model.WireTransferTemplate;

/**
 * Loads the wire data as a chain of requests: system codes, accounts, currencies,
 * templates, then options. Each step starts only after the one before it succeeds.
 */
public final class WireCaltaRo {
    public SystemCodeService codesService;
    public TransferAccountsService accountsService;
    public TransferCurrenciesService currenciesService;
    public WireTemplateManager wireTemplatesService;
    /**
     * A second TransferCurrenciesService, kept apart from currenciesService.
     */
    public TransferCurrenciesService recipientsService;
    public CountriesService wireRulesService;

    /**
     * WireTemplatesLoaderCallback hands this list to the caller as it stands when the options
     * arrive.
     */
    public List<WireTransferTemplate> wireTemplates;
    /**
     * Filled with the countries list by WireTemplatesLoaderCallback.
     */
    public List<BankOption> wireTemplateOptions;
    public WireTransferTemplate selectedWireTemplate;
    /**
     * Written by the first step; passed with sourceAccounts to the templates success listener.
     */
    public List<TransferCategory> bankCodes;
    public List<Account> sourceAccounts;
    public List<StringHolder> currencies;

    public interface WireTemplateCallback {
        void onSuccess(WireTransferTemplate loadedTransfer);
        void onError(ServiceError error);
    }

    /**
     * Gets the template list from the last step, or the error of the step that failed.
     */
    public interface WireLoadCallback {
        void onSuccess(List<WireTransferTemplate> results);
        void onError(ServiceError error);
    }

    // Stores the wire system codes, then goes on to load the wire accounts.
    public static final class WireCodesLoadCallback implements SystemCodeService.CodeOptionsCallback {
        public final WireCaltaRo templates;
        public final String customerId;
        public final WireLoadCallback callback;

        WireCodesLoadCallback(WireCaltaRo templates, String customerId, WireLoadCallback callback) {
            this.templates = templates;
            this.customerId = customerId;
            this.callback = callback;
        }

        @Override
        public void onCodeOptions(final ArrayList list) {
            // The system codes go into bankCodes.
            templates.bankCodes = list;
            TransferAccountsService service = templates.accountsService;
            WireTransferTypesCallback typesCallback = new WireTransferTypesCallback(this);
            // The customer id given to loadWireTemplates travels on to this request and later to
            // the templates request body.
            service.fetchTransferAccounts(TransferType.WIRE_TRANSFER, customerId, typesCallback);
        }

        @Override
        public void onError(final ServiceError error) {
            callback.onError(error);
        }
    }

    public WireCaltaRo(Context cx) {
        this.codesService = new SystemCodeService(cx);
        this.accountsService = new TransferAccountsService(cx);
        this.currenciesService = new TransferCurrenciesService(cx);
        this.wireTemplatesService = new WireTemplateManager(cx);
        this.recipientsService = new TransferCurrenciesService(cx);
        this.wireRulesService = new CountriesService(cx);
    }

    /**
     * Calls cancel on all six services with no check on how far the load has got, unlike the ACH
     * loader's cleanup.
     */
    public final void closeServices() {
        this.codesService.cancel();
        this.accountsService.cancel();
        this.currenciesService.cancel();
        this.wireTemplatesService.cancel();
        this.recipientsService.cancel();
        this.wireRulesService.cancel();
    }

    /**
     * Returns at once; every result arrives later through callback.
     */
    public final void loadWireTemplates(final String customerId, final WireLoadCallback callback) {
        this.codesService.fetchSystemCodes(
                Frequency.CodeTable.WIRE_TRANSFER_CODES,

                new WireCodesLoadCallback(this, customerId, callback)
        );
    }

}
