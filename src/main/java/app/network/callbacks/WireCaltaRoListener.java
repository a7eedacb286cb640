/*
 * Turns wire template entries into WireTransferTemplate objects. Beneficiary and intermediary
 * banks are filled through WireTemplateManager.readBankDetails, and source accounts and transfer
 * categories are matched from the constructor's lists. An entry that throws
 * IllegalArgumentException or NullPointerException is dropped. The finished list replaces
 * wireTemplates before fetchCountries starts, so the countries callback sees the new templates. A
 * null response list still stores an empty list and starts the countries fetch.
 */
package app.network.callbacks;

import account.Account;

import app.payments.pending.Money;
import app.root.StringUtils;
import app.session.SessionManager;
import app.transfer.model.BankDetails;
import app.transfer.model.BankOption;
import app.transfer.model.FeePayer;
import app.transfer.model.TransferCategory;
import app.transfer.model.WireTransferTemplate;
import app.transfer.templates.WireTemplatesCallbackAdapter;
import app.transfer.templates.WireTemplatesLoaderCallback;
import app.transfer.templates.WireCaltaRo;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.RBCGetWireCaltaRoResponseDTO;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.WireTransferTemplateData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a wire-template response into WireTransferTemplate models. It replaces the template list
 * held by the WireCaltaRo reached through the callback chain, then starts the wire rules
 * load.
 */
public final class WireCaltaRoListener implements Response.Listener<RBCGetWireCaltaRoResponseDTO> {

    public final WireTemplateManager owner;
    public final WireTemplateManager.WireTemplateObserver callback;
    /**
     * Raw list read as Account objects; other element types throw an uncaught ClassCastException
     * during iteration.
     */
    public final List sourceAccounts;
    /**
     * Despite its name, this holds the TransferCategory list, matched on code against the
     * template's bank code.
     */
    public final List bankList;

    public WireCaltaRoListener(
            WireTemplateManager wireTemplateManager,
            WireTemplatesCallbackAdapter wireTemplatesCallback,
            List accountList,
            List categories) {
        owner = wireTemplateManager;
        callback = wireTemplatesCallback;
        sourceAccounts = accountList;
        bankList = categories;
    }

    public void onResponse(RBCGetWireCaltaRoResponseDTO response) {
        List<WireTransferTemplateData> dto = response.getWireTransferTemplateData();

        List<Account> sources = sourceAccounts;
        List<TransferCategory> categoryList = bankList;
        List<WireTransferTemplate> newTemplates = new ArrayList<WireTransferTemplate>();
        if (dto != null) {
            for (WireTransferTemplateData data : dto) {
                try {
                    WireTransferTemplate template = new WireTransferTemplate();

                    // Field values
                    template.setTemplateId(data.getTemplateId());

                    String name = data.getTemplateName();
                    // The template name changes only when the response name is present and differs
                    // ignoring case.
                    if (name != null && !name.equalsIgnoreCase(template.getTemplateName())) {
                        template.setTemplateName(name);
                    }

                    // A null beneficiary throws NullPointerException here, and the entry is
                    // dropped.
                    template.setBeneficiaryName(data.getBeneficiary().getName());
                    template.setBeneficiaryAccountNumber(data.getBeneficiary().getAccountNumber());

                    if (data.getBeneficiary().getAddress() != null) {
                        template.setAddress1(data.getBeneficiary().getAddress().getAddress1());

                        // The flag is read again for each entry that has an address, and it
                        // decides both address2 and the country code.
                        boolean cityCountryDisabled = SessionManager.getInstance().getConfig().getBoolean("wire_transfer.template.CITY_COUNTRY.disabled");


                        // If cityCountry is disabled, address3 goes into address2
                        if( !cityCountryDisabled ){
                            template.setAddress2(data.getBeneficiary().getAddress().getAddress2());
                        }else {
                            template.setAddress2(data.getBeneficiary().getAddress().getAddress3());
                        }

                        // Each entry with an address gets a fresh BankOption, so country label and
                        // code start at its defaults. The label is taken from the country ISO when
                        // that is non-empty.
                        template.setCountry(new BankOption());
                        if (!StringUtils.isEmpty(data.getBeneficiary().getAddress().getCountryISO())) {
                            template.getCountry().label = data.getBeneficiary().getAddress().getCountryISO();
                        }
                        if( !cityCountryDisabled ){
                            if(!StringUtils.isEmpty(data.getBeneficiary().getAddress().getAddress3())){
                                template.getCountry().code = data.getBeneficiary().getAddress().getAddress3();
                            }
                        }else{
                            if(!StringUtils.isEmpty(data.getBeneficiary().getAddress().getCountryName())){
                                template.getCountry().code = data.getBeneficiary().getAddress().getCountryName();
                            }
                        }
                    }
                    // Without beneficiary bank details the beneficiary bank stays unset.
                    if (data.getBeneficiaryBankDetails() != null) {
                        // A new BankDetails object is filled and then set on the template.
                        final BankDetails details = new BankDetails();
                        // readBankDetails fills the fresh BankDetails from the response data
                        // before it is attached.
                        WireTemplateManager.readBankDetails(details, data.getBeneficiaryBankDetails());
                        template.setBeneficiaryBank(details);
                    }
                    // The intermediary bank is optional in the same way, and each bank gets its
                    // own BankDetails object.
                    if (data.getIntermediaryBankDetails() != null) {
                        final BankDetails details = new BankDetails();
                        WireTemplateManager.readBankDetails(details, data.getIntermediaryBankDetails());
                        template.setIntermediaryBank(details);
                    }
                    // The first account whose accountName equals the source account id is kept.
                    for (Account account : sources) {
                        if (account.accountName.equals(data.getSourceAccountId())) {
                            template.setSourceAccount(account);
                            break;
                        }
                    }
                    // The first category whose code equals the bank code is kept, and with no
                    // match the category stays unset.
                    for (TransferCategory transferCategory : categoryList) {
                        if (transferCategory.code.equals(data.getBankCode())) {
                            template.setTransferCategory(transferCategory);
                            break;
                        }
                    }
                    // Unlike the C2C listener, a null amount throws NullPointerException here and
                    // drops the entry.
                    template.setAmount(new Money(data.getAmount().getAmountInCents(), data.getAmount().getCurrency()));

                    template.setReference(data.getSenderNote());
                    template.setClientMemo(data.getClientMemo());

                    String sequenceId = data.getSequenceId();
                    // The sequence id replaces the default only when present and different
                    // ignoring case.
                    if (sequenceId != null && !sequenceId.equalsIgnoreCase(template.getSequenceId())) {
                        template.setSequenceId(sequenceId);
                    }

                    // Fee Payer field
                    if (data.getSwiftCharges() != null) {
                        // If parseCode throws IllegalArgumentException, the entry is dropped;
                        // without SWIFT charges the fee payer keeps its default.
                        template.setFeePayer(FeePayer.parseCode(data.getSwiftCharges()));
                    }

                    // Reset dirty flag
                    template.setDirty(false);

                    newTemplates.add(template);
                } catch (IllegalArgumentException e) {
                    String.format("Exception parsing fields to convert WireTransferTemplate: %s", e);
                } catch (NullPointerException e) {
                    String.format("Exception parsing fields to convert WireTransferTemplate: %s", e);
                }
            }
        }
        // The WireCaltaRo is reached through two delegate steps; the ACH listener uses three.
        WireCaltaRo templateManagerInstance =
                ((WireTemplatesCallbackAdapter) callback).delegate.delegate.outer.templates;
        templateManagerInstance.wireTemplates = newTemplates;

        // The countries fetch starts only after the templates are stored, and it reports through a
        // loader callback wrapping the same adapter.
        templateManagerInstance.wireRulesService.fetchCountries(new WireTemplatesLoaderCallback((WireTemplatesCallbackAdapter) callback));
    }
}
