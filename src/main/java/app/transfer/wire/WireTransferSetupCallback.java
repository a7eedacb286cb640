/*
 * Final step of the wire setup chain. Once countries arrive, it marks the WireTransferState ready,
 * applies defaults to its transfer record and hands that record to the fragment's controller. When
 * the fragment holds an existing WireTransfer, it copies that transfer's saved fields, banks and
 * recurrence into the record, matching accounts, bank codes and frequencies against the lists
 * loaded earlier. It reaches the state as owner.owner.owner and the fragment through the chain's
 * ResultListener. It ends by calling restoreState and turning currency editing off.
 */
package app.transfer.wire;

import app.errors2.ServiceError;
import app.network.callbacks.CountriesService;
import app.payments.pending.Money;
import app.payments.pending.WireTransfer;
import app.root.StringUtils;
import app.transfer.model.FeePayer;
import app.transfer.model.MobileTransferRecord;
import app.transfer.model.RecurrenceType;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferFrequency;
import app.transfers.model.Recurrence;
import app.transfers.model.WireTransferDetails;
import app.util.NullableStrings;

import account.Account;

import app.transfer.model.BankDetails;
import app.transfer.details.PostalAddress;

import com.obtelio.mobile.bud.transfers.ui.WireTransferFragment;

import app.session.SessionManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class WireTransferSetupCallback implements CountriesService.CountriesCallback {
    public final TransferListCallback owner;

    public WireTransferSetupCallback(TransferListCallback transferListCallback) {
        this.owner = transferListCallback;
    }

    @Override // app.network.callbacks.CountriesService.CountriesCallback
    public final void onSuccess(ArrayList countries) {
        Account account;
        String currency;
        WireTransferState wireTransferState = this.owner.owner.owner;
        wireTransferState.transfer.countries = countries;
        wireTransferState.ready = true;
        // The default bank code comes from session config and applies only when the record has no
        // bank yet. Matching ignores case and the loop does not stop at a match, so when several
        // banks match, the last is kept. For example, a config value of abc selects a bank with
        // code ABC.
        String defaultBankCode = SessionManager.getInstance().config.getString("wire_transfer.defaults.bank_code");
        if (!StringUtils.isEmpty(defaultBankCode) && this.owner.owner.owner.transfer.bankCode == null) {
            Iterator<TransferCategory> bankIterator = this.owner.owner.owner.banks.iterator();
            while (bankIterator.hasNext()) {
                TransferCategory next = bankIterator.next();
                if (next.code.equalsIgnoreCase(defaultBankCode)) {
                    this.owner.owner.owner.transfer.setBankCode(next);
                }
            }
        }
        // Ensures the record has a Money amount, with empty fields, when none was set.
        if (this.owner.owner.owner.transfer.amount == null) {
            Money money = new Money("", "");
            this.owner.owner.owner.transfer.setAmount(money);
        }
        MobileTransferRecord mobileTransferRecord = this.owner.owner.owner.transfer;
        // Resets the change flag after the defaults above, so the record starts as unchanged.
        mobileTransferRecord.dirty = false;
        WireTransferFragment wireTransferFragment = ((WireTransferFragment.ErrorCallback) this.owner.owner.listener).fragment;
        // From here the controller's transfer and the state's transfer are this same object, so
        // the edits below reach both.
        wireTransferFragment.transferController.transfer = mobileTransferRecord;
        TransferCategory transferCategory = null;
        WireTransfer wireTransfer = wireTransferFragment.transfer;
        // Only when editing a saved transfer; otherwise the record keeps the defaults above.
        if (wireTransfer != null) {
            WireTransferDetails wireTransferDetails = wireTransfer.recurrence;
            // The saved transfer must carry recurrence details with a beneficiary address, as both
            // are read without null checks.
            PostalAddress postalAddress = wireTransferDetails.beneficiary.address;
            mobileTransferRecord.existingTransfer = true;
            // Matches the source account by account number, and both numbers must be non-empty.
            // With no match, account stays null and the record's account is set to null.
            Iterator<Account> accountIterator = wireTransferFragment.transferController.sourceAccounts.iterator();
            while (true) {
                if (!accountIterator.hasNext()) {
                    account = null;
                    break;
                }
                account = accountIterator.next();
                if (!StringUtils.isEmpty(account.accountNumber) && !StringUtils.isEmpty(wireTransfer.account.accountNumber) && account.accountNumber.equals(wireTransfer.account.accountNumber)) {
                    break;
                }
            }
            // The bank match is exact and case-sensitive, unlike the default bank above, and the
            // first match wins. With no match, setBankCode receives null.
            Iterator<TransferCategory> bankIterator = wireTransferFragment.transferController.banks.iterator();
            while (true) {
                if (bankIterator.hasNext()) {
                    TransferCategory bank = bankIterator.next();
                    if (bank.code.equals(wireTransfer.bankCode)) {
                        transferCategory = bank;
                        break;
                    }
                } else {
                    break;
                }
            }
            mobileTransferRecord.setMemo(wireTransfer.memo);
            mobileTransferRecord.setBeneficiaryName(wireTransfer.beneficiaryName);
            mobileTransferRecord.setPurpose(wireTransfer.purpose);
            mobileTransferRecord.setSourceAccount(account);
            mobileTransferRecord.setAmount(wireTransfer.amount);
            mobileTransferRecord.setBankCode(transferCategory);
            // The beneficiary's account number, and its address as the form shows it (first line
            // and city/country).
            mobileTransferRecord.setAccountNumber(wireTransferDetails.beneficiary.accountNumber);
            mobileTransferRecord.setAddress1(postalAddress.line1);
            mobileTransferRecord.setCityCountry(postalAddress.cityCountry);
            mobileTransferRecord.setSwiftCharges(FeePayer.parseCode(wireTransferDetails.swiftCharges));
            // The saved beneficiary bank (bank id, id type, name, address) is always taken over, as
            // a bank lookup would store it. The saved intermediary bank replaces the current one
            // only when the transfer has one, so without it the current one is kept.
            mobileTransferRecord.beneficiaryBank = wireTransferDetails.bankDetails;
            if (wireTransferDetails.intermediaryBankDetails != null) {
                mobileTransferRecord.intermediaryBank = wireTransferDetails.intermediaryBankDetails;
            }
            WireTransferFragment.fillTransferRequest(mobileTransferRecord.beneficiaryBank, wireTransferDetails.bankDetails);
            BankDetails bankDetails = wireTransferDetails.intermediaryBankDetails;
            if (bankDetails != null) {
                WireTransferFragment.fillTransferRequest(mobileTransferRecord.intermediaryBank, bankDetails);
            }
            // Any transferType other than nonRecurringTransfer, including null, reads the saved
            // recurrence.
            if (!"nonRecurringTransfer".equals(wireTransferFragment.transferType)) {
                Recurrence recurrence = wireTransfer.frequency;
                String frequencyDescription = recurrence.getFrequencyDescription();
                // ONE_OFF is the fallback when no loaded frequency has a description equal to the
                // saved one. For example, a saved description of Monthly picks the loaded
                // frequency described as Monthly, while an unmatched description leaves ONE_OFF.
                TransferFrequency transferFrequency = TransferFrequency.ONE_OFF;
                Iterator<TransferFrequency> frequencyIterator = wireTransferFragment.transferController.paymentFrequencies.iterator();
                while (true) {
                    if (frequencyIterator.hasNext()) {
                        TransferFrequency frequency = frequencyIterator.next();
                        if (frequency.description.equals(frequencyDescription)) {
                            transferFrequency = frequency;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                mobileTransferRecord.setFrequency(transferFrequency);
                // An indefinite recurrence becomes ONGOING; any other becomes NUMBER_OF_PAYMENTS,
                // whose count is read next.
                mobileTransferRecord.setRecurrenceType(recurrence.isIndefinite() ? RecurrenceType.ONGOING : RecurrenceType.NUMBER_OF_PAYMENTS);
                if (RecurrenceType.NUMBER_OF_PAYMENTS.equals(mobileTransferRecord.recurrenceType)) {
                    // getUntil must hold a decimal integer, or parseInt throws
                    // NumberFormatException. Example: until "12" with numberOfPayments 6 stores
                    // 12.
                    int paymentCount = Integer.parseInt(recurrence.getUntil());
                    if (paymentCount != mobileTransferRecord.numberOfPayments) {
                        mobileTransferRecord.numberOfPayments = paymentCount;
                        mobileTransferRecord.dirty = true;
                    }
                }
                mobileTransferRecord.recurringTransferId = recurrence.getCount();
                // singleInstance marks the record as a single transfer; other recurring types
                // leave singleTransfer as it was.
                if ("singleInstance".equals(wireTransferFragment.transferType)) {
                    mobileTransferRecord.singleTransfer = true;
                }
            } else {
                // A non-recurring transfer gets ONE_OFF and a single-transfer mark regardless of
                // its saved recurrence.
                mobileTransferRecord.setFrequency(TransferFrequency.ONE_OFF);
                mobileTransferRecord.singleTransfer = true;
            }
            mobileTransferRecord.setEffectiveDate(wireTransfer.effectiveDate);
            // A null or empty currency or note is stored as an empty string, so the record never
            // holds null for either.
            if (NullableStrings.isNullOrEmpty(wireTransfer.currency)) {
                currency = "";
            } else {
                currency = wireTransfer.currency;
            }
            mobileTransferRecord.setCurrency(currency);
            mobileTransferRecord.setNotes(NullableStrings.isNullOrEmpty(wireTransfer.notes) ? "" : wireTransfer.notes);
            // Clears the flag after loading, so a record filled from a saved transfer starts as
            // unchanged.
            mobileTransferRecord.dirty = false;
        }
        // Runs for new and existing transfers alike, once the record is complete; currency editing
        // is then off in both cases.
        wireTransferFragment.restoreState();
        wireTransferFragment.currencyEnabled = false;
    }

    @Override // app.network.callbacks.CountriesService.CountriesCallback
    public final void onFailure(ServiceError serviceError) {
        ((WireTransferFragment.ErrorCallback) this.owner.owner.listener).onError(serviceError);
    }
}
