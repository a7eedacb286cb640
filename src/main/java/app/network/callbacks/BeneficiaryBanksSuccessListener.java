/*
 * Converts a beneficiary-bank reply into BankDetails objects, keeping the reply's order, and
 * passes the list to the bank-loading callback.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.beneficiarybanks.GetBeneficiaryBanksResponse;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;

import app.transfer.model.BankDetails;
import app.transfer.templates.AchBanksLoaderCallback;

import java.util.ArrayList;

public final class BeneficiaryBanksSuccessListener implements Response.Listener {
    public final EmptyRequestService service;
    public final EmptyRequestService.ServiceEmptyCallback callback;

    public BeneficiaryBanksSuccessListener(EmptyRequestService emptyRequestService, AchBanksLoaderCallback achBanksLoaderCallback) {
        service = emptyRequestService;
        callback = achBanksLoaderCallback;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        GetBeneficiaryBanksResponse response = (GetBeneficiaryBanksResponse) obj;
        ArrayList<BankDetails> banks = new ArrayList<>();
        // A null reply still reaches the callback, as an empty list rather than as an error.
        if (response != null) {
            for (BeneficiaryBankDetailsDTO dto : response.getBeneficiaryBanks()) {
                banks.add(new BankDetails(dto));
            }
        }
        callback.onBanksLoaded(banks);
    }
}
