package app.transfer.templates;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.network.callbacks.TransferAccountsService;
import app.network.callbacks.TransferCurrenciesService;
import app.transfer.model.TransferType;

/**
 * Second step of the wire load. It stores the accounts, then fetches the wire currencies.
 */
public final class WireTransferTypesCallback implements TransferAccountsService.ToAccountsCallback {
    public final WireCaltaRo.WireCodesLoadCallback outer;

    public WireTransferTypesCallback(WireCaltaRo.WireCodesLoadCallback wireCodesLoadCallback) {
        this.outer = wireCodesLoadCallback;
    }

    @Override
    public final void onError(ServiceError error) {
        // An error ends the chain here, so the currencies are not fetched.
        this.outer.callback.onError(error);
    }

    @Override
    public final void onSuccess(ArrayList allowedAccounts) {
        // The accounts are kept in sourceAccounts, which the templates request reads two steps
        // later.
        this.outer.templates.sourceAccounts = allowedAccounts;

        TransferCurrenciesService transCurrenciesService = this.outer.templates.currenciesService;
        WireTemplatesLoader wireTemplatesLoader = new WireTemplatesLoader(this);
        transCurrenciesService.fetchCurrencies(TransferType.WIRE_TRANSFER, wireTemplatesLoader);
    }

}
