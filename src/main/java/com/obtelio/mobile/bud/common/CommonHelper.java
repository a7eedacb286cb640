/*
 * Gathers shared helpers for four jobs: validating and unpacking numeric codes, turning transfer
 * results into localized messages, converting service account data into Account models, and
 * adjusting views and their elevation shadows. Code parsing flows from parseValidatedCode, which
 * decodes the string and verifies a Luhn check digit through computeCheckDigit, into
 * decodeActivationCode, which splits the number into seven bytes and reads flags from the last
 * one. Account conversion recurses through child accounts and pulls optional balances through
 * findBalance. The message helpers read strings from Application.instance, and the elevation
 * helpers read and write the state object held by an ElevatedDrawable background.
 */
package com.obtelio.mobile.bud.common;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.models.accounts.AdditionalBalanceData;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCAccount;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransaction;
import com.obtelio.mobile.volleyws.messages.models.accounts.RBCTransferAccount;

import account.Account;
import account.AccountKind;
import account.AccountLink;
import account.ProductType;
import app.dialogs.ActionCallback;
import app.elevation.ElevationOverlayProvider;
import app.factory.ValueFactory;
import app.json.JsonConverter;
import otp.ActivationCode;
import codec.ByteCodec;
import app.payments.pending.Money;
import app.payments.pending.TransferAction;
import shape.AlternateCommonHelper;
import shape.DefaultCommonHelper;
import shape.ElevatedDrawable;
import com.google.android.material.shape.ShapePath;
import app.transfer.model.TransferType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An instance acts as an ActionCallback whose run ends the process, and as a ValueFactory that
 * produces insertion-ordered maps; createByType decides which of two subclasses is built.
 */
@SuppressWarnings({"UnusedDeclaration", "unused"})
public class CommonHelper implements ActionCallback, ValueFactory {

    public static final String[] rootManagementPackages = new String[]{
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.sampledev.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su"};
    public static final String[] hackingToolPackages = new String[]{
            "com.sampledev.rommanager",
            "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine"};
    // Every entry here ends with a slash; the entries in rootSearchPaths below do not.
    public static final String[] rootBinaryPaths = new String[]{
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/"};
    public static final String[] rootSearchPaths = new String[]{
            "/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin", "/etc"};

    public static final String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};

    public static JsonConverter helper;

    public static CommonHelper instance;


    // Computes the Luhn check digit for the lowest numDigits decimal digits of payload. Digits are
    // taken from the right, and the first one taken is doubled because the check digit will sit to
    // its right. Digits beyond numDigits are ignored, and missing high digits count as zeros.
    // Example: payload 7992739871 with numDigits 10 doubles 1, 8, 3, 2 and 9 to 2, 7, 6, 4 and 9,
    // sums to 67, and returns 10 - 7 = 3.
    public static int computeCheckDigit(int numDigits, long payload) {
        int checkDigitsSum = 0;
        boolean isSecondDigit = true;
        while (numDigits-- > 0) {
            int digit = (int) (payload % 10);
            payload /= 10; // Integer division truncates
            if (isSecondDigit) {
                // LUHN_DOUBLE maps a digit to the digit sum of its double, so 7 becomes 14 and
                // then 1 + 4 = 5.
                digit = LUHN_DOUBLE[digit];
            }
            checkDigitsSum += digit;
            isSecondDigit = !isSecondDigit;
        }

        // A sum ending in 0 needs check digit 0. Otherwise the method returns the digit that tops
        // the sum up to the next multiple of ten, so the result is always 0 to 9.
        checkDigitsSum %= 10;
        return (checkDigitsSum > 0) ? 10 - checkDigitsSum : checkDigitsSum;
    }
    // Index d holds the digit sum of 2 * d, and only indexes 0 to 9 exist. A negative payload
    // would give a negative remainder and index out of range, which is why parseValidatedCode
    // rejects negative payloads before calling computeCheckDigit.
    public static final int[] LUHN_DOUBLE = new int[]{0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    // Index n holds 10^n, for reducing an OTP to n decimal digits (n from 0 to 9).
    public static final int[] POWERS_OF_TEN = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000,
            10000000, 100000000, 1000000000};

    // Decodes encodedCode with ByteCodec, then requires exactly expectedLength characters, the
    // last of which is a decimal check digit over the rest. Returns the payload without the check
    // digit as a non-negative long, and every failure surfaces as IllegalArgumentException.
    // Example: with expectedLength 11, a decoded 79927398713 yields 7992739871.
    public static long parseValidatedCode(int expectedLength, String encodedCode) {
        String code = ByteCodec.decode(encodedCode);
        if (code.length() != expectedLength) {
            throw new IllegalArgumentException(
                    "Given code does not have the correct number of digits");
        }

        String payload = code.substring(0, code.length() - 1);
        // charAt gives the character code, so the range test compares against '0' and '9' before
        // subtracting '0' to get the digit value.
        int checkDigit = code.charAt(code.length() - 1);
        if ('0' > checkDigit || checkDigit > '9') {
            throw new IllegalArgumentException("'" + (char) checkDigit
                    + "' is not a valid check digit");
        }
        checkDigit = checkDigit - '0';

        long numericPayload;
        try {
            // Long.parseLong accepts a leading minus sign, so the negative check turns a payload
            // such as -123 into the same not-a-number failure. An empty payload, as with
            // expectedLength 1, and one too large for a long also fail here.
            numericPayload = Long.parseLong(payload);
            if (numericPayload < 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("'" + code
                    + "' is not a valid code; it is not a number");
        }

        // The check covers expectedLength - 1 positions, so leading zeros in the payload still
        // count as digits even though the long drops them.
        int expectedCheckDigit = computeCheckDigit(expectedLength - 1, numericPayload);
        if (checkDigit != expectedCheckDigit) {
            throw new IllegalArgumentException("'" + code
                    + "' is not a valid code; the check digit is incorrect");
        }
        return numericPayload;
    }

    public static ActivationCode decodeActivationCode(String activationCode) {
        // A 16-character code leaves a 15-digit payload below 10^15, which fits in the low 56
        // bits, so seven bytes hold it without loss.
        long numericPayload = parseValidatedCode(16, activationCode);

        int payloadLength = 7;
        byte[] binaryPayload = new byte[payloadLength];
        // Fills the array from the last index backwards with successive low bytes, so index 0 is
        // the most significant byte and index 6 the least. Example: payload 0x0102 gives the bytes
        // 0, 0, 0, 0, 0, 1, 2.
        for (int i = payloadLength - 1; i >= 0; i--) {
            // Masking with 0xFF keeps only the lowest eight bits before the cast, and the unsigned
            // shift then moves the next byte down.
            binaryPayload[i] = (byte) (numericPayload & 0x0FFL);
            numericPayload = numericPayload >>> 8;
        }

        ActivationCode result = new ActivationCode();
        // The least significant byte carries the flags: bit 0 sets controlFlag, and bit 1 picks an
        // 8-digit OTP over a 6-digit one. Example: a low byte of 0x03 gives controlFlag true and
        // otpLength 8, while 0x00 gives false and 6.
        byte controlByte = binaryPayload[6];
        if ((controlByte & 0x01) == 0x01) {
            result.controlFlag = true;
        }
        switch (controlByte & 0x02) {
            case 0:
                result.otpLength = 6;
                break;
            case 0x02:
                result.otpLength = 8;
                break;
            default:
                throw new IllegalArgumentException("'" + activationCode
                        + "' is not a valid activation code; "
                        + "invalid OTP length specified");
        }
        // The whole seven-byte array, flag byte included, is kept as the payload.
        result.payload = binaryPayload;

        return result;
    }

    // Inserts the separator after every separatorLength characters but never at the end. Example:
    // separator '-', number "1234567890" and length 4 give "1234-5678-90". separatorLength must be
    // non-zero, or the modulo throws ArithmeticException, and an empty number gives an empty
    // string.
    public static String insertSeparators(char separator, String number,
                                          int separatorLength) {
        // The extra 4 only sets the initial capacity; the buffer grows when more separators are
        // needed.
        StringBuffer buff = new StringBuffer(number.length() + 4);

        for (int i = 1; i <= number.length(); i++) {
            buff.append(number.charAt(i - 1));
            if ((i % separatorLength) == 0 && i < number.length()) {
                buff.append(separator);
            }
        }

        return buff.toString();
    }

    // Holds 10^0 through 10^8, one entry fewer than POWERS_OF_TEN.
    public static final int[] powersOfTen = {1, 10, 100, 1000, 10000,
            100000, 1000000, 10000000, 100000000 };

    public static void checkTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNegative(int num) {
        if (num < 0) {
            throw new IllegalArgumentException();
        }
    }

    // Works like checkNotNegative but puts the name and the value in the message, for example
    // "arraySize cannot be negative but was: -1".
    public static void checkNotNegativeNamed(int num, String name) {
        if (num < 0) {
            throw new IllegalArgumentException(new StringBuilder(name.length() + 40).append(name)
                    .append(" cannot be negative but was: ").append(num).toString());
        }
    }

    // Tests low first, so when low exceeds high any value below low returns low and every other
    // value returns high.
    public static int clamp(int value, int low, int high) {
        if (value < low) {
            return low;
        } else if (value > high) {
            return high;
        }
        return value;
    }


    // Maps 1 to AlternateCommonHelper and every other value, 0 included, to DefaultCommonHelper.
    // Each call builds a new instance.
    public static CommonHelper createByType(int appType)
    {
        switch (appType)
        {
            case 0:
                return new DefaultCommonHelper();

            case 1:
                return new AlternateCommonHelper();

            default:
                return new DefaultCommonHelper();
        }
    }

    // Returns the first entry whose type equals balanceType, converted to Money in the supplied
    // currency rather than any currency on the entry. A null list or no match gives null, so an
    // absent balance becomes a null field for the caller. balanceType must be non-null because
    // equals is called on it.
    public static Money findBalance(List<AdditionalBalanceData> balanceData,
                                    String balanceType, String currency) {
        if (balanceData != null) {
            for (AdditionalBalanceData data : balanceData) {
                if (balanceType.equals(data.getBalanceDataType())) {
                    return new Money(data.getAmount().getAmountInCents(), currency);
                }
            }
        }
        return null;
    }

    // Resolves text through Application.instance resources, so the application must already exist.
    // Branches are tested in order and the first match wins. Single actions give per-type
    // approved, released or deleted text, the _ALL actions give recurring text, and CANCEL and
    // REJECT each map to one message for all the listed types. Example: BILLPAY_TRANSFER with
    // RELEASE_ALL yields recurring_payment_released, while STOP_PAYMENT with CANCEL falls through
    // to unknown_action.
    public static String getTransferActionMessage(TransferType transferType, TransferAction transferAction) {
        String message = "";


        if (transferType == TransferType.C2C_TRANSFER && transferAction == TransferAction.APPROVE) {
            message = Application.instance.getResources().getString(R.string.transfer_approved);
        } else if (transferType == TransferType.C2C_TRANSFER && transferAction == TransferAction.RELEASE) {
            message = Application.instance.getResources().getString(R.string.transfer_released);
        } else if (transferType == TransferType.C2C_TRANSFER && transferAction == TransferAction.DELETE) {
            message = Application.instance.getResources().getString(R.string.transfer_deleted);
        } else if (transferType == TransferType.PERSONAL_TRANSFER && transferAction == TransferAction.APPROVE) {
            message = Application.instance.getResources().getString(R.string.transfer_approved);
        } else if (transferType == TransferType.PERSONAL_TRANSFER && transferAction == TransferAction.DELETE) {
            message = Application.instance.getResources().getString(R.string.transfer_deleted);
        } else if (transferType == TransferType.PERSONAL_TRANSFER && transferAction == TransferAction.RELEASE) {
            message = Application.instance.getResources().getString(R.string.transfer_released);
        } else if (transferType == TransferType.WIRE_TRANSFER && transferAction == TransferAction.APPROVE) {
            message = Application.instance.getResources().getString(R.string.transfer_approved);
        } else if (transferType == TransferType.WIRE_TRANSFER && transferAction == TransferAction.DELETE) {
            message = Application.instance.getResources().getString(R.string.transfer_deleted);
        } else if (transferType == TransferType.WIRE_TRANSFER && transferAction == TransferAction.RELEASE) {
            message = Application.instance.getResources().getString(R.string.transfer_released);
        } else if (transferType == TransferType.ACH_TRANSFER && transferAction == TransferAction.APPROVE) {
            message = Application.instance.getResources().getString(R.string.transfer_approved);
        } else if (transferType == TransferType.ACH_TRANSFER && transferAction == TransferAction.DELETE) {
            message = Application.instance.getResources().getString(R.string.transfer_deleted);
        } else if (transferType == TransferType.ACH_TRANSFER && transferAction == TransferAction.RELEASE) {
            message = Application.instance.getResources().getString(R.string.transfer_released);
        } else if (transferType == TransferType.BILLPAY_TRANSFER && transferAction == TransferAction.APPROVE) {
            message = Application.instance.getResources().getString(R.string.payment_approved);
        } else if (transferType == TransferType.BILLPAY_TRANSFER && transferAction == TransferAction.RELEASE) {
            message = Application.instance.getResources().getString(R.string.payment_released);
        } else if (transferType == TransferType.BILLPAY_TRANSFER && transferAction == TransferAction.DELETE) {
            message = Application.instance.getResources().getString(R.string.payment_deleted);
        } else if (transferType == TransferType.STOP_PAYMENT && transferAction == TransferAction.APPROVE) {
            message = Application.instance.getResources().getString(R.string.stop_payments_approved);
        } else if (transferType == TransferType.STOP_PAYMENT && transferAction == TransferAction.RELEASE) {
            message = Application.instance.getResources().getString(R.string.stop_payments_released);
        } else if (transferType == TransferType.STOP_PAYMENT && transferAction == TransferAction.DELETE) {
            message = Application.instance.getResources().getString(R.string.stop_payments_deleted);
        } else if ((transferType == TransferType.C2C_TRANSFER
                || transferType == TransferType.PERSONAL_TRANSFER
                || transferType == TransferType.ACH_TRANSFER
                || transferType == TransferType.WIRE_TRANSFER)
                & (transferAction == TransferAction.APPROVE_ALL)) {
            message = Application.instance.getResources().getString(R.string.recurring_transfer_approved);
        } else if ((transferType == TransferType.C2C_TRANSFER
                || transferType == TransferType.PERSONAL_TRANSFER
                || transferType == TransferType.ACH_TRANSFER
                || transferType == TransferType.WIRE_TRANSFER)
                & (transferAction == TransferAction.DELETE_ALL)) {
            message = Application.instance.getResources().getString(R.string.recurring_transfer_deleted);
        } else if ((transferType == TransferType.C2C_TRANSFER
                || transferType == TransferType.PERSONAL_TRANSFER
                || transferType == TransferType.ACH_TRANSFER
                || transferType == TransferType.WIRE_TRANSFER)
                & (transferAction == TransferAction.RELEASE_ALL)) {
            message = Application.instance.getResources().getString(R.string.recurring_transfer_released);
        } else if ((transferType == TransferType.BILLPAY_TRANSFER)
                & (transferAction == TransferAction.DELETE_ALL)) {
            message = Application.instance.getResources().getString(R.string.recurring_payment_deleted);
        } else if ((transferType == TransferType.BILLPAY_TRANSFER)
                & (transferAction == TransferAction.RELEASE_ALL)) {
            message = Application.instance.getResources().getString(R.string.recurring_payment_released);
        } else if ((transferType == TransferType.BILLPAY_TRANSFER)
                & (transferAction == TransferAction.APPROVE_ALL)) {
            message = Application.instance.getResources().getString(R.string.recurring_payment_approved);
        } else if (((transferType == TransferType.C2C_TRANSFER
                || transferType == TransferType.PERSONAL_TRANSFER
                || transferType == TransferType.ACH_TRANSFER
                || transferType == TransferType.WIRE_TRANSFER
                || transferType == TransferType.BILLPAY_TRANSFER)
                || transferType == TransferType.MULTI_WIRE_TRANSFER)
                & (transferAction == TransferAction.CANCEL)) {
            message = Application.instance.getResources().getString(R.string.transfer_deleted);
        } else if (((transferType == TransferType.C2C_TRANSFER
                || transferType == TransferType.PERSONAL_TRANSFER
                || transferType == TransferType.ACH_TRANSFER
                || transferType == TransferType.WIRE_TRANSFER
                || transferType == TransferType.BILLPAY_TRANSFER)
                || transferType == TransferType.MULTI_WIRE_TRANSFER)
                & (transferAction == TransferAction.REJECT)) {
            message = Application.instance.getResources().getString(R.string.transfer_Rejected);
        } else if (transferType == TransferType.MULTI_WIRE_TRANSFER && transferAction == TransferAction.APPROVE) {
            message = Application.instance.getResources().getString(R.string.transfer_approved);
        } else if (transferType == TransferType.MULTI_WIRE_TRANSFER && transferAction == TransferAction.DELETE) {
            message = Application.instance.getResources().getString(R.string.transfer_deleted);
        } else if (transferType == TransferType.MULTI_WIRE_TRANSFER && transferAction == TransferAction.RELEASE) {
            message = Application.instance.getResources().getString(R.string.transfer_released);
        } else {
            // Every pair not matched above, including a null type or action, ends here.
            message = Application.instance.getResources().getString(R.string.unknown_action);
        }

        return message;

    }

    // Takes the action from the transfers model package, not the pending-payments one used above.
    // CANCEL and CANCEL_SERIES are treated alike: BILLPAY_TRANSFER gives
    // recurring_payment_deleted, C2C, PERSONAL, ACH and WIRE give recurring_transfer_deleted, and
    // any other type or action keeps unknown_action. The constants are the receivers of equals, so
    // null arguments reach the default instead of throwing.
    public static String getCancelActionMessage(TransferType transferType, app.transfers.model.TransferAction action) {
        String message = Application.instance.getResources().getString(R.string.unknown_action);

        if ((TransferType.C2C_TRANSFER.equals(transferType))
                && (app.transfers.model.TransferAction.CANCEL.equals(action)
                || app.transfers.model.TransferAction.CANCEL_SERIES.equals(action))) {
            message = Application.instance.getResources().getString(R.string.recurring_transfer_deleted);
        } else if (TransferType.PERSONAL_TRANSFER.equals(transferType) && (app.transfers.model.TransferAction.CANCEL.equals(action)
                || app.transfers.model.TransferAction.CANCEL_SERIES.equals(action))) {
            message = Application.instance.getResources().getString(R.string.recurring_transfer_deleted);
        } else if (TransferType.BILLPAY_TRANSFER.equals(transferType) && (app.transfers.model.TransferAction.CANCEL.equals(action)
                || app.transfers.model.TransferAction.CANCEL_SERIES.equals(action))) {
            message = Application.instance.getResources().getString(R.string.recurring_payment_deleted);
        } else if (TransferType.ACH_TRANSFER.equals(transferType) && (app.transfers.model.TransferAction.CANCEL.equals(action)
                || app.transfers.model.TransferAction.CANCEL_SERIES.equals(action))) {
            message = Application.instance.getResources().getString(R.string.recurring_transfer_deleted);
        } else if (TransferType.WIRE_TRANSFER.equals(transferType) && (app.transfers.model.TransferAction.CANCEL.equals(action)
                || app.transfers.model.TransferAction.CANCEL_SERIES.equals(action))) {
            message = Application.instance.getResources().getString(R.string.recurring_transfer_deleted);
        }

        return message;
    }

    // Scans only the toolbar's direct children and returns the first TextView whose text matches.
    // TextUtils.equals compares content and treats two nulls as equal. Returns null when nothing
    // matches.
    public static TextView findTextView(Toolbar toolbar, CharSequence text) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                final TextView textView = (TextView) view;
                if (TextUtils.equals(textView.getText(), text)) {
                    return textView;
                }
            }
        }
        return null;
    }

    // A null list yields an empty list. Each element, null ones included, goes through
    // toAccountModel, so the result has one Account per input element.
    public static ArrayList<Account> toAccountModels(List<RBCAccount> accounts) {
        final ArrayList<Account> result = new ArrayList<>();

        if (accounts != null) {
            for (RBCAccount account : accounts) {
                result.add(toAccountModel(account));
            }
        }

        return result;

    }

    // Copies a service account into an Account. The constructor gets identity, the available
    // balance and the ProductType resolved from the type name, and the remaining fields are set
    // afterwards. A null account yields a default Account from the no-argument constructor. Child
    // accounts convert recursively through toAccountModels, so nesting depth follows the service
    // data.
    public static Account toAccountModel(RBCAccount account) {
        final Account result;
        if (account != null) {
            ProductType type = ProductType.get(account.getTypeName());
            String balanceVal = "";
            // A missing balance object becomes an empty amount string rather than null before the
            // Money is built.
            if (account.getBalance() != null) {
                balanceVal = account.getBalance().getAmountInCents();
            }
            Money availableBalance = new Money(balanceVal, account.getCurrency());
            result = new Account(account.getName(), account.getId(), account.getAccountNumber(), availableBalance,
                    type, account.getBranchId(), account.getShortNumber(), account.getSecondaryType());
            result.label = account.getCurrency();
            result.extraInfoI = account.getNickName();
            result.productName = account.getProductName();
            result.isDormant = account.isDormant();
            result.childAccounts = toAccountModels(account.getRBCChildAccountList());
            // Each transaction becomes an AccountLink with its date, its description and an amount
            // in the transaction's own currency; every other money field here uses the account
            // currency. A null list leaves an empty transactions list, but each transaction must
            // carry an amount object.
            final List<RBCTransaction> transactions = account.getRbcTransactionsList();
            ArrayList<AccountLink> accountLinks = new ArrayList<>();
            if (transactions != null) {
                for (RBCTransaction transaction : transactions) {
                    transaction.getIdentifier();
                    final String date = transaction.getDate();
                    final String amountInCents = transaction.getAmount().getAmountInCents();
                    final String ccurrency = transaction.getAmount().getCurrency();
                    final Money amount = new Money(amountInCents, ccurrency);
                    transaction.getDebit();
                    final String description = transaction.getDataForKey("description");
                    accountLinks.add(new AccountLink(date, amount, description));
                }
            }
            result.transactions = accountLinks;

            // availableFunds and creditLimit stay unset when the service omits them. The amounts
            // built below from plain strings are always given a Money, whatever string the getter
            // returns.
            if (account.getAvailableFunds() != null) {
                String amountInCents = account.getAvailableFunds().getAmountInCents();
                String cccurrency = account.getCurrency();
                result.availableFunds = new Money(amountInCents, cccurrency);
            }
            if (account.getCreditLimit() != null) {
                String amountInCents = account.getCreditLimit().getAmountInCents();
                String cccurrency = account.getCurrency();
                result.creditLimit = new Money(amountInCents, cccurrency);

            }
            String amountInCents = account.getAvailableCredit();
            String cccurrency = account.getCurrency();
            result.availableCredit = new Money(amountInCents, cccurrency);
            result.servicingAccount = account.getServicingAccount();

            amountInCents = account.getAdditionalCreditLimit();
            cccurrency = account.getCurrency();
            result.additionalCreditLimit = new Money(amountInCents, cccurrency);

            amountInCents = account.getPaymentDue();
            cccurrency = account.getCurrency();
            result.paymentDue = new Money(amountInCents, cccurrency);
            result.paymentDueDate = account.getPaymentDueDate();
            amountInCents = account.getStatementBalance();
            cccurrency = account.getCurrency();
            try {
                final long valueInCents = Long.parseLong(amountInCents);

            } catch (NumberFormatException e) {

            }

            result.interestRate = account.getInterestRate();
            result.operatingAccount = account.getOperatingAccount();
            amountInCents = account.getInterestAccuredDate();
            cccurrency = account.getCurrency();
            result.limitAmount = new Money(amountInCents, cccurrency);

            amountInCents = account.getPaymentAmount();
            cccurrency = account.getCurrency();
            Money paymentAmount = new Money(amountInCents, cccurrency);
            result.interestDueDate = account.getInterestDueDate();
            result.nextPaymentDate = account.getNextPaymentDate();

            result.balanceTimestamp = account.getBalanceTimestamp();

            // Each extra balance is looked up by its type key in the same additional-balance list
            // through findBalance, so any key missing from the list leaves that field null.
            Money startOfDayBalance = findBalance(account.getAdditionalBalanceData(), "startOfDayBalance", account.getCurrency());
            result.openingBalance = findBalance(account.getAdditionalBalanceData(), "openingBalance", account.getCurrency());
            result.currentBalance = findBalance(account.getAdditionalBalanceData(), "currentBalance", account.getCurrency());
            result.clearedBalance = findBalance(account.getAdditionalBalanceData(), "clearedBalance", account.getCurrency());
            result.originalLoanAmount = findBalance(account.getAdditionalBalanceData(), "originalLoanAmount", account.getCurrency());
            Money orginalBalance = findBalance(account.getAdditionalBalanceData(), "originalBalance", account.getCurrency());
            result.overdraftLimit = findBalance(account.getAdditionalBalanceData(), "overdraftLimit", account.getCurrency());
            result.wclUnusedBalance = findBalance(account.getAdditionalBalanceData(), "wclUnusedBalance", account.getCurrency());
            result.holdTotal = findBalance(account.getAdditionalBalanceData(), "holdTotal", account.getCurrency());
            result.wclCreditLimit = findBalance(account.getAdditionalBalanceData(), "wclCreditLimit", account.getCurrency());
            result.wclUtilizedAmount = findBalance(account.getAdditionalBalanceData(), "wclUtilizedAmount", account.getCurrency());
            result.overdraftUtilizedAmount = findBalance(account.getAdditionalBalanceData(), "overdraftUtilizedAmount", account.getCurrency());
            result.overdraftAvailableBalance = findBalance(account.getAdditionalBalanceData(), "overdraftAvailableBalance", account.getCurrency());
            result.plocAvailableCredit = findBalance(account.getAdditionalBalanceData(), "plocAvailableCredit", account.getCurrency());
            result.plocCreditLimit = findBalance(account.getAdditionalBalanceData(), "plocCreditLimit", account.getCurrency());


            account.getPaymentFrequency();
            result.nickname = account.getMaturityDate();
            account.getCurrentTerm();
            account.getMortgageType();
            result.rewardPoints = account.getRewardPoints();

            amountInCents = account.getLastStatementBalance();
            cccurrency = account.getCurrency();
            result.lastStatementBalance = new Money(amountInCents, cccurrency);
            result.lastStatementDate = account.getLastStatementDate();

            amountInCents = account.getLastPaymentAmount();
            cccurrency = account.getCurrency();
            result.lastPaymentAmount = new Money(amountInCents, cccurrency);
            result.lastPaymentDate = account.getLastPaymentDate();
            result.termDays = account.getTermDays();
            result.termYears = account.getTermYears();
            result.issueDate = account.getIssueDate();

            account.getInvestmentQueryType();
            account.getInvestmentAccumulatedValue();
            result.investmentBalanceDate = account.getInvestmentBalanceDate();
            account.getInvestmentCurrency();
            result.investmentNav = account.getInvestmentNAV();
            result.investmentUnitBalance = account.getInvestmentUnitBalance();


        } else {
            result = new Account();
        }
        return result;
    }

    public static ArrayList<Account> toTransferAccountModels(List<RBCTransferAccount> accounts) {
        final ArrayList<Account> result = new ArrayList<>();

        if (accounts != null) {
            for (RBCTransferAccount account : accounts) {
                result.add(toTransferAccountModel(account));
            }
        }

        return result;
    }

    public static Account toTransferAccountModel(RBCTransferAccount account) {
        final Account result;
        if (account != null) {
            AccountKind accountKind = AccountKind.get(account.getType());
            String balanceVal = "";
            if (account.getBalance() != null) {
                balanceVal = account.getBalance().getAmountInCents();
            }
            Money availableBalance = new Money(balanceVal, account.getCurrency());
            result = new Account(account.getName(), account.getKey(), account.getNumber(),
                    availableBalance, accountKind);
            result.label = account.getCurrency();
            result.accountName = account.getKey();
            result.description = account.getHouseHoldId();
            account.getHouseHoldName();
        } else {
            result = new Account();
        }
        return result;
    }

    // Copies elements into a mutable ArrayList sized with headroom of length + 5 + length / 10.
    // The sum is computed in long so large lengths cannot overflow, then bounded to the int range.
    // Example: 20 elements give a capacity of 20 + 5 + 2 = 27.
    public static <E> ArrayList<E> newArrayList(E... elements) {
        int length = elements.length;
        checkNotNegativeNamed(length, "arraySize");
        long requested = length + 5L + length / 10;
        int capacity = requested > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : requested < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) requested;
        ArrayList<E> list = new ArrayList<>(capacity);
        Collections.addAll(list, elements);
        return list;
    }

    // Only a background that is an ElevatedDrawable is changed; any other background, or none,
    // leaves the view as it is.
    public static void setShadowElevation(View view, float elevation) {
        final Drawable background = view.getBackground();
        if (background instanceof ElevatedDrawable) {
            ElevatedDrawable materialShapeDrawable = (ElevatedDrawable) background;
            materialShapeDrawable.setElevation(elevation);
        }
    }

    // Recomputes the summed ancestor elevation for a view whose background is an ElevatedDrawable;
    // other views are ignored.
    public static void refreshShadowElevation(View view) {
        final Drawable background = view.getBackground();
        if (background instanceof ElevatedDrawable) {
            ElevatedDrawable materialShapeDrawable = (ElevatedDrawable) background;
            updateParentElevations(view, materialShapeDrawable);
        }
    }

    // Does nothing unless the drawable's state has an overlay provider with overlayEnabled set.
    // Otherwise it adds up getElevation of every ancestor that is a View, stopping at the first
    // parent that is not. It stores and applies the total only when it differs from
    // state.parentElevation. Example: ancestors at 2 and 4 give 6, and if the state already holds
    // 6, refreshElevation is not called.
    public static void updateParentElevations(View view, ElevatedDrawable materialShapeDrawable) {
        final ElevationOverlayProvider overlay = materialShapeDrawable.state.overlay;
        final boolean enableElevationOverlay = overlay != null && overlay.overlayEnabled;
        if (!enableElevationOverlay) {
            return;
        }

        float parentZ = 0;
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof View) {
            View parentView = (View) viewParent;
            parentZ += parentView.getElevation();
            viewParent = viewParent.getParent();
        }

        ElevatedDrawable.State state = materialShapeDrawable.state;
        boolean hasParentElevationChanged = state.parentElevation != parentZ;
        if (hasParentElevationChanged) {
            state.parentElevation = parentZ;
            materialShapeDrawable.refreshElevation();
        }
    }

    // As the ActionCallback, ends the whole process with exit status 0 instead of returning to a
    // caller.
    @Override
    public void run() {
        System.exit(0);
    }

    // Static reflective handle to View.mViewFlags, shared by all instances; it stays null if the
    // lookup failed.
    public static Field viewFlagsField;

    // Set after the first lookup attempt, whether it succeeded or not, so the reflective lookup
    // runs only once per process.
    public static boolean viewFlagsResolved;

    /**
     * Replaces the visibility bits (0xC) of the view's private mViewFlags field
     * with the given flag, using reflection.
     */
    public void setVisibilityFlag(View view, int flag) {
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            viewFlagsResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                int viewFlags = viewFlagsField.getInt(view);
                // Clears bits 0xC and ORs flag in unchanged, so any flag bits outside 0xC would
                // also be set. Example: flags 0x05 with flag 0x08 become 0x01 | 0x08 = 0x09.
                viewFlagsField.setInt(view, (viewFlags & ~0xC)
                        | flag);
            } catch (IllegalAccessException e) {
            }
        }
    }


    // As the ValueFactory, returns a new empty LinkedHashMap on each call, so iteration follows
    // insertion order.
    @Override
    public Object create() {
        return new LinkedHashMap<>();
    }

    public void setShadowOffsets(float offsetX, float offsetY, ShapePath path) {
        throw null;
    }

}
