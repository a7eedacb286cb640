/*
 * Drives the form for moving money between the user's own accounts, including between companies
 * (households) when the session holds more than one. onCreate reads memo limits from the session
 * config and creates the exchange-rate service. onViewCreated sets up the company selectors and
 * memo fields. onDataReady then fills the pickers from the session, builds the account dialogs and
 * attaches the listener classes at the bottom of the file. Those listeners update the shared
 * fields (fromHousehold, toHousehold, fromAccount, toAccount) and rebuild the currency spinner.
 * continueClicked checks the amount and either requests an exchange rate through
 * PersonalTransferCallback or goes straight to showTransferSummary, which builds the draft
 * transfer and the confirmation rows.
 */
package com.obtelio.mobile.bud.movemoney.transferfunds;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import display.AccountTextFormatter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.EditAmount;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.PickerDialogFragment;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.movemoney.common.BaseMoveMoneyFragment;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import java.util.ArrayList;
import java.util.List;

import account.Account;
import account.AccountKind;
import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.movemoney.confirm.MoveMoneyConfirmationFragment;
import app.movemoney.confirm.PersonalTransferCallback;
import app.movemoney.confirm.PersonalTransferRunnable;
import app.confirmation.ConfirmationRow;
import app.dialogs.DialogFactory;
import display.AccountDisplay;
import account.format.AccountFormatter;
import app.endpoint.MoneyFormatter;
import app.payments.pending.Currency;
import app.payments.pending.Frequency;
import app.payments.pending.FrequencyOption;
import app.network.callbacks.ExchangeRateService;
import app.transfers.model.Recurrence;
import app.session.SessionManager;
import app.root.StringUtils;
import app.transfer.model.CrossBorderTransfer;
import app.transfer.model.TransferType;
import account.details.Utils2;

/**
 * PersonalTransferFragment
 *
 * Fragment for transferring money between the user's own accounts
 */

@LayoutRes(R.layout.fragment_money_transfer)
public class PersonalTransferFragment extends BaseMoveMoneyFragment {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.help_image)
    ImageButton imageButton;
    @BindView(R.id.select_from_company)
    protected CompoundSpinnerSelector spinnerSelectFromCompany;
    @BindView(R.id.select_to_company)
    protected CompoundSpinnerSelector spinnerSelectToCompany;

    @BindView(R.id.currencySpinnerWarning)
    protected View currencySpinnerWarning;
    /**
     * Destination account passed in the arguments under "SendMoney3PP-Payee". It is read only
     * while still null, so a view rebuilt from the back stack keeps the first value. onDataReady
     * copies it into toAccount.
     */
    public Account payee;
    /**
     * Read from the session config in onCreate and passed, together with channelTagLength, to the
     * transfer memo's character limit.
     */
    public int memoMaxLength;
    public int channelTagLength;
    /**
     * Created in onCreate and cancelled in onDestroyView. continueClicked uses it when the two
     * account currencies differ.
     */
    public ExchangeRateService exchangeRateService;
    /**
     * Built only when the session has multiple households; otherwise both stay null and
     * onDataReady attaches no company listeners.
     */
    public PickerDialogFragment<HouseHold> fromCompanyPicker, toCompanyPicker;
    /** The companies (households) chosen to send from and to; null until chosen. */
    public HouseHold fromHousehold, toHousehold;
    /** The destination accounts that belong to the chosen destination company. */
    public List<Account> eligibleAccounts;

    @BindView(R.id.promptToSelectCurrency) protected TextView promptToSelectCurrency;
    /**
     * Set true when the user taps the no-currency image, when the edited transfer's currency is
     * found among the spinner entries, or whenever updateCurrencySpinner shows the spinner. While
     * false in edit mode with differing currencies, the warning stays visible and isFormValid
     * returns false.
     */
    public boolean currencyPicked = false;
    /**
     * Lets the first onItemSelected, which follows setAdapter, pass without marking the form
     * dirty; every later selection counts as a user change.
     */
    public boolean initialCurrencySelection = true;
    /**
     * estimatedRate, convertedAmount and rateEstimated are cleared in continueClicked when no rate
     * lookup is needed. showTransferSummary adds rate rows only when both strings are non-empty,
     * and rateEstimated picks the flagged row and the confirmation warning.
     */
    public String estimatedRate;
    public String convertedAmount;
    public boolean rateEstimated;
    @BindView(R.id.enter_amount_dialog)
    protected EditAmount editAmount;

    /**
     * The help text depends on the inherited exchangeRateRequired flag, so the help screen matches
     * the transfer variant in use.
     */
    public final View.OnClickListener helpClickListener = view -> {
        String helpText = exchangeRateRequired ? getString(R.string.transfer_money_help_RIBS)
                : getString(R.string.transfer_money_help_T24);
        navigateTo(HelpFragment.newInstance(getString(R.string.help), helpText), true);
    };

    /**
     * @param savedInstanceState previousState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both limits come from the session's configuration tree, so the session config must be
        // loaded before this fragment is created.
        PropertyTree config = SessionManager.getInstance().config;
        memoMaxLength = config.getInt("personal_transfer.form.TRANSFER_MEMO.maxLength");
        channelTagLength = config.getInt("transfer.channelTagLength");
        exchangeRateService = new ExchangeRateService(getContext());
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Stops outstanding exchange-rate requests that belong to the view being torn down.
        exchangeRateService.cancel();
    }

    @Override
    public void onPause(){
        // Notifies the host activity before the fragment pauses; skipped when the fragment is not
        // attached to one.
        if(baseActivity!=null) baseActivity.onCancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the host activity holds an error result, the fragment re-attaches to it and scrolls
        // the form back to its top.
        if(baseActivity!=null && baseActivity.getErrorResult()!=null){
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0,0);
        }
    }

    @OnClick(R.id.select_to_company)
    public void ToCompanyFieldCLicked() {
        // Clears focus from the amount field before the picker opens. The picker opens when the
        // session has a household list; otherwise an error dialog explains that there is no
        // destination company.
        editAmount.clearFocus();

        if(SessionManager.getInstance().households!=null) {
                toCompanyPicker.show(getParentFragmentManager(),getResources().getString(R.string.to_which_company));
        }else{
            DialogFactory.showActionDialog(getActivity(),null,
                    getResources().getString(R.string.send_money_error_no_to_company),
                    null,
                    getResources().getString(R.string.ok)).show();
        }

    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The payee is taken only on first creation. With several households, the destination
        // company defaults to the session's current household.
        if (getArguments() != null && payee == null) {
            payee = (Account) getArguments().getSerializable("SendMoney3PP-Payee");
            if (hasMultipleHouseholds()) {
                toHousehold=SessionManager.getInstance().currentHousehold;
            }
        }

        if(isEditMode){
            setToolbarTitle(R.string.edit_transfer);
        }else {
            // A new transfer with several households and no source company yet starts with the
            // destination-account selector greyed out, because destination accounts depend on the
            // chosen company.
            if (hasMultipleHouseholds() && fromHousehold == null) {
                resetToAccountSpinner();
            }
            setToolbarTitle(R.string.transfer_title);
        }
        TextInputLayout tillEnterAmount = view.findViewById(R.id.textInputNumOfPayments);
        tillEnterAmount.setHint(this.getResources().getString(R.string.move_money_number_of_transfers));
        moveMoneySubTitleTextView.setText(R.string.send_money_menu_own_accounts);

        imageButton.setOnClickListener(helpClickListener);
        // Each memo field is hidden when its inherited disabled flag is set. The transfer memo's
        // limit also takes channelTagLength into account; the other two memo fields pass zero.
        if (transferMemoDisabled) {
            memoLayout.setVisibility(View.GONE);
        } else {
            textMemo.setHint(R.string.message_optional_string);
            textMemo.applyMaxCharLimit(memoMaxLength,channelTagLength);
        }

        if (clientMemoDisabled) {
            clientMemoLayout.setVisibility(View.GONE);
        } else {
            textClientMemo.setHint(R.string.message_debit_optional_string);
            textClientMemo.applyMaxCharLimit(clientMemoMaxLength, 0);
        }

        if (creditMemoDisabled) {
            linearLayoutCreditMemo.setVisibility(View.GONE);
        } else {
            editTextCountViewCreditMemo.setHint(R.string.message_credit_optional_string);
            editTextCountViewCreditMemo.applyMaxCharLimit(creditMemoMaxLength, 0);
        }
        // The source company defaults to the session's current household only when none was chosen
        // yet. Otherwise the earlier choice is shown again, for example after the view is rebuilt.
        if (hasMultipleHouseholds()) {
            spinnerSelectFromCompany.setVisibility(View.VISIBLE);
            spinnerSelectToCompany.setVisibility(View.VISIBLE);
            fromCompanyPicker = new PickerDialogFragment<>();
            fromCompanyPicker.titleResId = R.string.from_which_company;
            fromCompanyPicker.hideAddButton = true;
            if (null!=SessionManager.getInstance().currentHousehold && this.fromHousehold==null) {
                spinnerSelectFromCompany.setAccountInfo(SessionManager.getInstance().
                        currentHousehold.getHouseHoldName(),null,null,null);
                spinnerSelectFromCompany.setContentDescription(SessionManager.getInstance().
                        currentHousehold.getHouseHoldName());
                fromCompanyPicker.initialItem = SessionManager.getInstance().
                        currentHousehold;
                this.fromHousehold = fromCompanyPicker.initialItem;
            }else if(null!=this.fromHousehold){
                spinnerSelectFromCompany.setAccountInfo(this.fromHousehold.getHouseHoldName(),null,null,null);
                spinnerSelectFromCompany.setContentDescription(this.fromHousehold.getHouseHoldName());

                fromCompanyPicker.initialItem = this.fromHousehold;
            }

            toCompanyPicker = new PickerDialogFragment<>();
            toCompanyPicker.titleResId = R.string.to_which_company;
            toCompanyPicker.hideAddButton = true;
            // The destination picker needs no initial item here; the selector just shows any
            // company already chosen, such as the default taken from the session for a payee.
            if (null!=this.toHousehold) {
                spinnerSelectToCompany.setAccountInfo(this.toHousehold.getHouseHoldName(),null,null,null);
                spinnerSelectToCompany.setContentDescription(this.toHousehold.getHouseHoldName());
            }
        } else {
            spinnerSelectFromCompany.setVisibility(View.GONE);
            spinnerSelectToCompany.setVisibility(View.GONE);
        }
        // Keeps the amount field unfocused when the form first appears.
        editAmount.clearFocus();
    }

    /**
     * Whether all required fields are filled in and valid
     *
     * @return boolean
     */
    @Override
    public boolean isFormValid() {
        // Valid only when all of these hold: both accounts are set, an amount is entered, both
        // companies are chosen when there are several households, the memoValid flag is false, a
        // frequency is chosen, a bank code is chosen unless bank codes are disabled, an effective
        // date is set, and the currency warning is hidden. For example, editing a transfer whose
        // accounts differ in currency stays invalid until currencySelected hides the warning.
        return (toAccount != null && ( !hasMultipleHouseholds() || fromHousehold!=null) && (!hasMultipleHouseholds() || toHousehold!=null) && fromAccount != null && hasAmount())
                && !memoValid && selectedFrequency != null
                && ((bankCodeDisabled) || (!bankCodeDisabled && selectedBankCode != null))
                && effectiveDate != null && currencySpinnerWarning.getVisibility()==View.GONE;
    }

    @Override
    public void onDataReady() {
        // The pickers are created here too when onViewCreated did not build them. Their items are
        // replaced only by a non-empty session household list, so an empty list leaves the
        // previous items in place.
        if (hasMultipleHouseholds() ) {
        if (fromCompanyPicker == null) {
                fromCompanyPicker = new PickerDialogFragment<>();
                fromCompanyPicker.titleResId = R.string.from_which_company;
                fromCompanyPicker.hideAddButton = true;
            }
            if (SessionManager.getInstance().households != null && !SessionManager.getInstance().households.isEmpty()) {
                fromCompanyPicker.items = SessionManager.getInstance().households;
            }
            if (this.fromHousehold != null) {
                fromCompanyPicker.initialItem = this.fromHousehold;
            }
        }
        if (hasMultipleHouseholds() ) {
            if (toCompanyPicker == null) {
                toCompanyPicker = new PickerDialogFragment<>();
                toCompanyPicker.titleResId = R.string.to_which_company;
                toCompanyPicker.hideAddButton = true;
            }
            if (SessionManager.getInstance().households != null && !SessionManager.getInstance().households.isEmpty()) {
                toCompanyPicker.items = SessionManager.getInstance().households;
            }
        }
        // Mirrors the current company choices into both selectors once data arrives.
        if(null!=this.fromHousehold){
            spinnerSelectFromCompany.setAccountInfo(this.fromHousehold.getHouseHoldName(),null,null,null);
            spinnerSelectFromCompany.setContentDescription(this.fromHousehold.getHouseHoldName());

        }
        if(null!=this.toHousehold){
            spinnerSelectToCompany.setAccountInfo(this.toHousehold.getHouseHoldName(),null,null,null);
            spinnerSelectToCompany.setContentDescription(this.toHousehold.getHouseHoldName());
        }
        // In edit mode, eligibleAccounts is computed up front for the existing destination
        // company, because the destination click handler reads that list whenever there are
        // several households.
        if(isEditMode && hasMultipleHouseholds()){
            this.filterToAccounts(this.toAccounts);
        }
        setupFromAccountDialog();
        setupToAccountDialog(this.toAccounts);

        // A non-empty but zero-size source list covers the form with the no-eligible-accounts
        // overlay; a null list shows no overlay. The button reloads the current navigation item
        // when the back stack is empty, otherwise it goes back, and in both cases it restores the
        // form.
        if(this.fromAccounts!=null && this.fromAccounts.size()==0) {
            txtNoEligibleAccnts.setText(getString(R.string.send_money_no_eligible_accounts));
            overlay_fragment_container.setVisibility(View.VISIBLE);
            if (baseActivity.getBackStackSize() == 0) {
                btn_goHome.setText(getString(R.string.mdc_error_go_home));
            } else {
                btn_goHome.setText(getString(R.string.move_money_back_to_home));
            }
            imageButton.setVisibility(View.GONE);
            btn_goHome.setOnClickListener(view -> {
                if (baseActivity.getBackStackSize() == 0) {
                    baseActivity.reloadCurrentNavItem();
                } else {
                    goBack();
                }
                overlay_fragment_container.setVisibility(View.GONE);
                imageButton.setVisibility(View.VISIBLE);
                fragment_money_transfer_ll.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                fragment_money_transfer_ll.setFocusable(true);
                fragment_money_transfer_ll.setClickable(true);

            });
            // While the overlay shows, the form underneath is hidden from accessibility services
            // and cannot be focused or clicked.
            fragment_money_transfer_ll.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            fragment_money_transfer_ll.setFocusable(false);
            fragment_money_transfer_ll.setClickable(false);
        }
        // A payee from the arguments becomes the preselected destination, and refreshToAccounts
        // writes it into the selector.
        if (payee != null) {
            toAccount = payee;
            refreshToAccounts();
        }
        // The account dialogs are used directly after this call, so setupFromAccountDialog and
        // setupToAccountDialog must already have created them.
        super.setupListeners();

        toAccountDialog.dismissListener = new AccountSelectListener("TO");
        fromAccountDialog.dismissListener = new AccountSelectListener("FROM");
        if (!bankCodeDisabled) {
            bankCodeDialog.dismissListener = new FrequencyListener();
        }
        // The spinner is built first and then synced; both methods return early until both
        // accounts are chosen.
        this.setupCurrencySpinner();
        this.updateCurrencySpinner();

        // The company pickers exist only with several households, so their listeners are attached
        // only then.
        if(fromCompanyPicker!=null)
            fromCompanyPicker.dismissListener= new FromCompanyListener(fromCompanyPicker);
        if(toCompanyPicker!=null)
            toCompanyPicker.dismissListener= new ToCompanyListener(toCompanyPicker);

    }

    /**
     * Blanks and greys out the destination-account selector. ToCompanyListener or
     * refreshToAccounts enables it again once a destination company and account are known.
     */
    public final void resetToAccountSpinner(){
        if(spinnerSelectToAccount!=null) {
            spinnerSelectToAccount.setContentDescription("");
            spinnerSelectToAccount.setEnabled(false);
            spinnerSelectToAccount.getSpinner().setEnabled(false);
            spinnerSelectToAccount.setHeaderColor(disabledColor);
            spinnerSelectToAccount.setBodyColor(disabledColor);
            spinnerSelectToAccount.setAccountInfo("", "", "", "");
        }
    }

    /**
     * Always replaces eligibleAccounts with a new list holding the accounts whose description
     * equals the destination company's id. For example, with company id "H1" and accounts
     * described "H1" and "H2", only the first is kept. The list is empty when no company is
     * chosen, the input is null or empty, or nothing matches.
     */
    public final void filterToAccounts(List<Account> accountList){
        eligibleAccounts=new ArrayList<>();

        if(accountList!=null && accountList.size()>0) {

            for (Account account : accountList) {
                if (toHousehold!=null && !StringUtils.isEmpty(account.description) && !StringUtils.isEmpty(toHousehold.getHouseHoldId())
                        && account.description.equals(toHousehold.getHouseHoldId())) {

                    eligibleAccounts.add(account);
                }
            }
        }
    }

    @OnClick(R.id.select_from_company)
    public void fromCompanyFieldCLicked() {
        // Same flow as the destination picker, with the no-source-company error message.
        editAmount.clearFocus();
        if(SessionManager.getInstance().households!=null) {
                fromCompanyPicker.show(getParentFragmentManager(),getResources().getString(R.string.from_which_company));

        }else{
            DialogFactory.showActionDialog(getActivity(),null,
                    getResources().getString(R.string.send_money_error_no_from_company),
                    null,
                    getResources().getString(R.string.ok)).show();
        }

    }

    @Override
    public Object getToAccount() {
        return toAccount;
    }

    @Override
    public void refreshToAccounts() {
        // With several households, nothing is refreshed until a destination company exists, so the
        // selector stays in its reset state.
        boolean toObjectReady = true;
        if (hasMultipleHouseholds() && toHousehold == null) {
            toObjectReady = false;
        }
        if (showToAccount && toObjectReady) {
            // The spoken description starts with the localized "to" label, then adds the account's
            // spoken name when one is chosen, and always ends with the double-tap hint.
            StringBuilder accessibilityText = new StringBuilder(this.getResources().getString(R.string.move_money_to))
                    .append(". ");
            if (toAccount != null) {
                // The account's display fields supply the shown name (amount field), the spoken
                // text and the secondary line (currency field).
                AccountDisplay accountDisplay = AccountTextFormatter.describe((Account) toAccount,
                        Utils2.getSession(),getContext());
                String name=accountDisplay.amount;
                String spokenName=accountDisplay.contentDescription;
                String description=accountDisplay.currency;

                accessibilityText.append(spokenName);
                // With several households, the selector is re-enabled here because
                // resetToAccountSpinner greyed it out.
                if (hasMultipleHouseholds()) {
                    spinnerSelectToAccount.setEnabled(true);
                    spinnerSelectToAccount.getSpinner().setEnabled(true);
                    spinnerSelectToAccount.setHeaderColor(bodyTextColor4);
                    spinnerSelectToAccount.setBodyColor(bodyTextColor7);
                }
                spinnerSelectToAccount.setAccountInfo(AccountFormatter.displayAccount((Account) toAccount), name,
                        ((Account) toAccount).accountNumber,description);
            }


            accessibilityText.append(this.getResources().getString(R.string.access_double_tap_select));
            spinnerSelectToAccount.setContentDescription(accessibilityText);

        }
    }

    @OnClick(R.id.select_to_accounts)
    public void toAccountsFieldClicked() {
        editAmount.clearFocus();

        // With several households only the accounts of the chosen company are offered. A null list
        // or missing dialog leads to the add-payee dialog with PersonalTransferRunnable; an empty
        // list leads to an error dialog.
        List<Account> toAccountsShown = hasMultipleHouseholds()?eligibleAccounts:toAccounts;
        if (toAccountsShown == null || toAccountDialog == null) {
            DialogFactory.showActionDialog(getActivity(),getActivity().getString(R.string.add_payee_dialog_title),
                    getActivity().getString(R.string.send_money_add_rbcclient_dialog_body),
                    new PersonalTransferRunnable(PersonalTransferFragment.this),
                    getActivity().getResources().getString(R.string.ok)).show();
        } else {
            if (toAccountsShown.size() > 0) {
                toAccountDialog.show(getParentFragmentManager(),getResources().getString(R.string.move_money_to_whom));
            } else {
                DialogFactory.showActionDialog(getActivity(),null,
                        getResources().getString(R.string.send_money_error_no_to_accounts),
                        null,
                        getResources().getString(R.string.ok)).show();
            }
        }
    }

    @Override
    public TransferType getTransferType() {
        return TransferType.PERSONAL_TRANSFER;
    }

    @Override
    public Frequency.CodeTable createFrequencyRequest() {
        return Frequency.CodeTable.PERSONAL_TRANSFER_FREQUENCY_CODES;
    }

    @Override
    public Frequency.CodeTable createBankCodeRequest() {
        return Frequency.CodeTable.PERSONAL_TRANSFER_CODES;
    }

    @Override
    public int getDefaultTitleResId() {
        return R.string.cancel_tx_body_from_send_money_3pp;
    }

    @Override
    public int getDefaultSubtitleResId() {
        return R.string.cancel_tx;
    }

    @Override
    public void updateCurrencySpinner() {
        // Does nothing until both accounts and the spinner exist.
        if (fromAccount == null || toAccount == null || currencySpinner == null )
            return;
        // For a new transfer with an amount already set, the list is rebuilt. An amount whose
        // currency code is not the destination label is dropped, and the second entry is selected
        // when offered. For example, destination "USD" with a source of another kind in "CAD"
        // gives ["USD","CAD"], so selection moves to "CAD".
        if (amount != null && !isEditMode) {
            setupCurrencySpinner();
            if(!(amount.currency != null && amount.currency.code.equals(((Account) toAccount).label))){

                amount = null;
                    if(currencySpinner.getAdapter().getCount() > 1){
                        currencySpinner.setSelection(1);
                    }
            }
        }
        // Account labels serve as currency codes here and in the spinner entries.
        if(!fromAccount.label.equals(((Account)toAccount).label)) {
            currencySpinner.setEnabled(true);
        } else {// same currency anyway so no need to be editable
            currencySpinner.setEnabled(false);
        }

        // When editing a transfer between different currencies, the spinner stays hidden behind
        // the warning until the user confirms a currency. Any other pass sets currencyPicked, so
        // the warning cannot return later.
        if(isEditMode &&
                !((Account)toAccount).label.equals(fromAccount.label) && !currencyPicked){
            currencySpinnerWarning.setVisibility(View.VISIBLE);
            currencySpinner.setVisibility(View.GONE);
            currencySpinnerLayout.setVisibility(View.GONE);
        } else {
            currencyPicked=true;
            currencySpinnerWarning.setVisibility(View.GONE);
            currencySpinner.setVisibility(View.VISIBLE);
            currencySpinnerLayout.setVisibility(View.VISIBLE);
        }
        updateExchangeRateLink();
    }


    /**
     * Continue callback
     */
    @Override
    public void continueClicked() {

        //update entered amount field:
        onEnterAmountClick(editAmount);
        // The typed amount is applied before validation so that validateAmount sees the latest
        // input.
        applyAmount();

        // Validate
        if (validateAmount()) {

            String transferMemo = getTransferMemo();
            String clientMemo = getClientMemo();
            String creditMemo = getCreditMemo();
            // The entered amount takes the spinner's currency; the draft and the rate request both
            // use this object.
            amount = getEnteredAmount();
            amount.setCurrency(new Currency(getSelectedCurrency()));
            // A rate lookup runs only when the rate service is required, the transfer is new, and
            // the two account labels differ. The loading state stays on while
            // PersonalTransferCallback receives the result.
            if ( exchangeRateRequired && !isEditMode && !fromAccount.label.equals(((Account) toAccount).label)) {
                setLoading(true,continueButton);
                baseActivity.showLoadingSpinner();
                getSelectedCurrency();
                PersonalTransferCallback callback = new PersonalTransferCallback(this);
                exchangeRateService.fetchExchangeRate(fromAccount.accountName, ((Account) toAccount).accountName,
                        amount, TransferType.PERSONAL_TRANSFER, callback);
            } else {
                // Clearing these fields keeps the rate rows and the estimate warning out of the
                // summary.
                estimatedRate="";
                convertedAmount="";
                rateEstimated=false;
                showTransferSummary();
            }
        }
    }

    public final void showTransferSummary(){
        setLoading(true,continueButton);
        String transferMemo = "";
        // The base continue handling runs before the draft is built from the current fields.
        super.continueClicked();

        // The value passed as the draft's last argument is the existing memo in edit mode, or the
        // recurrence count for a recurring transfer with a recurrence. New transfers pass an empty
        // string.
        if(isEditMode) {
            Recurrence recurrence = existingTransfer.frequency;
            transferMemo = existingTransfer.memo;

            if ("recurringTransfer".equals(recurringStatus) && recurrence != null) {
                transferMemo = recurrence.getCount();
            }
        }

        String numberOfPayments=getNumberOfPayments();

        // A count of "0" is shown as the localized "ongoing" text in the draft. The frequency row
        // below still reads the raw count.
        if(numberOfPayments.equals("0")){
            numberOfPayments=getString(R.string.ongoing);
        }

        String bankCodeString = selectedBankCode == null ? null : selectedBankCode.label;
        // With several households the source company must already be chosen, because its id is
        // read without a null check; otherwise the session's household id is used.
        String fromHouseholdId=hasMultipleHouseholds()?fromHousehold.getHouseHoldId():
                SessionManager.getInstance().getHouseholdId();

        CrossBorderTransfer draft = new CrossBorderTransfer(fromHouseholdId,fromAccount, (Account) toAccount, amount,
                selectedFrequency, bankCodeString, numberOfPayments, effectiveDate, getTransferMemo(),
                getClientMemo(), getCreditMemo(), isEditMode, isRecurring(),
                "singleInstance".equals(recurringStatus),transferMemo);


        // Rows appear in this order: source company, source account, destination company,
        // destination account, amount, rate rows, date, frequency details, bank code, then memos.
        // Each row takes a label and a shown value, and the account and amount rows also take
        // spoken text.
        List<ConfirmationRow> additionalRows = new ArrayList<>();

        if(this.fromHousehold!=null && this.fromHousehold.getHouseHoldId()!=null) {
            additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_from_company),
                    this.fromHousehold.getHouseHoldName()));
        }

        // The shown value is the account label followed by " - " and the currency label. The
        // spoken form uses the accessible label from the activity context.
        additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_from),
                AccountTextFormatter.accountLabel(null,fromAccount, false)
                        + " - " + fromAccount.label,
                getResources().getString(R.string.move_money_from) +". "+
                        AccountTextFormatter.accountLabel(getActivity(),fromAccount, true)));

        if(this.toHousehold!=null && this.toHousehold.getHouseHoldId()!=null) {
            additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_to_company),
                    this.toHousehold.getHouseHoldName()));
        }

        additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_to),
                AccountTextFormatter.accountLabel(null,((Account) toAccount), false)
                        + " - " + ((Account) toAccount).label,
                getResources().getString(R.string.move_money_to) + ". "+
                        AccountTextFormatter.accountLabel(getActivity(),((Account) toAccount), true)));

        additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_amount), amount.getDisplayAmount()
                        + " " + getSelectedCurrency(),
                getResources().getString(R.string.move_money_amount) + ". "+
                        MoneyFormatter.localizeCurrency(getActivity(),amount.getDisplayAmount())));
        // The rate rows need differing currencies, both rate strings filled, and a new transfer.
        // An estimated rate gets the flagged row and the superscript marker.
        if (exchangeRateRequired) {
            if(!fromAccount.label.equals(((Account) toAccount).label))
            {
                if(!StringUtils.isEmpty(estimatedRate) && !StringUtils.isEmpty(convertedAmount) && !isEditMode) {
                    if (rateEstimated) {
                        additionalRows.add(ConfirmationRow.createFlagged(getResources().getString(R.string.estimated_rate), true, estimatedRate + getResources().getString(R.string.superscript)));
                    } else {
                        additionalRows.add(ConfirmationRow.createFlagged(getResources().getString(R.string.estimated_rate), false, estimatedRate));
                    }
                    additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.converted_amount), convertedAmount));

                }
            }
        }
        if (!effectiveDateDisabled) {
            ConfirmationRow.addDateRow(effectiveDate, getResources().getString(R.string.move_money_date), additionalRows);
        }
        if (!frequencyDisabled) {
            additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_frequency), selectedFrequency.code));
            // A non-default frequency also lists the duration and the number of transfers.
            if(!selectedFrequency.equals(FrequencyOption.DEFAULT)) {
                additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.duration_transfers), duration.toString(getResources())));
                additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_number_of_transfers), getNumberOfPayments()));
            }
        }
        if (!bankCodeDisabled) {
            additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_bank_code), selectedBankCode.code));
        }
        if (!transferMemoDisabled) {
            additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.move_money_memo), getTransferMemo()));
        }
        if (!clientMemoDisabled) {
            additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.message_debit_optional_string), getClientMemo()));
        }
        if (!creditMemoDisabled) {
            additionalRows.add(ConfirmationRow.create(getResources().getString(R.string.message_credit_optional_string), getCreditMemo()));
        }

        // The confirmation screen shows its warning only for an estimated rate.
        boolean showWarningText = rateEstimated;
        MoveMoneyConfirmationFragment confirmationFragment = new MoveMoneyConfirmationFragment();
        confirmationFragment.transferData = draft;
        confirmationFragment.showWarning = showWarningText;
        confirmationFragment.extraRows = additionalRows;
        navigateTo(confirmationFragment, true);
    }

    public final String getSelectedCurrency() {
        // Returns the text of the selected spinner entry, which is one of the account labels put
        // in by setupCurrencySpinner.
        return currencySpinner.getSelectedItem().toString();
    }

    public final void setupCurrencySpinner(){
        // Returns until both accounts are chosen, because the entries come from their labels.
        if (fromAccount == null || toAccount == null)
            return;//not initialized yet
        List<String> adapterList = new ArrayList<>();
        // The destination label comes first, so it is the default selection at index zero.
        adapterList.add(((Account) toAccount).label);
        if (!((Account) toAccount).label.equals(fromAccount.label)) { // add other currency option
            AccountKind accountKind = fromAccount.accountKind;
            if (accountKind != null) {
                // For the card kinds listed, the list holds only the source label. For example,
                // destination "USD" and source "CAD" give ["USD","CAD"] for an ordinary account
                // but ["CAD"] for a card. A null kind leaves ["USD"].
                switch (accountKind) {
                    case CC:
                    case MasterCardAccount:
                    case VisaAccount: // treat CC as special case
                        adapterList.clear();
                        adapterList.add(fromAccount.label);
                        break;
                    default:
                        adapterList.add(fromAccount.label);
                        break;
                }
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, adapterList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(adapter);
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only selections after the first count as changes, so building the adapter does
                // not mark the form dirty.
                if (!initialCurrencySelection) {
                    isDirty = true;
                    updateContinueButton();
                }
                initialCurrencySelection=false;
                // Recolors the view showing the selected entry.
                TextView t = (TextView) parent.getChildAt(0);
                t.setTextColor(getResources().getColor(R.color.body_text_7));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //try to preserve the currency of the transfer being edited

        if (existingTransfer != null && this.existingTransfer.amount != null && this.existingTransfer.amount.currency!=null ) {
            //select the transfer's currency if it is offered
            int position = -1;
            // An exact match of the edited transfer's currency code marks the currency as picked
            // and selects it. With no match, the selection stays at index zero.
            for (int index = 0; index < adapterList.size(); index++) {
                if (existingTransfer.amount.currency.code.equals(adapterList.get(index))) {
                    currencyPicked=true;
                    position = index;
                    break;
                }
            }
            if (position >= 0) {
                currencySpinner.setSelection(position);
            }
        }
    }

    @OnClick(R.id.no_currency_img)
    public void currencySelected(){
        // Tapping the image beside the warning confirms the choice, so updateCurrencySpinner
        // reveals the spinner. The dropdown then opens only if the spinner is visible and enabled.
        currencyPicked=true;
        updateCurrencySpinner();
        if(currencySpinner!=null){
            if(currencySpinner.getVisibility()==View.VISIBLE && currencySpinner.isEnabled()){
                currencySpinner.performClick();
            }
        }
    }

    /**
     * Handles dismissal of the destination-company picker and acts only when an item was selected.
     * It clears the destination account and re-enables its selector, then rebuilds the account
     * dialog from the accounts of the new company. Resetting picker.selected makes a later
     * dismissal without a choice do nothing.
     */
    public final class ToCompanyListener implements DialogInterface.OnClickListener {

        public final PickerDialogFragment<HouseHold> picker;
        public ToCompanyListener(PickerDialogFragment<HouseHold> pk) {
            this.picker = pk;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (picker.selected != null) {
                toHousehold = picker.selected;
                toAccount = null;
                spinnerSelectToAccount.setEnabled(true);
                spinnerSelectToAccount.getSpinner().setEnabled(true);
                spinnerSelectToAccount.setHeaderColor(bodyTextColor4);
                spinnerSelectToAccount.setBodyColor(bodyTextColor7);
                spinnerSelectToAccount.setContentDescription("");
                spinnerSelectToAccount.setAccountInfo("","","","");
                if (toAccountDialog != null) {
                    toAccountDialog.selectedItem = null;
                }
                if(null!=toHousehold){
                    spinnerSelectToCompany.setAccountInfo(toHousehold.getHouseHoldName(),null,null,null);
                    spinnerSelectToCompany.setContentDescription(toHousehold.getHouseHoldName());
                }
                filterToAccounts(toAccounts);
                setupToAccountDialog(eligibleAccounts);
                picker.selected = null;
                updateContinueButton();
            }
        }
    }

    /**
     * Handles dismissal of the source-company picker. It clears the source account, greys out the
     * destination selector and clears the destination company, because both depend on the source.
     * Accounts are reloaded for the new company id while the loading spinner shows.
     */
    public final class FromCompanyListener implements DialogInterface.OnClickListener {

        public final PickerDialogFragment<HouseHold> picker;
        public FromCompanyListener(PickerDialogFragment<HouseHold> pk) {
            this.picker = pk;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (picker.selected != null) {
                fromHousehold = picker.selected;
                baseActivity.showLoadingSpinner();
                if(spinnerSelectFromAccount!=null) {
                    spinnerSelectFromAccount.setContentDescription("");
                    spinnerSelectFromAccount.setAccountInfo("","","","");
                    if (fromAccountDialog != null) {
                        fromAccountDialog.selectedItem = null;
                    }
                }
                resetToAccountSpinner();
                if(spinnerSelectToCompany!=null)
                {
                    toHousehold=null;

                    spinnerSelectToCompany.setContentDescription("");
                    spinnerSelectToCompany.setAccountInfo("","","","");
                }

                if(null!=fromHousehold){
                    loadAccounts(fromHousehold.getHouseHoldId(),true);

                    if(null!=fromHousehold){
                        spinnerSelectFromCompany.setAccountInfo(fromHousehold.getHouseHoldName(),null,null,null);
                        spinnerSelectFromCompany.setContentDescription(fromHousehold.getHouseHoldName());
                    }
                }

                // Sends an accessibility event on the company selector after a delay, so the new
                // value is announced.
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(spinnerSelectFromCompany);

                picker.selected = null;
                updateContinueButton();
            }
        }
    }
    /**
     * Attached to the bank-code dialog. It acts only when the dialog's selection is a different
     * object from the current one, applies a non-null code and refreshes the currency spinner.
     */
    public final class FrequencyListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (selectedBankCode != bankCodeDialog.selectedItem) {
                selectedBankCode = bankCodeDialog.selectedItem;
                PersonalTransferFragment.this.isDirty = true;
                if (selectedBankCode != null) {
                    applyBankCode();
                    if (currencySpinner != null) {
                        updateCurrencySpinner();
                    }
                }
            }
            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(spinnerSelectFromAccount);

            updateContinueButton();
        }
    }


    /**
     * One instance per account dialog; target is "TO" or "FROM", matching the strings used in
     * onDataReady.
     */
    public final class AccountSelectListener implements DialogInterface.OnClickListener {

        public String target = "";

        public AccountSelectListener(String targ) {
            this.target = targ;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {


            if (target.equals("TO")) {
                // Positive-button clicks are ignored for the destination; other clicks, such as
                // picking an item, take the dialog's selection. The currency list is rebuilt even
                // when the account did not change.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    if (toAccount != toAccountDialog.selectedItem) {
                        toAccount = toAccountDialog.selectedItem;
                        if (toAccount != null) {
                            PersonalTransferFragment.this.isDirty = true;
                            refreshToAccounts();
                        }
                    }
                    // refresh currency list always
                    if ( fromAccount != null) {
                        setupCurrencySpinner();
                        updateCurrencySpinner();
                    }
                }
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(spinnerSelectToAccount);
            } else if (target.equals("FROM")) {
                // The change test compares references. A new non-null source account marks the
                // form dirty, updates the source display and rebuilds the currency list for the
                // new pair.
                if (fromAccount != fromAccountDialog.selectedItem) {
                    fromAccount = (Account) fromAccountDialog.selectedItem;
                    if (fromAccount != null) {
                        PersonalTransferFragment.this.isDirty = true;
                        updateFromAccount();
                        setupCurrencySpinner();
                        updateCurrencySpinner();
                    }
                }
                AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(spinnerSelectFromAccount);
            }
            // Runs for every dismissal so the continue button matches the current selections.
            updateContinueButton();
        }
    }

}
