package app.transfer.templates;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.network.callbacks.TransferAccountsService;
import app.network.callbacks.TransferCurrenciesService;
import app.transfer.model.TransferType;

/**
 * Second step of the ACH load. It stores the accounts, then fetches the ACH currencies.
 */
public final class AchTransferTypesCallback implements TransferAccountsService.OwnAccountsCallback {
    public final AchCaltaRo.TemplateCodesLoadCallback outer;

    public AchTransferTypesCallback(AchCaltaRo.TemplateCodesLoadCallback templateCodesLoadCallback) {
        this.outer = templateCodesLoadCallback;
    }

    @Override
    public final void onError(ServiceError error) {
        // An error ends the chain here, so the currencies are not fetched.
        this.outer.callback.onError(error);
    }

    @Override
    public final void onSuccess(ArrayList allowedAccounts) {
        AchCaltaRo achCaltaRo = this.outer.templates;
        // The accounts are kept in sourceAccounts. It stays null until this step succeeds.
        achCaltaRo.sourceAccounts = allowedAccounts;
        TransferCurrenciesService.TransferCurrenciesCallback callback = new AchBeneficiaryBanksCallback(this);
        TransferCurrenciesService transCurrenciesService = achCaltaRo.currenciesService;

        transCurrenciesService.fetchCurrencies(TransferType.ACH_TRANSFER, callback);
    }
}
