/*
 * Drives a bank lookup screen shared by its subclasses. onCreate reads length limits, required
 * flags and allowed characters from the session configuration, picking form or template keys by
 * formMode. Subclasses supply getSearchType and isSearchInputValid, and updateContinueButton uses
 * the latter to enable Continue. Continue blocks the UI, writes the search type into searchParams
 * and passes them to the lookup service, whose callback shows the result list or a no-results
 * message and then unblocks. Callers set transfer, searchParams and formMode before the fragment
 * is created; onDestroyView cancels any pending lookup.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;

import app.annotation.LayoutRes;
import app.network.callbacks.SettingsService;
import app.config.PropertyTree;
import app.transfers.forms.BankLookupAdapter;
import app.transfer.model.BankSearchCriteria;
import app.transfer.model.TransferState;
import app.session.SessionManager;

/**
 * Shared bank search screen. Each subclass supplies its own search type and input validation.
 */
@LayoutRes(R.layout.bank_search_base_fragment)
public abstract class BankSearchBaseFragment extends BaseFragment {

    /**
     * Characters allowed in the bank name; in template mode this is read from the beneficiary-name
     * key, not a bank-name key.
     */
    public String bankNameAllowedCharacters;
    /**
     * Min and max lengths for each search field, loaded in onCreate and used by subclasses and
     * validateMinLength.
     */
    public int bicMinLength;
    public int bicMaxLength;
    public int abaMinLength;
    public int abaMaxLength;
    public int bankNameMinLength;
    public int bankNameMaxLength;
    public int cityMinLength;
    public int cityMaxLength;
    /**
     * Required flags per field, also loaded in onCreate from the key set chosen by formMode.
     */
    public boolean bicRequired;
    public boolean abaRequired;
    public boolean bankNameRequired;
    public boolean cityRequired;
    public boolean countryRequired;
    /**
     * Must be assigned before onCreate, which reads its role; it is also handed to the adapter and
     * to manual entry.
     */
    public TransferState transfer;
    /**
     * Must be set before Continue is pressed; continueClicked overwrites its selectedCode.
     */
    public BankSearchCriteria searchParams;
    /**
     * Selects the "wire_transfer.form" keys when true and the "wire_transfer.template" keys
     * otherwise; read once, in onCreate.
     */
    public boolean formMode = false ;

    /**
     * Created in onCreate and cancelled in onDestroyView, so each fragment instance owns one
     * service.
     */
    public SettingsService lookupService ;

    @BindView(R.id.continue_btn)
    protected SpinnerButton continueButton;
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cannot_find_bank_txt)
    TextView cannotFindBankTxt;
    @BindView(R.id.bank_found_txt)
    TextView bankFoundTxt;
    @BindView(R.id.progress_bar)
    ProgressBar bankSearchProgressBar;
    @BindView(R.id.no_banks_found)
    TextView noBanksFound;
    @BindView(R.id.sub_title_layout)
    RelativeLayout banksFoundLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lookupService = new SettingsService(Application.instance);
        TransferState.BankRole currentRole = transfer.role;
        final TransferState.BankRole beneficiaryRole = TransferState.BankRole.BENEFICIARY;

        // Every limit below comes from this session configuration tree, so it must be loaded
        // before the fragment is created.
        PropertyTree config = SessionManager.getInstance().config;

        // Form mode reads the form key set; the else branch reads the matching template keys.
        if (formMode) {
            //Bic
            bicMaxLength = config.getInt("wire_transfer.form.BANK_LOOKUP_BIC.maxLength");
            bicMinLength = config.getInt("wire_transfer.form.BANK_LOOKUP_BIC.minLength");
            bicRequired = config.getBoolean("wire_transfer.form.BANK_LOOKUP_BIC.required");

            //Aba
            abaMaxLength = config.getInt("wire_transfer.form.BANK_LOOKUP_ABA.maxLength");
            abaMinLength = config.getInt("wire_transfer.form.BANK_LOOKUP_ABA.minLength");
            abaRequired = config.getBoolean("wire_transfer.form.BANK_LOOKUP_ABA.required");

            // BankName
            bankNameMaxLength = config.getInt("wire_transfer.form.BANK_LOOKUP_BANK_NAME.maxLength");
            bankNameMinLength = config.getInt("wire_transfer.form.BANK_LOOKUP_BANK_NAME.minLength");
            bankNameRequired = config.getBoolean("wire_transfer.form.BANK_LOOKUP_BANK_NAME.required");

            //City
            cityMaxLength = config.getInt("wire_transfer.form.BANK_LOOKUP_CITY.maxLength");
            cityMinLength = config.getInt("wire_transfer.form.BANK_LOOKUP_CITY.minLength");
            cityRequired = config.getBoolean("wire_transfer.form.BANK_LOOKUP_CITY.required");

            //Country
            countryRequired = config.getBoolean("wire_transfer.form.BANK_LOOKUP_COUNTRY.required");

            //Bank Name
            bankNameAllowedCharacters = config.getString("wire_transfer.form.BANK_NAME.allowedCharacters");

        } else {

            if (!formMode) {

                //Bic
                bicMaxLength = config.getInt("wire_transfer.template.BANK_LOOKUP_BIC.maxLength");
                bicMinLength = config.getInt("wire_transfer.template.BANK_LOOKUP_BIC.minLength");
                bicRequired = config.getBoolean("wire_transfer.template.BANK_LOOKUP_BIC.required");

                //Aba
                abaMaxLength = config.getInt("wire_transfer.template.BANK_LOOKUP_ABA.maxLength");
                abaMinLength = config.getInt("wire_transfer.template.BANK_LOOKUP_ABA.minLength");
                abaRequired = config.getBoolean("wire_transfer.template.BANK_LOOKUP_ABA.required");

                // BankName
                bankNameMaxLength = config.getInt("wire_transfer.template.BANK_LOOKUP_BANK_NAME.maxLength");
                bankNameMinLength = config.getInt("wire_transfer.template.BANK_LOOKUP_BANK_NAME.minLength");
                bankNameRequired = config.getBoolean("wire_transfer.template.BANK_LOOKUP_BANK_NAME.required");

                //City
                cityMaxLength = config.getInt("wire_transfer.template.BANK_LOOKUP_CITY.maxLength");
                cityMinLength = config.getInt("wire_transfer.template.BANK_LOOKUP_CITY.minLength");
                cityRequired = config.getBoolean("wire_transfer.template.BANK_LOOKUP_CITY.required");

                //Country
                countryRequired = config.getBoolean("wire_transfer.template.BANK_LOOKUP_COUNTRY.required");

                //Beneficiary name
                bankNameAllowedCharacters = config.getString("wire_transfer.template.BENEFICIARY_NAME.allowedCharacters");

            } else {

                bicRequired = false;
                abaRequired = false;
                bankNameRequired = false;
                cityRequired = false;
                countryRequired = false;

            }


        }
    }
    @Override
    public void onStart() {
        // Hidden on each start; continueClicked shows it again only while a lookup runs.
        bankSearchProgressBar.setVisibility(View.GONE);
        super.onStart();
    }
    /**
     * Called by updateContinueButton, so implementations must cope with being called once views
     * are bound.
     */
    public abstract boolean isSearchInputValid();
    /**
     * Its toString value is stored in searchParams.selectedCode before each lookup.
     */
    public abstract BankSearchCriteria.BankSearchType getSearchType();
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a lookup still in flight after the view is gone, since the callback writes to this
        // fragment's views.
        lookupService.cancel();
    }
    /**
     * Shows or hides the error label and returns whether the text is long enough; with minLength
     * 3, "AB" (length 2) shows the must-be message filled with "3" and returns false, while "ABC"
     * hides it and returns true.
     */
    public final boolean validateMinLength(CharSequence criteria, int minLength, TextView error) {
        // Null text is treated like text that is too short.
        if (criteria == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(String.format(getContext().getString(R.string.must_be_error), "" + minLength));
            return false;

        } else {

            if (criteria.length() >= minLength) {
                error.setVisibility(View.GONE);
                return true;
            }  else {
                error.setVisibility(View.VISIBLE);
                error.setText(String.format(getContext().getString(R.string.must_be_error), "" + minLength));
                return false;
            }

        }

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The results header stays hidden until the first search starts.
        banksFoundLayout.setVisibility(View.GONE);
        // Sets Continue's initial state from the subclass's validation of the freshly bound
        // inputs.
        updateContinueButton();
        getActivity();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Marks the list size as fixed so it is not remeasured when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }
    /**
     * Enables Continue only when the subclass reports valid input.
     */
    public final void updateContinueButton() {
        boolean testVal = isSearchInputValid();

        boolean enable = (testVal);

        continueButton.setEnabled(enable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.cannot_find_bank_txt)
    public void cannotFindBankClick() {
            // Switches to manual bank entry, carrying the same transfer forward.
            BankIdTabManualFragment manualEntryFragment = new BankIdTabManualFragment();
            manualEntryFragment.transfer = transfer;
            manualEntryFragment.initialBankId = bankNameAllowedCharacters;
            navigateTo(manualEntryFragment, true);

    }

    @OnClick(R.id.continue_btn)
    public void continueClicked() {
        // Blocks the UI while the lookup runs so the search cannot be started twice; both
        // callbacks unblock it.
        setUiBlocked(true);
        hideKeyboard(getActivity());

        bankSearchProgressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Tells the lookup which search this subclass performs.
        searchParams.selectedCode = getSearchType().toString();

        banksFoundLayout.setVisibility(View.VISIBLE);

        SettingsService.SettingsMarker marker = new SettingsService.SettingsMarker() {
            @Override
            public final void onBanksFound(ArrayList bankList) {
                bankSearchProgressBar.setVisibility(View.GONE);

                // An empty result shows the no-banks message and hides the list.
                if (bankList.size() <= 0) {
                    noBanksFound.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                } else {

                    // One result uses the singular string ("1 " + bank_found); three results give
                    // "3 " + banks_found.
                    if(bankList.size() == 1){
                        bankFoundTxt.setText(bankList.size() + " " + getContext().getString(R.string.bank_found));
                    } else {
                        bankFoundTxt.setText(bankList.size() + " " + getContext().getString(R.string.banks_found));
                    }
                    // The adapter receives the fragment and transfer so a chosen bank can be
                    // applied to the transfer.
                    BankLookupAdapter bankAdapter = new BankLookupAdapter(bankList, BankSearchBaseFragment.this, transfer);
                    recyclerView.setAdapter(bankAdapter);

                    recyclerView.setVisibility(View.VISIBLE);
                    noBanksFound.setVisibility(View.GONE);
                }

                // Runs after either branch, so the UI is unblocked whether or not banks were
                // found.
                setUiBlocked(false);
            }

            @Override
            public final void onLookupFailed() {
                bankSearchProgressBar.setVisibility(View.GONE);
                noBanksFound.setVisibility(View.VISIBLE);
                // Failure is shown as a zero count using the singular string.
                bankFoundTxt.setText("0 " + getContext().getString(R.string.bank_found));

                setUiBlocked(false);
            }
        };
        // Results come back only through the marker's two callbacks.
        lookupService.bankLookup(searchParams, marker);

    }
}
