/*
 * Completes the ACH form load once currencies arrive: it stores them on the presenter, applies a
 * configured default bank and an empty amount where none is set, and shares the presenter's
 * transfer with the fragment's model. When the fragment holds an existing wire transfer, that
 * transfer's account, bank, fee entry, beneficiary, schedule, date, memo and purpose are copied
 * in, then dirty is cleared. The presenter is reached through holder.parent and the fragment
 * through holder.holder, which must be an ACHTransferFragment.LoadHandler.
 */
package app.transfer.wire;

import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;

import java.util.ArrayList;
import java.util.List;

import account.Account;
import feedback.ProgressHelper;
import app.ui.flow.ErrorDialogHandler;
import app.errors2.ServiceError;
import app.network.callbacks.TransferCurrenciesService;
import app.payments.pending.Money;
import app.payments.pending.WireTransfer;
import app.root.StringUtils;
import app.session.SessionManager;
import app.transfer.model.BankDetails;
import app.transfer.details.PostalAddress;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferFrequency;
import app.transfer.model.RecurrenceType;
import app.transfers.model.Recurrence;
import app.util.NullableStrings;

/**
 * Second step of the ACH load. It runs after AchTransferDataCallback has stored the frequencies,
 * then fills the form.
 */
public final class AchTransferLoadCallback implements TransferCurrenciesService.TransferCurrenciesCallback {

    /**
     * The first-step callback, kept for its presenter and its load holder rather than for any
     * behaviour.
     */
    public final AchTransferDataCallback holder;

    public AchTransferLoadCallback(AchTransferDataCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onError(ServiceError error) {
        // On failure the form is not filled; the error goes to the fragment's progress helper with
        // a dialog handler built on the fragment.
        ACHTransferFragment fragment = ((ACHTransferFragment.LoadHandler) holder.holder).fragment;
        ProgressHelper errorPresenter = fragment.progressHelper;
        errorPresenter.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
        errorPresenter.handleError(error);
    }

    @Override
    public void onSuccess(ArrayList<StringHolder> currencies) {
        holder.parent.currencies = currencies;
        holder.parent.loading = true;

        // The default applies only while no category is set; there is no break, so the last
        // case-insensitive match in the presenter's bankCodes wins, and that list must already be
        // set.
        String defaultBank = SessionManager.getInstance().config.getString("ach_transfer.defaults.bank_code");
        if (!StringUtils.isEmpty(defaultBank) && holder.parent.transfer.category == null) {
            for (var category : holder.parent.bankCodes) {
                if (category.code.equalsIgnoreCase(defaultBank)) {
                    holder.parent.transfer.setCategory(category);
                }
            }
        }
        // An empty Money keeps the amount non-null for the form.
        if (holder.parent.transfer.amount == null) {
            Money zero = new Money("", "");
            holder.parent.transfer.setAmount(zero);
        }

        // Cleared so that applying defaults is not counted as a change.
        holder.parent.transfer.dirty = false;

        ACHTransferFragment fragment = ((ACHTransferFragment.LoadHandler) holder.holder).fragment;
        // Fragment and presenter now share one transfer object, so every setter below is seen
        // through the fragment's model as well.
        fragment.transferModel.transfer = holder.parent.transfer;

        if (fragment.transfer != null) {
            WireTransfer wireTransfer = fragment.transfer;
            List<BankDetails> banks = fragment.transferModel.beneficiaryBanks;
            BankDetails fee = wireTransfer.wireType.bankDetails;
            // Stays an empty BankDetails when no beneficiary bank has the same bankId.
            BankDetails resCharges = new BankDetails();
            for (BankDetails charges : banks) {
                if (charges.bankId.equals(fee.bankId)) {
                    resCharges = charges;
                    break;
                }
            }

            holder.parent.transfer.loading = true;
            holder.parent.transfer.locked = true;
            List<Account> accounts = fragment.transferModel.accounts;
            Account selectedAccount = fragment.transfer.account;
            Account res = null;
            // Accounts match by exact number and only when both numbers are non-empty; with no
            // match the source account is set to null.
            for (Account account : accounts) {
                if (!StringUtils.isEmpty(account.accountNumber) && !StringUtils.isEmpty(selectedAccount.accountNumber)) {
                    if (account.accountNumber.equals(selectedAccount.accountNumber)) {
                        res = account;
                        break;
                    }
                }
            }

            List<TransferCategory> bankCodes = fragment.transferModel.bankCodes;
            String bankCode = fragment.transfer.bankCode;
            TransferCategory selectedBank = null;
            // Bank codes match exactly here, not ignoring case, and a miss sets the category to
            // null, replacing any default chosen above.
            for (TransferCategory bank : bankCodes) {
                if (bank.code.equals(bankCode)) {
                    selectedBank = bank;
                    break;
                }
            }
            holder.parent.transfer.setRecipientName(wireTransfer.memo);
            holder.parent.transfer.setReference(wireTransfer.beneficiaryName);
            holder.parent.transfer.setComment(wireTransfer.purpose);
            holder.parent.transfer.setSourceAccount(res);
            holder.parent.transfer.setAmount(wireTransfer.amount);
            holder.parent.transfer.setCategory(selectedBank);
            holder.parent.transfer.setFee(resCharges);

            PostalAddress data = wireTransfer.wireType.beneficiary.address;
            holder.parent.transfer.setDestinationName(data.line1);
            holder.parent.transfer.setDestinationBank(data.line2);
            holder.parent.transfer.setDestinationCountry(wireTransfer.wireType.beneficiary.country);
            holder.parent.transfer.setDestinationAccount(data.line3);

            // Any scheduleType other than nonRecurringTransfer, null included, takes the recurring
            // branch.
            if (!"nonRecurringTransfer".equals(fragment.scheduleType)) {
                Recurrence recurrence = wireTransfer.frequency;
                TransferFrequency defaultType = TransferFrequency.ONE_OFF;
                List<TransferFrequency> types = fragment.transferModel.frequencies;
                String frequency = recurrence.getFrequencyDescription();
                // Frequencies match by exact description; with no match the type stays ONE_OFF.
                for (TransferFrequency type : types) {
                    if (type.description.equals(frequency)) {
                        defaultType = type;
                        break;
                    }
                }
                holder.parent.transfer.setType(defaultType);

                RecurrenceType status = recurrence.isIndefinite() ? RecurrenceType.ONGOING : RecurrenceType.NUMBER_OF_PAYMENTS;
                holder.parent.transfer.setStatus(status);

                if (RecurrenceType.NUMBER_OF_PAYMENTS.equals(holder.parent.transfer.status)) {
                    // The limit comes from getUntil as text, e.g. "12" sets repeatCount to 12;
                    // text that is not a number throws NumberFormatException and the form is not
                    // populated.
                    int count = Integer.parseInt(recurrence.getUntil());
                    if (count != holder.parent.transfer.repeatCount) {
                        holder.parent.transfer.repeatCount = count;
                        holder.parent.transfer.dirty = true;
                    }
                }
                holder.parent.transfer.note = recurrence.getCount();
                // Both singleInstance and the non-recurring branch set sendReceipt.
                if ("singleInstance".equals(fragment.scheduleType)) {
                    holder.parent.transfer.sendReceipt = true;
                }
            } else {
                holder.parent.transfer.setType(TransferFrequency.ONE_OFF);
                holder.parent.transfer.sendReceipt = true;
            }
            holder.parent.transfer.setDate(wireTransfer.effectiveDate);

            // A null or empty memo and intermediary bank are stored as empty strings.
            if (NullableStrings.isNullOrEmpty(wireTransfer.memo)) {
                holder.parent.transfer.setMemo("");
            } else {
                holder.parent.transfer.setMemo(wireTransfer.memo);
            }
            if (NullableStrings.isNullOrEmpty(wireTransfer.intermediaryBank)) {
                holder.parent.transfer.setPurpose("");
            } else {
                holder.parent.transfer.setPurpose(wireTransfer.intermediaryBank);
            }
            // Cleared last so the copied values count as the unchanged starting state.
            holder.parent.transfer.dirty = false;
        }

        // Runs for new and existing transfers alike, after the model holds the transfer; source
        // account choice is turned off in both cases.
        fragment.populateFields();
        fragment.sourceAccountsEnabled = false;
    }
}
