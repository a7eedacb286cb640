/*
 * Runs the wire-transfer form around a shared WireTransferState, whose transfer field holds the
 * form's values. onCreate builds that state from the fragment arguments; onViewCreated then either
 * starts setup by fetching payment frequency codes or, when the state is ready, restores spinners
 * and fields from it. onFieldsChanged enables continue only for a complete, valid form. Continue
 * first fetches an exchange rate for a cross-currency transfer that needs one, else calls
 * submitTransfer, which opens the confirmation screen with the controller. A "transfer" argument
 * puts the form in read-only edit mode, where continue also needs changes and back pops two
 * fragments.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.annotation.LayoutRes;
import app.ui.flow.ErrorDialogHandler;
import app.errors2.ServiceError;
import app.transfers.forms.WireTransferDialogListener;
import app.transfer.model.BankDetails;
import app.transfer.model.BankOption;
import app.transfer.model.RecurrenceType;
import app.transfer.model.TransferState;
import app.transfer.model.TransferType;
import app.transfer.model.WireTransferTemplate;
import app.payments.pending.Frequency;
import app.payments.pending.WireTransfer;
import app.util.NullableStrings;
import app.root.StringUtils;
import app.transfer.wire.ExchangeRateCallback;
import app.transfer.wire.PaymentFrequencyCallback;
import app.transfer.wire.WireTransferState;

import java.util.List;

@LayoutRes(R.layout.wire_transfer_fragment)
public class WireTransferFragment extends WireTransferBaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public WireTransfer transfer;

    @BindView(R.id.continue_btn)
    protected SpinnerButton continueButton;

    /**
     * Pushes a help screen carrying the wire-transfer help text.
     */
    public final View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigateTo(HelpFragment.newInstance(getString(R.string.help), getString(R.string.wire_transfer_list_help)), true);
        }
    };

    public static void fillTransferRequest(BankDetails request, BankDetails result) {
        // A blank bankId in the result leaves request unchanged, including its display name.
        if (!StringUtils.isBlank(result.bankId)) {
            // The looked-up bank's third address line holds its city.
            request.address1 = result.address1;
            request.address2 = result.address2;
            request.city = result.address3;
            request.region = result.region;
            request.country = result.countryName;
            request.bankIdCode = result.bankIdCode;
            request.bankId = result.bankId;
            request.bankId = result.bankId;
            // Only three shapes build the city text: all three parts, region and country, or
            // country alone; any other mix, such as a city with no region, leaves it empty and the
            // display name ends in " - ".
            String city = "";
            if (!StringUtils.isBlank(request.city) && !StringUtils.isBlank(request.region) && !StringUtils.isBlank(request.country)) {
                city = request.city + ", " + request.region + ", " + request.country;
            } else if (StringUtils.isBlank(request.city) && !StringUtils.isBlank(request.region) && !StringUtils.isBlank(request.country)) {
                city = request.region + ", " + request.country;
            } else if (StringUtils.isBlank(request.city) && StringUtils.isBlank(request.region) && !StringUtils.isBlank(request.country)) {
                city = request.country;
            }
            // For example, with bankId "ABC" and city "Paris", region "IDF" and country "FR",
            // the display name is "ABC - Paris, IDF, FR".
            request.bankNameDisplay = request.bankId + " - " + city;
        }
    }

    @Override
    public boolean allowsSomething(boolean up) {
        // The flag is ignored; the answer depends only on whether hasChanges reports changes on
        // the transfer.
        return transferController.transfer.hasChanges();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is built only when none exists yet, so a fragment that already has one
        // keeps its state and skips argument parsing.
        if (transferController == null) {
            transferController = new WireTransferState();
            Bundle extras = this.getArguments();
            if (extras != null) {
                if (extras.containsKey("WireTransferTemplate")) {
                    transferController.template = (WireTransferTemplate) extras.getSerializable("WireTransferTemplate");
                    // A template both stays on the controller and seeds the transfer state;
                    // onViewCreated converts it again while setup is not ready.
                    transferController.transfer = transferController.template.toTransferState();
                }
                if (extras.containsKey("BankCode")) {
                    transferController.banks = (List) extras.getSerializable("BankCode");
                }
                if (extras.containsKey("Account")) {
                    transferController.sourceAccounts = (List) extras.getSerializable("Account");
                }
                // Countries are dropped when the transfer state is still null at this point.
                if (extras.containsKey("Countries") && transferController.transfer != null) {
                    transferController.transfer.countries = (List) extras.getSerializable("Countries");
                }
                if (extras.containsKey("transfer")) {
                    transfer = (WireTransfer) extras.getSerializable("transfer");
                    // The passed transfer is copied before use and switches the form to read-only
                    // edit mode, with its recurring status as the transfer type.
                    transfer = transfer.copy();
                    readOnly = true;
                    transferType = extras.getString("recurringStatus");
                }
            }

        }
    }

    @Override
    public void onPause() {
        // baseActivity.onCancel runs before the base pause, and only when an activity is attached.
        if (baseActivity != null) {
            baseActivity.onCancel();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending error result on the activity reattaches this fragment and scrolls the form
        // back to the top.
        if (baseActivity != null && baseActivity.getErrorResult() != null) {
            baseActivity.onAttached(this);
            mainList.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the controller's loaders each time the fragment stops, after the base stop.
        transferController.cancelLoaders();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (readOnly) {
            setToolbarTitle(R.string.edit_transfer);
        } else {
            setToolbarTitle(R.string.transfer_title);
        }

        baseActivity.showLoadingSpinner();

        ImageButton helpButton = view.findViewById(R.id.help_image);
        helpButton.setOnClickListener(helpClickListener);

        WireTransferState state = transferController;
        // Not ready means setup has not finished: it starts with the payment frequency codes, with
        // ErrorCallback receiving failures.
        if (!state.ready) {
            ErrorCallback listener = new ErrorCallback(this);
            WireTransferTemplate template = state.template;
            if (template != null) {
                state.transfer = template.toTransferState();
            }
            state.codesLoader.fetchSystemCodes(Frequency.CodeTable.WIRE_TRANSFER_FREQUENCY_CODES, new PaymentFrequencyCallback(state, listener));
        } else {
            // currencyEnabled is cleared only after restoreState, so the setupSpinners call inside
            // it still sees the earlier value.
            restoreState();
            currencyEnabled = false;
        }
        // Runs on both paths so continue starts in the right state for whatever the transfer
        // already holds.
        onFieldsChanged();
    }

    @Override
    public TransferState getTransfer() {
        return transferController.transfer;
    }

    @Override
    public void setupSpinners() {
        super.setupSpinners();
        // The currency spinner can be unlocked only for a new, editable transfer not built from a
        // template; even then currencyEnabled decides.
        if (transferController.template == null && !readOnly) {
            if (currencyEnabled) {
                enableCurrencySpinner();
            } else {
                lockCurrencySpinner();
            }
        } else {
            lockCurrencySpinner();
        }
    }

    @OnClick(R.id.continue_btn)
    public void continueClicked() {

        // For example, a cross-currency transfer that needs a rate shows the spinner on continue
        // and fetches a rate for the source account and amount; the callback and dialog listener
        // take over from there, and submitTransfer is not called here.
        if (isCrossCurrency() && exchangeRateRequired) {
            setLoading(true, continueButton);
            WireTransferState state = transferController;
            String currency = currencySpinner.getSelectedItem().toString();
            WireTransferDialogListener dialogListener = new WireTransferDialogListener(this);
            TransferState transferState = state.transfer;
            ExchangeRateCallback callback = new ExchangeRateCallback(state, currency, dialogListener);
            state.rateLoader.fetchExchangeRate(transferState.sourceAccount.accountNumber, "", transferState.amount, TransferType.WIRE_TRANSFER, callback);
        } else {
            // Same-currency or no-rate-needed transfers drop any earlier rate, its id and
            // acceptance before submitting.
            transferController.transfer.exchangeRate = "";
            transferController.transfer.exchangeRateId = "";
            transferController.transfer.exchangeRateAccepted = false;
            submitTransfer();
        }
    }


    @Override
    public void updateExchangeRateLink() {
        // The link shows only for cross-currency transfers that need no rate; when a rate is
        // needed continue fetches it, and same-currency transfers hide it.
        if (isCrossCurrency() && exchangeRateRequired) {
            exchangeRateLink.setVisibility(View.INVISIBLE);
        } else if (isCrossCurrency()) {
            exchangeRateLink.setVisibility(View.VISIBLE);
        } else {
            exchangeRateLink.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFieldsChanged() {
        TransferState tTransfer = transferController.transfer;
        // Every required field must be filled: the effective date passes when it is disabled or
        // not required, the intermediary bank likewise, and otherwise each must be present and
        // complete.
        boolean countainsDetails = !NullableStrings.isNullOrEmpty(tTransfer.beneficiaryName) && !NullableStrings.isNullOrEmpty(tTransfer.accountNumber)
                && tTransfer.sourceAccount != null
                && tTransfer.amount != null && tTransfer.amount.cents != null && tTransfer.amount.cents > 0L
                && tTransfer.amount.currency != null && !StringUtils.isBlank(tTransfer.amount.currency.code) && (effectiveDateDisabled || (!effectiveDateRequired || tTransfer.effectiveDate != null))
                && tTransfer.bankCode != null && !NullableStrings.isNullOrEmpty(tTransfer.memo)
                && !NullableStrings.isNullOrEmpty(tTransfer.address1)
                && !NullableStrings.isNullOrEmpty(tTransfer.cityCountry)
                && countryAutoSelected
                && (intermediaryBankDisabled || !intermediaryBankRequired
                || (tTransfer.intermediaryBank != null && TransferState.isComplete(tTransfer.intermediaryBank)))
                && tTransfer.beneficiaryBank != null && TransferState.isComplete(tTransfer.beneficiaryBank);

        if (countainsDetails) {
            // the schedule is valid when ongoing or limited to a non-zero number of payments
            tTransfer.recurrenceValid = tTransfer.recurrenceType.equals(RecurrenceType.NUMBER_OF_PAYMENTS) && tTransfer.numberOfPayments != 0
                    || tTransfer.recurrenceType.equals(RecurrenceType.ONGOING);
            countainsDetails = tTransfer.recurrenceValid && tTransfer.swiftCharges != null && !tTransfer.hasError;
        }

        // memo.isCounterEnabled() must also return true before continue can be enabled.
        boolean readyForSubmission = countainsDetails && memo.isCounterEnabled();
        if (readyForSubmission && readOnly) {
            //check for changes
            readyForSubmission = transferController.transfer.hasChanges();
        }

        // When the third address line is enabled and required, the city-country text on screen
        // must be non-blank too, read from the field rather than the transfer.
        if (readyForSubmission && !address3Disabled && address3Required
                && StringUtils.isBlank(beneficiaryCityCountry.getText().toString())) {
            readyForSubmission = false;
        }

        continueButton.setEnabled(readyForSubmission);//set continue enabled/disabled based on check
    }

    public void submitTransfer() {
        // The client memo is read from the field at submit time rather than from earlier edits.
        transferController.transfer.setClientMemo(clientMemo.getText().toString());
        // set the selected country code
        for (BankOption bankOption : transferController.transfer.countries) {
            // The first country whose name (code) matches, ignoring case, gives the name as listed
            // and its ISO code (label), which the confirmation sends. If none matches, both keep
            // their earlier values.
            if (transferController.transfer.country.code.equalsIgnoreCase(bankOption.code)) {
                transferController.transfer.country.code = bankOption.code;
                transferController.transfer.country.label = bankOption.label;
                break;
            }
        }

        // The whole controller, not only the transfer, goes to the confirmation screen.
        navigateTo(WireTransferConfirmationFragment.createForTransfer(transferController), true);
    }

    public void restoreState() {
        // The fragment's lists are copied from the controller before setupSpinners and
        // refreshFields run.
        sourceAccounts = transferController.sourceAccounts;
        frequencies = transferController.paymentFrequencies;
        bankCodes = transferController.banks;
        currencies = transferController.currencies;
        setupSpinners();
        refreshFields();

        // Fields are filled from the state only in read-only edit mode; bankCode and swiftCharges
        // must then be non-null, as their members are read directly.
        if (transfer != null) {

            TransferState transferState = transferController.transfer;

            beneficiaryAccountName.setText(transferState.beneficiaryName);
            beneficiaryAccountNumber.setText(transferState.accountNumber);
            beneficiaryCityCountry.setText(transferState.cityCountry);
            editAmount.setText(transferState.amount.getEditAmount());
            currencySpinner.setSelection(indexOfCurrency(transferState.amount.currency));
            memo.setText(transferState.memo);
            clientMemo.setText(transferState.clientMemo);
            onFieldsChanged();
            bankCodeDialog.selectedItem = transferState.bankCode;
            bankCodeSpinner.setAccountInfo(transferState.bankCode.description, null, null, null);
            swiftChargesSpinner.setAccountInfo(transferState.swiftCharges.toString(), null, null, null);
            onFieldsChanged();
        }
        // Text watchers and count listeners are created only after the fields are filled.
        createTextWatchers();

        memoChangeListener = new WireTransferMemoCountListener(this);
        clientMemoChangeListener = new WireTransferClientMemoCountListener(this);

        initListeners();
    }

    @Override
    @OnClick(R.id.exchangeRateLink)
    public void showExchangeRates() {
        // Opens the FX rates link in a web view titled with the exchange-rate string.
        navigateTo(DefaultWebViewFragment.newInstance(getFxRatesLink(), getActivity().getResources().getString(R.string.move_money_exchange_web_title)), true);
    }

    @Override
    public int getDefaultTitleResId() {
        return R.string.cancel_tx_body;
    }

    @Override
    public boolean allowsBackPress() {

        // In read-only edit mode back hides the keyboard, pops two fragments and consumes the
        // press; otherwise it returns false and does nothing.
        if (readOnly) {
            baseActivity.hideKeyboard();
            baseActivity.popFragments(2);
            return true;
        }
        return false;
    }

    /**
     * Receives the errors of the wire setup chain and shows them in an error dialog. The chain's
     * last step also reaches this fragment through it to fill the form.
     */
    public static final class ErrorCallback implements WireTransferState.ResultListener {
        public final WireTransferFragment fragment;

        public ErrorCallback(WireTransferFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(ServiceError serviceError) {
            // A fresh ErrorDialogHandler built from the fragment's current context is installed
            // before each error is handled.
            fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
            fragment.progressHelper.handleError(serviceError);
        }
    }
}
