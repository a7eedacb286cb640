/*
 * Converts a C2C template response into TransferSummary objects and passes the new list to the
 * callback's onTemplatesLoaded. Each entry takes its source account and transfer category from the
 * lists given to the constructor, with the first match winning. An entry that throws
 * IllegalArgumentException or NullPointerException is dropped, and a null template list still
 * gives an empty list to the callback.
 */
package app.network.callbacks;

import account.Account;

import app.payments.pending.Money;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferSummary;
import app.transfer.templates.C2cCaltaRo;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.C2CTransferTemplateData;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.RBCGetC2CCaltaRoResponse;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;

import java.util.ArrayList;
import java.util.List;

public final class C2cCaltaRoListener implements
        Response.Listener<RBCGetC2CCaltaRoResponse> {

    public final C2CTransferTemplateService owner;
    public final C2CTransferTemplateService.TemplateMarker callback;
    /**
     * Raw list read as Account objects; other element types throw an uncaught ClassCastException
     * during iteration.
     */
    public final List sourceAccounts;
    /**
     * Raw list read as TransferCategory objects and matched on code against the template's bank
     * code.
     */
    public final List bankCodes;

    public C2cCaltaRoListener(
            C2CTransferTemplateService c2cTransferTemplateService, C2CTransferTemplateService.TemplateMarker resultCallback,
                                 List accountList, List categories) {
        owner = c2cTransferTemplateService;
        callback = resultCallback;
        sourceAccounts = accountList;
        bankCodes = categories;
    }

    public void onResponse(RBCGetC2CCaltaRoResponse response) {
        List<C2CTransferTemplateData> dto = response.getC2CTransferTemplateDataList();

        List<Account> sources = sourceAccounts;
        List<TransferCategory> categoryList = bankCodes;
        List<TransferSummary> newSummaries = new ArrayList<TransferSummary>();
        if (dto != null) {
            for (C2CTransferTemplateData data : dto) {
                try {
                    TransferSummary summary = new TransferSummary();

                    // Field values
                    summary.transferId = data.getTemplateId();
                    // Beneficiary name and account number go to bankName and bankCode; a null
                    // beneficiary drops the entry through the NullPointerException catch.
                    summary.recipientName = data.getTemplateName();
                    summary.bankName = data.getBeneficiary().getName();
                    summary.bankCode = data.getBeneficiary().getAccountNumber();
                    if (data.getBeneficiary().getAddress() != null) {
                        summary.currency = data.getBeneficiary().getAddress().getAddress1();
                        summary.reference = data.getBeneficiary().getAddress().getAddress2();
                        summary.memo = data.getBeneficiary().getAddress().getAddress3();
                    }
                    // The first account whose accountName equals the source account id is kept,
                    // and with no match the account stays unset.
                    for (Account account : sources) {
                        if (account.accountName.equals(data.getSourceAccountId())) {
                            summary.account = account;
                            break;
                        }
                    }
                    for (TransferCategory transferCategory : categoryList) {
                        if (transferCategory.code.equals(data.getBankCode())) {
                            summary.category = transferCategory;
                            break;
                        }
                    }
                    // A missing amount gives a null amount rather than dropping the entry;
                    // otherwise cents and currency are copied as received.
                    DollarAmount amount = data.getAmount();
                    summary.amount = amount == null ? null : new Money(amount.getAmountInCents(), 
									amount.getCurrency());
                    // Memo, client memo and credit memo fill notes, purpose and country
                    // respectively.
                    summary.notes = data.getMemo();
                    summary.purpose = data.getClientMemo();
                    summary.country = data.getCreditMemo();

                    newSummaries.add(summary);
                } catch (IllegalArgumentException e) {
                    String.format("Exception parsing fields to convert C2CTransferTemplate: %s", e);
                } catch (NullPointerException e) {
                    String.format("Exception parsing fields to convert C2CTransferTemplate: %s", e);
                }
            }
        }
        // The callback keeps the new list as the current templates and passes it on.
        callback.onTemplatesLoaded((ArrayList) newSummaries);
    }
}
