/*
 * Bank-name search page that takes a bank name, a city and a country picked from a dialog. Text
 * watchers and the picker's dismiss listener receive this fragment. isSearchInputValid enables the
 * continue button only when three search queries are non-empty and three base-class flags all
 * hold. transfer must be set before the view is created, because the picker's items come from it.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.annotation.LayoutRes;
import app.transfer.model.BankOption;
import app.transfer.model.BankSearchCriteria;
import app.ui.picker.FooterCodePickerDialog;
import app.util.NullableStrings;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;

@LayoutRes(R.layout.bank_name_search_fragment)
public class BankNameSearchFragment extends BankSearchBaseFragment {

    @BindView(R.id.selectCountry)
    protected CompoundSpinnerSelector countrySpinner;

    @BindView(R.id.bankName_edit)
    EditText bankName;
    @BindView(R.id.bankName_error)
    TextView bankNameError;

    @BindView(R.id.city_edit)
    EditText city;
    @BindView(R.id.city_error)
    TextView cityError;

    /**
     * Built in onViewCreated, so countrySpinnerTapped depends on the view having been created
     * first.
     */
    public FooterCodePickerDialog<BankOption> countryPicker;
    /**
     * Kept in a field, unlike the bank name watcher, which stays a local variable in
     * onViewCreated.
     */
    public CityTextWatcher2 cityWatcher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean isSearchInputValid() {
        // All six conditions must hold. For example, if nameQuery is empty, valid is false and the
        // continue button is disabled even when the city and country flags are true.
        boolean valid =
                !NullableStrings.isNullOrEmpty(searchParams.swiftQuery)
                && !NullableStrings.isNullOrEmpty(searchParams.abaQuery)
                && !NullableStrings.isNullOrEmpty(searchParams.nameQuery)
                && bankNameRequired && cityRequired && countryRequired;
        continueButton.setEnabled(valid);
        return valid;
    }

    @OnClick(R.id.selectCountry)
    public void countrySpinnerTapped() {
        FragmentManager manager = getParentFragmentManager();
        // Shown on the parent fragment manager, tagged with the country title string.
        countryPicker.show(manager, getResources().getString(R.string.country_title));
    }

    @Override
    public final BankSearchCriteria.BankSearchType getSearchType() {
        return BankSearchCriteria.BankSearchType.BANK_NAME;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        hideSoftInput(baseActivity);
        super.onViewCreated(view, savedInstanceState);

        BankNameTextWatcher2 bankNameWatcher = new BankNameTextWatcher2(this);
        cityWatcher = new CityTextWatcher2(this);
        bankName.addTextChangedListener(bankNameWatcher);
        city.addTextChangedListener(cityWatcher);

        countryPicker = new FooterCodePickerDialog<BankOption>();
        countryPicker.titleResId = R.string.country_title;
        // The picker uses the transfer's country list as its items.
        countryPicker.items = transfer.countries;
        // The dismiss listener gets this fragment, so the result of the picker goes back to this
        // page.
        countryPicker.dismissListener = (new BankNameSearchClickListener(this));
        // setFilters replaces any existing filters, so these length limits from the base class are
        // the only filters on the two fields.
        bankName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(bankNameMaxLength) });
        city.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cityMaxLength) });

    }
}
