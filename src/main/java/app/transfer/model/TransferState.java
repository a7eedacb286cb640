package app.transfer.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import account.Account;
import app.payments.pending.Frequency;
import app.payments.pending.Money;

/**
 * The state of a wire transfer being entered: its schedule and recurrence, the amount, the source
 * account, the beneficiary and the banks, the memos and the exchange rate shown for it, and which
 * bank (beneficiary or intermediary) a bank search fills. dirty records that the user changed
 * something since the state was filled; the setters set it only when a value really changes.
 */
public class TransferState implements Serializable {

    /** The bank that a bank search is choosing. */
    public enum BankRole {
        BENEFICIARY,
        INTERMEDIARY
    }

    public BankRole role;
    public boolean dirty;

    // Schedule
    public Date effectiveDate;
    public Frequency frequency;
    public RecurrenceType recurrenceType;
    public boolean recurrenceValid;
    public int numberOfPayments;

    // Money and accounts
    public Money amount;
    public String currency;
    public boolean currencyChanged;
    public Account sourceAccount;
    public Frequency bankCode;
    public FeePayer swiftCharges;

    // Beneficiary
    public String beneficiaryId;
    public String beneficiaryName;
    public String accountNumber;
    public String address1;
    public String address2;
    public String address3;
    public String city;
    public String cityCountry;
    public BankOption country;
    public List<BankOption> countries;
    public BankDetails beneficiaryBank;
    public BankDetails intermediaryBank;

    // Texts sent with the transfer
    public String purpose;
    public String reference;
    public String paymentInfo;
    public String optionalMessage;
    public String memo;
    public String clientMemo;
    public boolean clientMemoInvalid;

    // Exchange rate
    public String exchangeRate;
    public String exchangeRateId;
    public boolean exchangeRateAccepted;
    public String rateText;
    public String inverseRateText;
    public boolean rateLocked;
    public String convertedAmount;
    public boolean superscriptRate;

    // Editing an existing transfer, and the outcome of sending it
    public boolean existingTransfer;
    public boolean singleTransfer;
    public String recurringTransferId;
    public String transferId;
    public String approvalId;
    public boolean approvalIdChanged;
    public boolean docsRequired;
    public String sessionId;
    public boolean hasError;
    public boolean readyForConfirmation;
    /** Transfer limits that apply to the transfer. */
    public List limits;

    public TransferState() {
    }

    private static boolean differs(Object current, Object value) {
        return value == null ? current != null : !value.equals(current);
    }

    public final void setEffectiveDate(Date date) {
        if (differs(effectiveDate, date)) {
            effectiveDate = date;
            dirty = true;
        }
    }

    public final void setFrequency(Frequency frequency) {
        if (differs(this.frequency, frequency)) {
            this.frequency = frequency;
            dirty = true;
        }
    }

    public final void setRecurrenceType(RecurrenceType recurrenceType) {
        if (differs(this.recurrenceType, recurrenceType)) {
            this.recurrenceType = recurrenceType;
            dirty = true;
        }
    }

    public final void setAmount(Money amount) {
        if (differs(this.amount, amount)) {
            this.amount = amount;
            dirty = true;
        }
    }

    public final void setCurrency(String currency) {
        if (differs(this.currency, currency)) {
            this.currency = currency;
            dirty = true;
        }
    }

    public final void setSourceAccount(Account account) {
        if (differs(sourceAccount, account)) {
            sourceAccount = account;
            dirty = true;
        }
    }

    public final void setBankCode(Frequency bankCode) {
        if (differs(this.bankCode, bankCode)) {
            this.bankCode = bankCode;
            dirty = true;
        }
    }

    public final void setSwiftCharges(FeePayer swiftCharges) {
        if (differs(this.swiftCharges, swiftCharges)) {
            this.swiftCharges = swiftCharges;
            dirty = true;
        }
    }

    public final void setBeneficiaryName(String name) {
        if (differs(beneficiaryName, name)) {
            beneficiaryName = name;
            dirty = true;
        }
    }

    public final void setAccountNumber(String number) {
        if (differs(accountNumber, number)) {
            accountNumber = number;
            dirty = true;
        }
    }

    public final void setAddress1(String address) {
        if (differs(address1, address)) {
            address1 = address;
            dirty = true;
        }
    }

    public final void setAddress3(String address) {
        if (differs(address3, address)) {
            address3 = address;
            dirty = true;
        }
    }

    public final void setCityCountry(String cityCountry) {
        if (differs(this.cityCountry, cityCountry)) {
            this.cityCountry = cityCountry;
            dirty = true;
        }
    }

    public final void setCountry(BankOption country) {
        if (differs(this.country, country)) {
            this.country = country;
            dirty = true;
        }
    }

    public final void setPurpose(String purpose) {
        if (differs(this.purpose, purpose)) {
            this.purpose = purpose;
            dirty = true;
        }
    }

    /** A memo differing only in letter case is not a change. */
    public final void setMemo(String memo) {
        if (memo != null && !memo.equalsIgnoreCase(this.memo)) {
            this.memo = memo;
            dirty = true;
        }
    }

    public final void setClientMemo(String clientMemo) {
        if (differs(this.clientMemo, clientMemo)) {
            this.clientMemo = clientMemo;
            dirty = true;
        }
    }

    /** The id returned once the transfer is accepted; not a user change. */
    public final void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    /** The session of a sign-in challenge that the transfer waits for; not a user change. */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** True once an amount above zero is entered. */
    public final boolean hasAmount() {
        return amount != null && amount.cents != null && amount.cents > 0L;
    }

    public boolean hasChanges() {
        return dirty;
    }

    /**
     * The fields every wire transfer needs: beneficiary name and account number, source account,
     * an amount above zero with its currency, a bank code, the fee payer, a complete beneficiary
     * bank and no rejected client memo.
     */
    public final boolean isValid() {
        return beneficiaryName != null && !beneficiaryName.isEmpty()
                && accountNumber != null && !accountNumber.isEmpty()
                && sourceAccount != null
                && amount != null && amount.cents != null && amount.cents > 0L
                && amount.currency != null && amount.currency.code != null && !amount.currency.code.isEmpty()
                && bankCode != null
                && swiftCharges != null
                && isComplete(beneficiaryBank)
                && !clientMemoInvalid
                && !hasError;
    }

    /** A bank can be used once it has a name and an id. */
    public static boolean isComplete(BankDetails bank) {
        return bank != null
                && bank.name != null && !bank.name.trim().isEmpty()
                && bank.bankId != null && !bank.bankId.trim().isEmpty();
    }
}
