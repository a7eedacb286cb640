/*
 * Converts an ACH template response into SavedTransfer objects and stores them as the achTemplates
 * list reached through the callback's delegate chain. Each entry is matched against the source
 * accounts, transfer categories, bank details and currency strings given to the constructor, and
 * the new list is then passed to onSuccess. An entry that throws IllegalArgumentException or
 * NullPointerException while it is converted is dropped, so the result can be shorter than the
 * response. A null template list gives an empty list, which still replaces the stored one and is
 * still reported.
 */
package app.network.callbacks;

import account.Account;

import app.config.PropertyTree;
import app.payments.pending.Money;
import app.session.SessionManager;
import app.transfer.model.BankDetails;
import app.transfer.model.SavedTransfer;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.templates.AchTransferCallbackAdapter;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.ACHTransferTemplateData;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.RBCGetACHCaltaRoResponseDTO;

import java.util.ArrayList;
import java.util.List;

public final class AchCaltaRoListener implements Response.Listener<RBCGetACHCaltaRoResponseDTO> {

    public final AchTemplateManager owner;
    public final AchTemplateManager.AchTemplateObserver callback;
    /**
     * Raw list of Account objects. onResponse assigns it to a typed list, so any other element
     * type throws ClassCastException when the loop reads it, and the catch blocks do not handle
     * that.
     */
    public final List sourceAccounts;
    public final List bankCodes;
    public final List bankDetails;
    public final List currencies;

    public AchCaltaRoListener(
            AchTemplateManager achTemplateManager,
            AchTransferCallbackAdapter achTransferCallback,
            List accountList,
            List categories,
            ArrayList options,
            List currencyTypes) {
        owner = achTemplateManager;
        callback = achTransferCallback;
        sourceAccounts = accountList;
        // Holds the TransferCategory list; each category's code is compared with the template's
        // bank code.
        bankCodes = categories;
        // Holds the BankDetails options; each option's bank id is compared with the beneficiary
        // bank id.
        bankDetails = options;
        currencies = currencyTypes;
    }

    public void onResponse(RBCGetACHCaltaRoResponseDTO response) {
        List<ACHTransferTemplateData> dto = response.getACHTransferTemplateData();

        List<Account> sources = sourceAccounts;
        List<TransferCategory> categoryList = bankCodes;
        List<BankDetails> bankList = bankDetails;
        List<StringHolder> currencyList = currencies;
        List<SavedTransfer> newSavedTransfer = new ArrayList<SavedTransfer>();
        if (dto != null) {

            // The config is read once per response, so every entry in this response uses the same
            // three address flags.
            PropertyTree config = SessionManager.getInstance().getConfig();

            // When a flag is true, the matching destination field keeps its default and the
            // address line is ignored.
            boolean disableAddress3 = config.getBoolean("ach_transfer.form.ADDRESS3.disabled");
            boolean disableAddress1 = config.getBoolean("ach_transfer.form.ADDRESS1.disabled");
            boolean disableAddress2 = config.getBoolean("ach_transfer.form.ADDRESS2.disabled");

            for (ACHTransferTemplateData data : dto) {
                try {
                    SavedTransfer savedTransfer = new SavedTransfer();

                    // Field values
                    savedTransfer.draftLabel = data.getTemplateId();

                    String name = data.getTemplateName();
                    // Replaces the default reference only when the name is present and differs
                    // ignoring case, so a null name keeps the default.
                    if (name != null && !name.equalsIgnoreCase(savedTransfer.draftReference)) {
                        savedTransfer.draftReference = name;
                    }

                    // A null beneficiary throws NullPointerException here, and the whole entry is
                    // dropped.
                    savedTransfer.setBeneficiaryName(data.getBeneficiary().getName());
                    savedTransfer.setBeneficiaryAccountNumber(data.getBeneficiary().getAccountNumber());

                    if (data.getBeneficiary().getAddress() != null) {
                        if (!disableAddress1) {
                            savedTransfer.setDestinationName(data.getBeneficiary().getAddress().getAddress1());
                        }
                        if (!disableAddress2) {
                            savedTransfer.setDestinationBank(data.getBeneficiary().getAddress().getAddress2());
                        }
                        if (!disableAddress3) {
                            savedTransfer.setDestinationAccount(data.getBeneficiary().getAddress().getAddress3());
                        }
                    }

                    if (data.getBeneficiary().getBeneReferenceNumber() != null) {

                        savedTransfer.setBeneficiaryReferenceNumber(data.getBeneficiary().getBeneReferenceNumber());

                    }

                    // The first bank with an equal id wins. With no match the beneficiary bank
                    // stays unset, and an empty bank list means the beneficiary bank details are
                    // never read.
                    for (BankDetails details : bankList) {
                        if (details.getBankId().equals(data.getBeneficiaryBankDetails().getBankId())) {
                            savedTransfer.setBeneficiaryBank(details);
                            break;
                        }
                    }
                    // Accounts are matched by accountName against the source account id, and the
                    // first equal name wins.
                    for (Account account : sources) {
                        if (account.accountName.equals(data.getSourceAccountId())) {
                            savedTransfer.setSourceAccount(account);
                            break;
                        }
                    }
                    for (TransferCategory transferCategory : categoryList) {
                        if (transferCategory.code.equals(data.getBankCode())) {
                            savedTransfer.setCategory(transferCategory);
                            break;
                        }
                    }
                    // The loop has no break, so the last match wins, and the stored text comes
                    // from the list rather than the response: "usd" in the response with "USD" in
                    // the list stores "USD". With no match the currency stays empty.
                    String currency = "";
                    for (StringHolder s : currencyList) {
                        if (s.text.equalsIgnoreCase(data.getAmount().getCurrency())) {
                            currency = s.text;
                        }
                    }
                    // A null amount throws NullPointerException and drops the entry.
                    savedTransfer.setAmount(new Money(data.getAmount().getAmountInCents(), currency));

                    savedTransfer.setReference(data.getSenderNote());
                    savedTransfer.setClientMemo(data.getClientMemo());

                    // Reset dirty flag
                    savedTransfer.dirty = false;

                    newSavedTransfer.add(savedTransfer);
                } catch (IllegalArgumentException e) {
                    String.format("Exception parsing fields to convert ACHTransferTemplate: %s", e);
                } catch (NullPointerException e) {
                    String.format("Exception parsing fields to convert ACHTransferTemplate: %s", e);
                }
            }
        }
        ((AchTransferCallbackAdapter) callback).delegate.delegate.delegate.outer.templates.achTemplates = newSavedTransfer;
        ((AchTransferCallbackAdapter) callback).delegate.delegate.delegate.outer.callback.onSuccess((ArrayList) newSavedTransfer);
    }
}
