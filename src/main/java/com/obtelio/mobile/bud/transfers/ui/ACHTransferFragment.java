/*
 * Runs the ACH transfer entry form. onCreate reads the fragment arguments into a new
 * AchTransferPresenter: a saved template, bank code, account and beneficiary bank lists, and
 * optionally an existing transfer that switches the form into edit mode (locked). When
 * presenter.loading is false, onViewCreated starts a fetch of the frequency codes, and the
 * callback fills the form through LoadHandler. When it is true, populateFields fills the form
 * directly. Every field change goes through notifyFormChanged, which decides whether Continue is
 * enabled. continueClicked hands the whole presenter to the confirmation screen. onStop cancels
 * the presenter's loaders.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.transfer.model.RecurrenceType;
import app.transfer.model.SavedTransfer;
import app.transfer.model.TransferBase;
import app.payments.pending.Frequency;
import app.payments.pending.WireTransfer;
import app.transfer.wire.AchTransferPresenter;
import app.transfer.wire.AchTransferDataCallback;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import java.util.List;

import static app.util.NullableStrings.isNullOrEmpty;

/**
 * Form for entering or editing an ACH transfer. All state lives in transferModel, an
 * AchTransferPresenter. Continue is enabled only when notifyFormChanged finds every required field
 * set.
 */
@LayoutRes(R.layout.ach_transfer_fragment)
public class ACHTransferFragment extends ACHTransferBaseFragment {

    /**
     * Assigned by ACHTransferFragment_ViewBinding. Only notifyFormChanged changes whether it is
     * enabled.
     */
    @BindView(R.id.continue_btn)
    protected SpinnerButton continueButton;

    /**
     * Non-null only when the arguments carry "transfer", and then it holds a copy() of that
     * transfer. populateFields uses it only as an edit-mode test and reads the values it shows
     * from transferModel.transfer.
     */
    public WireTransfer transfer;

    /**
     * Attached to the help_image button in onViewCreated. It opens the ACH help text in a
     * HelpFragment.
     */
    public final View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigateTo(HelpFragment.newInstance(getString(R.string.help), getString(R.string.ach_transfer_list_help)), true);
        }
    };


    //region life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read only while no presenter exists, so an existing transferModel keeps
        // its state and is not rebuilt from the arguments.
        if (transferModel == null) {
            transferModel = new AchTransferPresenter();
            Bundle mArguments = getArguments();

            if (mArguments != null) {
                if (mArguments.containsKey("ACHTransferTemplate")) {
                    // The working transfer starts as a conversion of the template. onViewCreated
                    // converts the template again before it starts the frequency fetch, which
                    // discards earlier edits to transferModel.transfer.
                    SavedTransfer template = (SavedTransfer) mArguments.getSerializable("ACHTransferTemplate");
                    transferModel.template = template;
                    transferModel.transfer = template.toMobileTransfer();
                }
                if (mArguments.containsKey("BankCode")) {
                    // These are unchecked raw List casts, so the element types are not verified at
                    // this point.
                    transferModel.bankCodes = (List) mArguments.getSerializable("BankCode");
                }
                if (mArguments.containsKey("Account")) {
                    transferModel.accounts = (List) mArguments.getSerializable("Account");
                }
                if (mArguments.containsKey("BeneficiaryBankInformation")) {
                    transferModel.beneficiaryBanks = (List) mArguments.getSerializable("BeneficiaryBankInformation");
                }
                // An existing transfer puts the form into edit mode. scheduleType is null if
                // "recurringStatus" is absent, because Bundle.getString returns null for a missing
                // key.
                if (mArguments.containsKey("transfer")) {
                    transfer = ((WireTransfer) mArguments.getSerializable("transfer")).copy();
                    locked = true;
                    scheduleType = mArguments.getString("recurringStatus");
                }
            }

        }
    }

    @Override
    public void onPause() {
        // baseActivity can be null at this point, so the call is guarded. The call is made before
        // super.onPause.
        if (baseActivity != null) {
            baseActivity.onCancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity is re-attached and the form is scrolled to the top only when the activity
        // holds an error result.
        if ((baseActivity != null) && (baseActivity.getErrorResult() != null)) {
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs after super.onStop and stops the presenter's pending loads, including the
        // frequency fetch that onViewCreated may have started.
        transferModel.cancelLoaders();
    }
    //endregion

    //region UI
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (locked) {
            setToolbarTitle(R.string.edit_transfer);
        }

        // Nothing in this method hides the spinner again.
        baseActivity.showLoadingSpinner();
        final ImageButton imgButton = view.findViewById(R.id.help_image);
        imgButton.setOnClickListener(helpClickListener);

        // the frequency codes are loaded once; afterwards the form is filled right away
        AchTransferPresenter presenter = transferModel;
        if (!presenter.loading) {
            // The load callbacks fill the form and then clear sourceAccountsEnabled.
            LoadHandler loadHolder = new LoadHandler(this);
            // The transfer is rebuilt from the template on every fetch so the form starts from the
            // saved values.
            if (presenter.template != null) {
                presenter.transfer = presenter.template.toMobileTransfer();
            }
            presenter.frequencyLoader.fetchSystemCodes(Frequency.CodeTable.ACH_TRANSFER_FREQUENCY_CODES,
                    new AchTransferDataCallback(presenter, loadHolder));
        } else {
            // In this branch populateFields runs, and setupDialogsAndSpinners inside it, while
            // sourceAccountsEnabled still has its earlier value. The flag is cleared only
            // afterwards.
            populateFields();
            sourceAccountsEnabled = false;
        }

        // Evaluated against the current transfer state, so Continue can start disabled until the
        // fetch callback fills the form.
        notifyFormChanged();
    }

    @Override
    public boolean allowsSomething(boolean flag) {
        // The flag is ignored. The answer is whatever the transfer's isReady() reports.
        return transferModel.transfer.isReady();
    }

    @Override
    public int getDefaultTitleResId() {
        return R.string.cancel_tx_body;
    }

    @Override
    public TransferBase getTransferState() {
        return transferModel.transfer;
    }

    @Override
    public void setupDialogsAndSpinners() {
        super.setupDialogsAndSpinners();
        // The currency spinner is always shown for a template or in edit mode. Otherwise it is
        // hidden while sourceAccountsEnabled is true and shown once that flag is false.
        if (transferModel.template != null || locked) {
            showCurrencySpinner();
        } else {
            if (sourceAccountsEnabled) {
                hideCurrencySpinner();
            } else {
                showCurrencySpinner();
            }
        }
    }

    @Override
    public void updateExchangeRateVisibility() {
        TransferBase transfer = transferModel.transfer;
        // The link is hidden when no currency code is set, when no source account is chosen, or
        // when the code matches the account label ignoring case (for example "USD" and "usd").
        // INVISIBLE keeps the link's layout space.
        if (isNullOrEmpty(transfer.amount.currency.code) || transfer.sourceAccount == null
                || transfer.amount.currency.code.equalsIgnoreCase(transfer.sourceAccount.label)) {
            exchangeRateLink.setVisibility(View.INVISIBLE);
        } else {
            exchangeRateLink.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.continue_btn)
    public void continueClicked() {
        // The presenter itself is passed on, so the confirmation screen works on the same transfer
        // and lists.
        navigateTo(ACHTransferConfirmationFragment.newInstance(transferModel), true);
    }

    @OnClick(R.id.exchangeRateLink)
    @Override
    public void showExchangeRates() {
        // Opens the FX rates page in a web view titled with the move-money exchange string.
        navigateTo(DefaultWebViewFragment.newInstance(getFxRatesLink(),
                getActivity().getResources().getString(R.string.move_money_exchange_web_title)), true);
    }

    @Override
    public void notifyFormChanged() {
        // Examples: amount.cents of 0 fails and 1 passes, and a destinationName of "  " fails
        // because it trims to empty. recurrenceValid is written back into the transfer only when
        // every required field passes; otherwise it keeps its earlier value.
        boolean isFormComplete = false;
        TransferBase transfer = transferModel.transfer;

        // Required are reference, comment, source account, a positive amount in cents with a
        // currency, date, category, memo, and a fee with name, bank id code and address. Each of the three
        // address fields counts only when it is not disabled, and whitespace-only text fails.
        if (!isNullOrEmpty(transfer.reference) &&
                !isNullOrEmpty(transfer.comment) &&
                transfer.sourceAccount != null &&
                transfer.amount != null && transfer.amount.cents != null && transfer.amount.cents > 0L &&
                !transfer.amount.currency.code.isEmpty() && transfer.date != null &&
                transfer.category != null &&
                !isNullOrEmpty(transfer.memo) &&
                (address1Disabled || !isNullOrEmpty(transfer.destinationName) && !isNullOrEmpty(transfer.destinationName.trim())) &&
                (address3Disabled || !isNullOrEmpty(transfer.destinationAccount) && !isNullOrEmpty(transfer.destinationAccount.trim())) &&
                (beneficiaryReferenceDisabled || !isNullOrEmpty(transfer.destinationCountry) && !isNullOrEmpty(transfer.destinationCountry.trim()))
                && transfer.fee != null &&
                !isNullOrEmpty(transfer.fee.name) && !isNullOrEmpty(transfer.fee.bankIdCode) && transfer.fee.getAddress() != null) {
            // only a counted or an ongoing schedule is accepted
            transfer.recurrenceValid = (transfer.status.equals(RecurrenceType.NUMBER_OF_PAYMENTS) && transfer.repeatCount != 0)
                    || transfer.status.equals(RecurrenceType.ONGOING);
            // Example: NUMBER_OF_PAYMENTS with repeatCount 0 gives false, while ONGOING gives true
            // whatever repeatCount is. A transfer marked inProgress also keeps the form
            // incomplete.
            isFormComplete = transfer.recurrenceValid && !transfer.inProgress;
        }

        // Even a complete form stays disabled unless memo.isCounterEnabled() returns true.
        boolean isEnabled = isFormComplete && memo.isCounterEnabled();
        // when editing, the transfer's own check decides as well
        if (isEnabled && locked) {
            // This check is reached only when isEnabled is already true, so isReady() can only
            // turn Continue off, never on.
            isEnabled = transferModel.transfer.isReady();
        }

        continueButton.setEnabled(isEnabled);
    }

    @Override
    public boolean allowsBackPress() {
        // In edit mode the press is consumed here by going back two screens. Otherwise it is left to the
        // default handling.
        if (locked) {
            // The keyboard is hidden before the two pops so it does not stay open over the screen
            // shown next.
            baseActivity.hideKeyboard();
            baseActivity.popFragments(2);
            return true;
        }
        return false;
    }
    //endregion

    //region helpers
    public void populateFields() {

        // Copies the presenter's loaded lists into the form's own fields, then rebuilds the
        // dialogs, spinners and views from them.
        sourceAccounts = transferModel.accounts;
        frequencies = transferModel.frequencies;
        bankCodes = transferModel.bankCodes;
        currencies = transferModel.currencies;
        banks = transferModel.beneficiaryBanks;
        setupDialogsAndSpinners();
        refreshViews();

        // Edit mode only. The values shown come from transferModel.transfer, not from the transfer
        // field that is tested here.
        if (transfer != null) {
            TransferBase transfer = transferModel.transfer;
            beneficiaryAccountName.setText(transfer.reference);
            beneficiaryAccountNumber.setText(transfer.comment);
            editAmount.setText(transfer.amount.getEditAmount());
            currencySpinner.setSelection(indexOfCurrency(transfer.amount.currency));
            memo.setText(transfer.memo);
            beneficiaryAddress1.setText(transfer.destinationName);
            beneficiaryAddress2.setText(transfer.destinationBank);
            beneficiaryCityCountry.setText(transfer.destinationAccount);
            beneficiaryReference.setText(transfer.destinationCountry);
            clientMemo.setText(transfer.purpose);
            updateSourceAccountSpinner();

            // In edit mode category and fee are dereferenced here, so both must be set on the
            // transfer.
            bankCodeDialog.selectedItem = transfer.category;
            bankCodeSpinner.setAccountInfo(transfer.category.description, null, null, null);
            bankNameDialog.selectedItem = transfer.fee;
            bankNameSpinner.setAccountInfo(transfer.fee.name, null, null, null);

            // The setText calls above run before createTextWatchers and attachListeners, so
            // Continue is recomputed once here explicitly.
            notifyFormChanged();

        }

        createTextWatchers();

        // New listener instances are created on each populateFields call.
        memoChangeListener = new MemoChangeListener(this);
        achMemoChangeListener = new ACHMemoChangeListener(this);
        attachListeners();
    }
    //endregion

    /**
     * Lets the presenter's load callbacks reach this fragment to fill the form or show an error.
     */
    public static final class LoadHandler implements AchTransferPresenter.AchLoadHolder {
        /**
         * A strong reference to the form, held for as long as the presenter's load callback keeps
         * this handler.
         */
        public final ACHTransferFragment fragment;

        public LoadHandler(ACHTransferFragment fragment) {
            this.fragment = fragment;
        }
    }
}
