/*
 * Holds the C2C form's state and loaders and fills the form once both list loads finish.
 * submitTransfer applies a configured default bank and an empty amount, gives the draft to the
 * fragment's form state, and when the fragment holds an existing transfer record copies its
 * account, bank, names, amount, schedule, date, memo and notes into the draft before refreshing
 * the form and registering text watchers. buildCurrencyNames turns the loaded currencies into
 * picker entries.
 */
package app.transfer.wire;

import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import account.Account;
import app.network.callbacks.ExchangeRateService;
import app.network.callbacks.PayeeService2;
import app.network.callbacks.SystemCodeService;
import app.network.callbacks.TransferCurrenciesService;
import app.payments.pending.Money;
import app.payments.pending.WireTransfer;
import app.root.StringUtils;
import app.session.SessionManager;
import app.transfer.model.RecurrenceType;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferDraft;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferSummary;
import app.transfers.model.Recurrence;
import app.util.NullableStrings;

public final class C2cTransferPresenter {

    public boolean loading = false;
    public boolean confirming = false;
    public TransferDraft transfer = new TransferDraft();
    public List<Account> accounts;
    public List<TransferCategory> bankCodes;
    public List<StringHolder> currencies;
    public TransferSummary template;
    public List<TransferFrequency> frequencies;

    /**
     * Type of the holder the rate callback keeps; it is cast to TransferFragmentHolder to reach
     * the fragment.
     */
    public interface C2cLoadHolder {}

    /**
     * Type the list callbacks pass to submitTransfer; it must be a
     * C2CTransferFragment.LoadHandler, since submitTransfer casts it.
     */
    public interface C2cFragmentHolder {}

    /**
     * Told the outcome of submitting the C2C transfer.
     */
    public interface C2cConfirmHolder {
        void showResultState();

        void handleFailureResult(app.errors2.ServiceError error);
    }

    // counts the finished list loads; the form is filled when it reaches 2
    public AtomicInteger pendingLoads;

    // Loaders
    public final SystemCodeService frequencyLoader = new SystemCodeService(Application.instance);
    public final TransferCurrenciesService currencyLoader = new TransferCurrenciesService(Application.instance);
    public final PayeeService2 confirmLoader = new PayeeService2(Application.instance);
    public final ExchangeRateService feeLoader = new ExchangeRateService(Application.instance);

    public void cancelLoaders() {
        frequencyLoader.cancel();
        currencyLoader.cancel();
        confirmLoader.cancel();
        feeLoader.cancel();
    }

    /**
     * Called with the holder by whichever list callback counts second; the edit path reads
     * formState's accounts and frequencies, which must be set by then.
     */
    public void submitTransfer(C2cFragmentHolder holder) {
        loading = true;
        String defaultBank = SessionManager.getInstance().config.getString("c2c_transfer.defaults.bank_code");
        if (!StringUtils.isEmpty(defaultBank) && transfer.category == null) {
            // bankCodes must be loaded here. There is no break, so the last case-insensitive match
            // wins, and only while no category is set.
            for (TransferCategory bank : bankCodes) {
                if (bank.code.equalsIgnoreCase(defaultBank)) {
                    transfer.setCategory(bank);
                }
            }
        }
        if (transfer.amount == null) {
            Money zero = new Money("", "");
            transfer.setAmount(zero);
        }
        // Cleared so the defaults are not counted as a change.
        transfer.dirty = false;

        C2CTransferFragment fragment = ((C2CTransferFragment.LoadHandler) holder).fragment;
        // formState is itself a C2cTransferPresenter; from here its draft is this presenter's
        // draft, so model below is the same object, while accounts, bank codes and frequencies are
        // read from formState.
        fragment.formState.transfer = transfer;

        fragment.setupDialogs();
        C2cTransferPresenter formState = fragment.formState;
        WireTransfer route = fragment.transferRecord;
        if (route != null) {
            TransferDraft model = formState.transfer;
            // An existing record's amount is marked validated from the start.
            model.amountValidated = true;
            List<Account> accounts = formState.accounts;
            Account selectedAccount = route.account;
            Account selected = null;
            // Accounts match by exact number and only when both numbers are non-empty; with no
            // match the source account is left as it is.
            for (Account account : accounts) {
                if (!StringUtils.isEmpty(account.accountNumber) && !StringUtils.isEmpty(selectedAccount.accountNumber)) {
                    if (account.accountNumber.equals(selectedAccount.accountNumber)) {
                        selected = account;
                        break;
                    }
                }
            }
            // With bank codes disabled the category is left as the default or earlier value;
            // otherwise an exact code match is set, or null when none matches.
            if (!fragment.bankCodeDisabled) {
                List<TransferCategory> bankCodes = fragment.formState.bankCodes;
                String bankCode = route.bankCode;
                TransferCategory selectedBank = null;
                for (TransferCategory bank : bankCodes) {
                    if (bank.code.equals(bankCode)) {
                        selectedBank = bank;
                        break;
                    }
                }
                model.setCategory(selectedBank);
            }

            model.editing = true;
            model.reference = route.memo;
            model.setRecipientName(route.beneficiaryName);
            model.setRecipientAccount(route.purpose);
            // The source account changes only when a match exists and differs, and then dirty is
            // set.
            if (selected != null && !selected.equals(model.sourceAccount)) {
                model.sourceAccount = selected;
                model.dirty = true;
            }
            model.setAmount(route.amount);

            TransferFrequency defaultType;
            // Any recurringStatus other than nonRecurringTransfer, null included, takes the
            // recurring branch.
            if (!"nonRecurringTransfer".equals(fragment.recurringStatus)) {
                Recurrence recurrence = route.frequency;
                defaultType = TransferFrequency.ONE_OFF;
                TransferFrequency entity = null;
                String frequency = recurrence.getFrequencyDescription();
                for (TransferFrequency type : formState.frequencies) {
                    // Descriptions match ignoring case, and an unknown description falls back to
                    // ONE_OFF.
                    if (type.description.equalsIgnoreCase(frequency)) {
                        entity = type;
                        break;
                    }
                }
                if (entity == null) {
                    entity = defaultType;
                }
                if (!entity.equals(model.frequency)) {
                    model.frequency = entity;
                    model.dirty = true;
                }

                RecurrenceType status = null;
                if (recurrence.isIndefinite()) {
                    status = RecurrenceType.ONGOING;
                } else {
                    status = RecurrenceType.NUMBER_OF_PAYMENTS;
                }
                // A change of status marks the draft dirty, and a change to ONGOING also resets
                // repeatCount to 0.
                if (status != null && !status.equals(model.status)) {
                    if (status.equals(RecurrenceType.ONGOING) && model.repeatCount != 0) {
                        model.repeatCount = 0;
                        model.dirty = true;
                    }
                    model.status = status;
                    model.dirty = true;
                }
                if (RecurrenceType.NUMBER_OF_PAYMENTS.equals(model.status)) {
                    // The limit is parsed from getUntil, e.g. "6" gives repeatCount 6; text that
                    // is not a number throws NumberFormatException before the form is refreshed.
                    int count = Integer.parseInt(recurrence.getUntil());
                    if (count != model.repeatCount) {
                        model.repeatCount = count;
                        model.dirty = true;
                    }
                }
                model.recurringId = recurrence.getCount();
                // Only "singleInstance" edits one occurrence (and marks fees as validated).
                if ("singleInstance".equals(fragment.recurringStatus)) {
                    model.singleOccurrence = true;
                    model.feesValidated = true;
                }
            } else {
                // A non-recurring record always ends up with the ONE_OFF frequency.
                defaultType = TransferFrequency.ONE_OFF;
                if (!defaultType.equals(model.frequency)) {
                    model.frequency = defaultType;
                    model.dirty = true;
                }
            }
            model.setDate(route.effectiveDate);
            // A null or empty memo and intermediary bank are stored as empty strings, the latter
            // as notes.
            if (NullableStrings.isNullOrEmpty(route.memo)) {
                model.setMemo("");
            } else {
                model.setMemo(route.memo);
            }

            if (NullableStrings.isNullOrEmpty(route.intermediaryBank)) {
                model.setNotes("");
            } else {
                model.setNotes(route.intermediaryBank);
            }
            // Cleared last so the copied record counts as the unchanged starting state.
            model.dirty = false;
        }
        // Runs with or without a record, so a new form is also refreshed and gets its watchers.
        fragment.refreshForm();
        fragment.createWatchers();
        fragment.registerTextWatchers();
    }

    /**
     * Puts defaultLabel first and then each holder's text: two holders give three entries. When
     * currencies is null, the result is one empty string without the label.
     */
    public String[] buildCurrencyNames(String defaultLabel) {
        String[] entries;
        int offset = 0;
        if (currencies != null) {
            // One extra slot holds the label at index 0; currency texts follow in list order.
            entries = new String[currencies.size() + 1];
            entries[offset] = defaultLabel;
            offset++;
            for (StringHolder currency : currencies) {
                entries[offset] = currency.text;
                offset++;
            }
        } else {
            entries = new String[]{""};
        }
        return entries;
    }
}
