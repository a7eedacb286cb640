/*
 * Runs the pay-bills form for a BillPayee target. onCreate reads memo length limits from the
 * session config, and onViewCreated applies them and sets up the toolbar, help button and
 * household label. onDataReady fills in the payee, checks its account number, shows an overlay
 * when there are no eligible accounts, and wires the account and bank code dialogs. isFormValid
 * gates submission on that check and on the required selections. continueClicked turns the
 * inherited form state into a BeneficiaryTransfer plus ConfirmationRow entries for
 * PayBillConfirmationFragment, while the two inner listeners update that shared state when a
 * dialog choice changes.
 */
package com.obtelio.mobile.bud.movemoney.pay_bills;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import display.AccountTextFormatter;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.EditAmount;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.movemoney.common.BaseMoveMoneyFragment;

import account.Account;
import app.annotation.LayoutRes;
import app.billpay.PayBillConfirmationFragment;
import app.config.PropertyTree;
import app.confirmation.ConfirmationRow;
import app.endpoint.MoneyFormatter;
import app.payments.pending.Frequency;
import app.payments.pending.Currency;
import app.payments.pending.FrequencyOption;
import app.session.SessionManager;
import app.transfer.model.BeneficiaryTransfer;
import app.transfer.model.BillPayee;
import app.transfer.model.TransferType;
import app.root.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

@LayoutRes(value = R.layout.pay_bills_fragment)
public class PayBillsFragment extends BaseMoveMoneyFragment<BillPayee> {

  public final static int DEFAULT_INDEX = 0;

  @BindView(R.id.accountNumberTextView)
  protected TextView accountNumberTextView;

  @BindView(R.id.billPayeeTextView)
  protected TextView billPayeeTextView;

  @BindView(R.id.currencyTextView)
  protected TextView currencyTextView;

  @BindView(R.id.enter_amount_dialog)
  protected EditAmount editAmount;

  @BindView(R.id.from_company)
  protected TextView fromCompany;

  @BindView(R.id.memo_text_layout)
  protected LinearLayout memoLayout;

  public ImageButton helpButton;
  /**
   * Both lengths are read in onCreate, which the fragment lifecycle runs before onViewCreated, so
   * they are ready when the memo limit is applied.
   */
  public int memoMaxLength;
  public int channelTagLength;
  /**
   * Set by the account number check in onDataReady and tested first in isFormValid. When the payee
   * has no pattern it keeps its earlier value, which starts as false.
   */
  public boolean accountNumberInvalid;

  @BindView(R.id.invalidAccountNumberError)
  TextView textViewInvalidAccountNumberError;

  @BindView(R.id.account_number_separator)
  View viewAccountNumberSeparator;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showToAccount = false;
    final PropertyTree propertyTree = SessionManager.getInstance().config;
    memoMaxLength = propertyTree.getInt("billpay_transfer.form.TRANSFER_MEMO.maxLength");
    channelTagLength = propertyTree.getInt("transfer.channelTagLength");
  }

  @Override
  public final void onPause() {
    if (baseActivity != null) {
      baseActivity.onCancel();
    }
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (toAccount != null) {
      currencyTextView.setText(toAccount.currency);
      currencySpinnerLayout.setVisibility(View.VISIBLE);
      updateExchangeRateLink();
    }

    // When the activity holds an error result, the fragment re-attaches itself and scrolls the
    // form back to the top.
    if (baseActivity != null && baseActivity.getErrorResult() != null) {
      baseActivity.onAttached(this);
      mainList.smoothScrollTo(0, 0);
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (isEditMode) {
      setToolbarTitle(R.string.edit_payment);
    } else {
      setToolbarTitleText(getString(R.string.nav_pay_bills));
    }

    subTitleLayout.setVisibility(View.GONE);

    // The memo limit takes both config values from onCreate, while the client memo passes 0 as its
    // second argument.
    if (!transferMemoDisabled) {
      textMemo.setHint(R.string.pay_bills_details);
      textMemo.applyMaxCharLimit(memoMaxLength, channelTagLength);
    } else {
      memoLayout.setVisibility(view.GONE);
    }

    if (!clientMemoDisabled) {
      textClientMemo.setHint(R.string.message_optional_string);
      textClientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);
    }

    helpButton = ((ImageButton) view.findViewById(R.id.help_image));
    helpButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            navigateTo(
                HelpFragment.newInstance(
                    getString(R.string.help), getString(R.string.pay_bills_help)),
                true);
          }
        });
    if (hasMultipleHouseholds()) {
      fromCompany.setText(
          SessionManager.getInstance().currentHousehold.getHouseHoldName());
      fromCompany.setVisibility(View.VISIBLE);
    } else {
      fromCompany.setVisibility(View.GONE);
    }
  }

  @Override
  public final boolean isFormValid() {
    // A failed account number check blocks continuing even when every field is filled. Otherwise
    // every selection must exist (the bank code only when bank codes are enabled), and memoValid
    // must be false.
    if (accountNumberInvalid) {
      return false;
    }
    return toAccount != null
        && fromAccount != null
        && hasAmount()
        && selectedFrequency != null
        && (bankCodeDisabled || selectedBankCode != null)
        && effectiveDate != null
        && !memoValid;
  }

  @Override
  public final void continueClicked() {
    // Nothing happens unless the amount validates. super.continueClicked runs before the entered
    // amount is read.
    if (validateAmount()) {
      super.continueClicked();
      this.amount = getEnteredAmount();
      // The currency comes from the payee and falls back to a fixed code when the payee has none;
      // the amount row below uses the same fallback.
      this.amount.setCurrency(
          new Currency(toAccount.currency != null ? toAccount.currency : "TTD"));

      // Editing a recurring transfer takes the recurrence count if present,
      // otherwise paymentCount. Editing any other transfer takes paymentCount, and a new payment
      // sends "".
      final String count =
          isEditMode
              ? "recurringTransfer".equals(recurringStatus)
              ? (existingTransfer.frequency != null ? existingTransfer.frequency.getCount() : existingTransfer.paymentCount)
              : existingTransfer.paymentCount
              : "";

      // A count of "0" means no end, so it is replaced with the ongoing label before it goes into
      // the transfer. The number-of-payments row repeats the same mapping.
      String recurrence = getNumberOfPayments();
      if (recurrence.equals("0")) {
        recurrence = getString(R.string.ongoing);
      }
      // With no selection the transfer carries a null bank code.
      String bankCode =
          selectedBankCode == null ? null : selectedBankCode.code;

      BeneficiaryTransfer transfer =
          new BeneficiaryTransfer(
              SessionManager.getInstance().getHouseholdId(),
              fromAccount,
              toAccount,
              this.amount,
              selectedFrequency,
              bankCode,
              recurrence,
              effectiveDate,
              getTransferMemo(),
              getClientMemo(),
              isEditMode,
              isRecurring(),
              "singleInstance".equals(recurringStatus),
              count);

      final String amount = this.amount.getDisplayAmount();
      ArrayList<ConfirmationRow> confirmationRows = new ArrayList<>();

      getContext();
      // Each create call takes a label, a displayed value and a spoken text that joins the label
      // and the value with ". ". For the payee, the spoken value comes from payeeLabel called with
      // the activity and true, a different call from the one that produces the displayed text.
      confirmationRows.add(
          ConfirmationRow.create(
              getResources().getString(R.string.move_money_to),
              AccountTextFormatter.payeeLabel(null, toAccount, false),
              getResources().getString(R.string.move_money_to)
                  + ". "
                  + AccountTextFormatter.payeeLabel(getActivity(), toAccount, true)));
      getContext();
      confirmationRows.add(
          ConfirmationRow.create(
              getResources().getString(R.string.move_money_from),
              AccountTextFormatter.accountLabel(null, fromAccount, false),
              getResources().getString(R.string.move_money_from)
                  + ". "
                  + AccountTextFormatter.accountLabel(null, fromAccount, false)));
      // Example: a display amount of 50.00 for a payee without a currency shows "50.00" plus the
      // fallback code. The spoken text uses the localized amount instead.
      confirmationRows.add(
          ConfirmationRow.create(
              getResources().getString(R.string.move_money_amount),
              amount + " " + (toAccount.currency != null ? toAccount.currency : "TTD"),
              getResources().getString(R.string.move_money_amount)
                  + ". "
                  + MoneyFormatter.localizeCurrency(getActivity(), amount)));

      // The continue button shows loading before the optional rows are built and navigation
      // starts.
      setLoading(true, continueButton);

      // Optional rows follow in a fixed order: date, frequency with its payment count, bank code,
      // then the two memos. Each appears only when its field is enabled.
      if (!effectiveDateDisabled) {
        String dateText = getResources().getString(R.string.move_money_date);
        ConfirmationRow.addDateRow(
            effectiveDate,
            dateText,
            confirmationRows);
      }

      if (!frequencyDisabled) {
        confirmationRows.add(
            ConfirmationRow.create(
                getResources().getString(R.string.move_money_frequency),
                selectedFrequency.label));
        // The number of payments is shown only for frequencies other than the one-time default.
        if (!selectedFrequency.equals(FrequencyOption.DEFAULT)) {
          String numberOfPayments =
              getNumberOfPayments().equals("0")
                  ? getString(R.string.ongoing)
                  : getNumberOfPayments();
          confirmationRows.add(
              ConfirmationRow.create(
                  getResources().getString(R.string.move_money_number_of_payments),
                  numberOfPayments));
        }
      }

      if (!bankCodeDisabled) {
        confirmationRows.add(
            ConfirmationRow.create(
                getResources().getString(R.string.move_money_bank_code), selectedBankCode.label));
      }

      if (!transferMemoDisabled) {
        // Both memo rows are created with type 2, the message row type, rather than as plain
        // key-value rows.
        confirmationRows.add(
            ConfirmationRow.createTypedRow(
                getResources().getString(R.string.pay_bills_details),
                2,
                textMemo.getText().toString()));
      }

      if (!clientMemoDisabled) {
        confirmationRows.add(
            ConfirmationRow.createTypedRow(
                getResources().getString(R.string.move_money_memo),
                2,
                getClientMemo()));
      }
      navigateTo(PayBillConfirmationFragment.newInstance(transfer, confirmationRows), true);
    }
  }

  @Override
  public final TransferType getTransferType() {
    return TransferType.BILLPAY_TRANSFER;
  }

  @Override
  public final void onDataReady() {

    if (toAccount != null) {
      billPayeeTextView.setText(toAccount.payeeName);
      accountNumberTextView.setText(toAccount.accountNumber);
      currencyTextView.setText(toAccount.currency);
      updateExchangeRateLink();
      currencySpinnerLayout.setVisibility(View.VISIBLE);
      // The check runs only when the payee defines an account number pattern.
      // hasReferenceNumberError also receives the error text view, the separator, and the payee's
      // minimum and maximum lengths, and its result feeds isFormValid.
      if (toAccount != null && !StringUtils.isEmpty(toAccount.accountNumberPattern)) {
        BillPayee toAccountDetails = toAccount;
        accountNumberInvalid =
            StringUtils.hasReferenceNumberError(
                toAccountDetails.accountNumber,
                toAccountDetails.accountNumberPattern,
                textViewInvalidAccountNumberError,
                viewAccountNumberSeparator,
                getContext()
                    .getString(R.string.invalid_account_number_pay_bills),
                toAccountDetails.accountNumberMinLength,
                toAccountDetails.accountNumberMaxLength,
                true,
                getContext());
      }
    }

    setupFromAccountDialog();

    // An empty but non-null account list covers the form with an overlay; a null list skips the
    // overlay.
    if (fromAccounts != null && fromAccounts.size() == 0) {

      txtNoEligibleAccnts.setText(getString(R.string.pay_bills_no_eligible_accounts));
      overlay_fragment_container.setVisibility(View.VISIBLE);
      helpButton.setVisibility(View.GONE);

      // With an empty back stack the button reloads the current navigation item instead of calling
      // goBack, and its label follows the same choice.
      if(baseActivity.getBackStackSize() == 0)
      {
        btn_goHome.setText(getString(R.string.mdc_error_go_home));
      }
      else {
        btn_goHome.setText(getString(R.string.move_money_back_to_home));
      }

      btn_goHome.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if(baseActivity.getBackStackSize() == 0)
                  {
                    baseActivity.reloadCurrentNavItem();
                  }
                  else {
                    goBack();
                  }
                  // Closing the overlay brings back the help button that was hidden when it
                  // opened.
                  overlay_fragment_container.setVisibility(View.GONE);
                  helpButton.setVisibility(View.VISIBLE);
                  // This restores the form once the overlay closes.
                  fragment_money_transfer_ll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                  fragment_money_transfer_ll.setFocusable(true);
                  fragment_money_transfer_ll.setClickable(true);
                }
              });

      // This hides the form underneath from screen readers while the overlay shows.
      fragment_money_transfer_ll.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
      fragment_money_transfer_ll.setFocusable(false);
      fragment_money_transfer_ll.setClickable(false);
    }
    // Runs whether or not the overlay was shown. The dialog listeners are assigned afterwards,
    // with the bank code one only when bank codes are enabled.
    super.setupListeners();

    fromAccountDialog.dismissListener = new FromAccountClickListener();

    if (!bankCodeDisabled) {
      bankCodeDialog.dismissListener = new PayeeClickListener();
    }
  }

  @Override
  public final void refreshToAccounts() {
  }

  @Override
  public final Account getFromAccount() {
    return fromAccount;
  }

  @Override
  public final void setToAccount(Serializable serializable) {
    // The cast throws ClassCastException unless the value is a BillPayee.
    toAccount = (BillPayee) serializable;
  }

  @Override
  public final Frequency.CodeTable createFrequencyRequest() {
    return Frequency.CodeTable.BILL_PAYMENT_FREQUENCY_CODES;
  }

  @Override
  public final Frequency.CodeTable createBankCodeRequest() {
    return Frequency.CodeTable.BILL_PAY_CODES;
  }

  @Override
  public final int getDefaultTitleResId() {
    return R.string.cancel_tx_body;
  }

  @Override
  public final void updateFromAccount() {
    super.updateFromAccount();
    updateExchangeRateLink();
  }

  /**
   * Handles a choice in the from-account dialog. The constructor sets selectionMode to FROM, so
   * instances built through it always take the from branch.
   */
  public final class FromAccountClickListener implements DialogInterface.OnClickListener {

    public String selectionMode = "";

    public FromAccountClickListener() {
      this.selectionMode = "FROM";
    }

    @Override
    public final void onClick(DialogInterface di, int position) {

      if (selectionMode.equals("FROM")) {
        // Compared by reference, so picking the same account again only refreshes the continue
        // button. A change to a non-null account marks the form dirty and refreshes the from
        // account and the currency spinner.
        if (fromAccount != fromAccountDialog.selectedItem) {
          fromAccount = fromAccountDialog.selectedItem;
          if (fromAccount != null) {
            isDirty = true;
            updateFromAccount();
            updateCurrencySpinner();
          }
        }
        // Sends an accessibility event for the from-account spinner after a long delay, whether or
        // not the selection changed.
        AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(
            spinnerSelectFromAccount);
      }

      updateContinueButton();
    }
  }

  public final class PayeeClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface di, int position) {
      // A changed selection marks the form dirty even when it becomes null. The code is applied
      // only when it is non-null, and the currency spinner is updated only when one exists.
      if (selectedBankCode != bankCodeDialog.selectedItem) {
        selectedBankCode = bankCodeDialog.selectedItem;
        isDirty = true;
        if (selectedBankCode != null) {
          applyBankCode();
          if (currencySpinner != null) {
            updateCurrencySpinner();
          }
        }
      }
      AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(
          spinnerSelectFromAccount);
      // Always refreshes the continue button, since the bank code selection is part of
      // isFormValid.
      updateContinueButton();
    }
  }
}
