/*
 * Manual bank entry screen, used when a bank is entered by hand instead of found by search.
 * transfer must be assigned before onCreate, which picks the intermediary or the beneficiary bank
 * record according to transfer.role. onViewCreated sets up the text watchers, the length and
 * input-type limits, and the country picker. Continue is enabled only when selectedBank has all
 * four queries set. continueClicked then copies selectedBank into the chosen record and pops two
 * screens. bankIdMode 0 means BIC/SWIFT entry and 1 means ABA entry.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import app.annotation.LayoutRes;
import app.transfer.model.BankDetails;
import app.transfer.model.BankOption;
import app.transfer.model.BankSearchCriteria;
import app.transfer.model.TransferState;
import app.ui.picker.FooterCodePickerDialog;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import static app.util.NullableStrings.isNullOrEmpty;

@LayoutRes(R.layout.bank_id_manual_fragment)
public class BankIdAddManualFragment extends BaseFragment {


    /**
     * Built in onViewCreated and opened by countrySpinnerTapped. Its items are the transfer's
     * country list.
     */
    public FooterCodePickerDialog<BankOption> countrySelector;
    public BankNameTextWatcher bankNameWatcher;
    public CityTextWatcher bankCityWatcher;
    /**
     * This points at the transfer's own bank record rather than a copy, so continueClicked changes
     * the transfer directly.
     */
    public BankDetails bankDetails;
    public String searchText;
    /**
     * 0 selects BIC/SWIFT text entry and 1 selects ABA numeric entry. Any other value matches no
     * switch case and leaves the input unchanged.
     */
    public int bankIdMode = 0;

    @BindView(R.id.bankId_edit)
    EditText bankId;
    @BindView(R.id.bankId_error)
    TextView bankId_error;
    @BindView(R.id.bic_swift_header)
    TextView bicSwiftTitle;
    @BindView(R.id.bic_swift_textInput)
    TextInputLayout bicSwiftTxtInput;
    @BindView(R.id.prefer_search)
    TextView preferSearch;
    @BindView(R.id.bankName_edit)
    EditText bankName;
    @BindView(R.id.city_error)
    TextView city_error;
    @BindView(R.id.city_edit)
    EditText bankCity;
    @BindView(R.id.bankName_error)
    TextView bankName_error;
    @BindView(R.id.selectCountry)
    protected CompoundSpinnerSelector countrySpinner;
    @BindView(R.id.continue_btn)
    protected SpinnerButton continueButton;
    /**
     * Read by updateContinueEnabled and continueClicked. It must be non-null when Continue is
     * pressed.
     */
    public BankSearchCriteria selectedBank;
    public TransferState transfer;

    /**
     * Shows a "must be at least one character" error in the given view when the text is empty.
     */
    public static boolean validateNotEmpty(BankIdAddManualFragment fragment, String text, TextView errorView) {
        // Only null or "" fail the check. " " passes because its length is 1.
        if (text != null && text.length() >= 1) {
            errorView.setVisibility(View.GONE);
            return true;
        }
        errorView.setVisibility(View.VISIBLE);
        // The required minimum length "1" is put into the must_be_error template.
        errorView.setText(String.format(fragment.getResources().getString(R.string.must_be_error), "1"));
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bank role picks which record Continue later overwrites. transfer must be set
        // before this runs.
        if (transfer.role == TransferState.BankRole.INTERMEDIARY) {
            bankDetails = transfer.intermediaryBank;
        } else {
            bankDetails = transfer.beneficiaryBank;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The hint and input type follow bankIdMode before the watchers are attached.
        updateBankIdMode(bankIdMode);

        BankIdTextWatcher bankIdWatcher = new BankIdTextWatcher(this);
        bankNameWatcher = new BankNameTextWatcher(this);
        bankCityWatcher = new CityTextWatcher(this);

        bankId.addTextChangedListener(bankIdWatcher);
        bankCity.addTextChangedListener(bankCityWatcher);
        bankName.addTextChangedListener(bankNameWatcher);

        // Example: mode 0 allows up to 11 characters of text, and mode 1 allows up to 9 digits.
        // setFilters replaces any filters the field had before.
        switch (bankIdMode) {
            case 0:
                bankId.setInputType(InputType.TYPE_CLASS_TEXT);
                bankId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 1:
                bankId.setInputType(InputType.TYPE_CLASS_NUMBER);
                bankId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        }

        // Bank name and city are each capped at 35 characters.
        bankName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
        bankCity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});

        this.bicSwiftTitle.setText(getResources().getString(R.string.manual_tooltip));
        continueButton.setText(getResources().getString(R.string.signin_pvq_continue));

        countrySelector = new FooterCodePickerDialog<>();
        countrySelector.titleResId = R.string.country_title;
        countrySelector.items = transfer.countries;
        countrySelector.dismissListener = new CountrySelectDialogListener(this);

        // Sets the initial enabled state from selectedBank, which is typically null at this point,
        // so Continue starts disabled.
        updateContinueEnabled();
    }

    public void updateBankIdMode(int newMode) {
        bankIdMode = newMode;

        switch (bankIdMode) {
            case 0:
                bicSwiftTxtInput.setHint(getResources().getString(R.string.bic_swift));
                bankId.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                bicSwiftTxtInput.setHint(getResources().getString(R.string.aba));
                bankId.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void updateContinueEnabled() {
        // Both swiftQuery and abaQuery must be non-empty, whatever bankIdMode is, along with
        // nameQuery and countryQuery.
        continueButton.setEnabled(selectedBank != null && !isNullOrEmpty(selectedBank.swiftQuery) && !isNullOrEmpty(selectedBank.abaQuery) && !isNullOrEmpty(selectedBank.nameQuery) && !isNullOrEmpty(selectedBank.countryQuery));
    }

    @OnClick(R.id.continue_btn)
    public void continueClicked() {
        // The UI is blocked and the keyboard hidden before the shared record is overwritten and
        // the screens are popped.
        setUiBlocked(true);
        hideKeyboard(getActivity());

        // The code label follows the current mode, while bic and aba below are always both copied.
        if(bankIdMode == 1) {
            bankDetails.codeLabel = getResources().getString(R.string.aba);
        } else {
            bankDetails.codeLabel = getResources().getString(R.string.bic_swift_bank_code);
        }
        bankDetails.bic = selectedBank.swiftQuery;
        // extraInfo is cleared to an empty string rather than kept from an earlier bank.
        bankDetails.extraInfo = "";
        bankDetails.aba = selectedBank.abaQuery;
        bankDetails.name = selectedBank.nameQuery;
        bankDetails.selectedName = selectedBank.selectedName;
        // Example: selectedName "Bank A", abaQuery "021", countryQuery "GB" gives "Bank A - 021,
        // GB".
        bankDetails.summary = selectedBank.selectedName + " - " + selectedBank.abaQuery + ", " + selectedBank.countryQuery;
        bankDetails.country = selectedBank.countryQuery;
        bankDetails.shortName = selectedBank.nameQuery;
        // Two screens are popped, so the user goes back past this screen and the screen before it.
        baseActivity.popFragments(2);
    }

    @OnClick(R.id.selectCountry)
    public void countrySpinnerTapped() {
        countrySelector.show(getParentFragmentManager(), getResources().getString(R.string.country_title));
    }

    @OnClick(R.id.prefer_search)
    public void preferSearchClick() {
        // Returns to the search screen through goBack.
        goBack();
    }

    @Override
    public boolean allowsBackPress() {
        goBack();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
