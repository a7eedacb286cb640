/*
 * One id-entry page of the bank lookup that acts as either the BIC/SWIFT page or the ABA page,
 * depending on tabIndex. tabIndex sets the header, hint, input type, length limit, the validity
 * rule and the search type reported to the base class. The host sets tabIndex, transfer and
 * prefillTransfer before the view is created. Later, selectTab can prefill the stored bank id and
 * switch the mode.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.annotation.LayoutRes;
import app.transfer.model.BankSearchCriteria;
import app.transfer.model.TransferState;
import app.root.StringUtils;
import app.util.NullableStrings;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;

@LayoutRes(R.layout.bank_id_search_fragment)
public class BankIdSearchFragment extends BankSearchBaseFragment {

	/**
	 * Source of the id that selectTab prefills; it must be set before selectTab runs on an
	 * attached fragment.
	 */
	public TransferState prefillTransfer;
    /**
     * 0 means BIC/SWIFT and 1 means ABA. Any other value leaves setTabMode and the filter setup
     * doing nothing and makes isSearchInputValid return false.
     */
    public int tabIndex = 0;

    @BindView(R.id.bankId_edit)
    EditText bankId;

    @BindView(R.id.bankId_error)
    TextView bankIdError;

    @BindView(R.id.bic_swift_textInput)
    TextInputLayout bicSwiftTxtInput;

    @BindView(R.id.bic_swift_header)
    TextView bicSwiftTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Hides the keyboard and sets the continue button's state to the result. For example, with
     * tabIndex 1, a non-empty selectedName and abaRequired true, the result is true and the button
     * is enabled. An empty selectedName always gives false.
     */
    @Override
    public final boolean isSearchInputValid()                  {
        hideSoftInput(getActivity());
        boolean valid = false;
        switch (tabIndex) {
            case 0:
                valid = !NullableStrings.isNullOrEmpty(searchParams.selectedName) && bicRequired;
                break;
            case 1:
                valid = !NullableStrings.isNullOrEmpty(searchParams.selectedName) && abaRequired;
                break;
        }
        continueButton.setEnabled(valid);
        return valid;
    }

    @Override
    public final BankSearchCriteria.BankSearchType getSearchType() {
        // Every value other than 0, including unexpected ones, reports ABA.
        return (tabIndex == 0) ? BankSearchCriteria.BankSearchType.BIC_SWIFT : BankSearchCriteria.BankSearchType.ABA;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideSoftInput(baseActivity);

        // setTabMode runs first and sets the input type. The switch below then installs the length
        // filter; setFilters replaces any filters already on the field.
        setTabMode(tabIndex);

        BankIdSearchTextWatcher bankIdSearchTW = new BankIdSearchTextWatcher(this);
        bankId.addTextChangedListener(bankIdSearchTW);

        switch (tabIndex) {
            case 0:
                bankId.setInputType(InputType.TYPE_CLASS_TEXT);
                bankId.setFilters(new InputFilter[] { new InputFilter.LengthFilter(bicMaxLength)});
                break;
            case 1:
                bankId.setFilters(new InputFilter[] { new InputFilter.LengthFilter(abaMaxLength)});
                bankId.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    /**
     * Prefills only when the stored id for the current role is non-empty; otherwise the field
     * keeps its text. The mode switch still happens, but the length filter set in onViewCreated
     * stays as it was.
     */
    public final void selectTab(int _tabIndex) {
        if(!isAttachedAndVisible()) return;
        if(prefillTransfer.role == TransferState.BankRole.BENEFICIARY) {
            if (prefillTransfer.beneficiaryBank != null && !StringUtils.isEmpty((prefillTransfer.beneficiaryBank.bankId))) {
                bankId.setText(prefillTransfer.beneficiaryBank.bankId);
            }
        } else {
            if (prefillTransfer.intermediaryBank != null && !StringUtils.isEmpty(prefillTransfer.intermediaryBank.bankId)) {
                bankId.setText(prefillTransfer.intermediaryBank.bankId);
            }
        }
        setTabMode(_tabIndex);
    }

    /**
     * The parameter shadows the field. The assignment updates the field, so later calls to
     * isSearchInputValid and getSearchType follow the new mode.
     */
    public final void setTabMode(int tabIndex) {
        this.tabIndex = tabIndex;
        switch (tabIndex) {
            case 0:
                bicSwiftTitle.setText(getResources().getString(R.string.bic_swift_tooltip));
                bicSwiftTxtInput.setHint(getResources().getString(R.string.bic_swift));
                bankId.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                bicSwiftTitle.setText(getResources().getString(R.string.aba_tooltip));
                bicSwiftTxtInput.setHint(getResources().getString(R.string.aba));
                bankId.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

}
