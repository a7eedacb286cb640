/*
 * Shows one account's e-statement settings and lets the user pick a new delivery option before
 * continuing. statementData must be set before the view is created, or restored from saved state.
 * Only then does onViewCreated fill the text fields, build the options picker and wire its dismiss
 * listener. Choosing an option stores it in statementData and refreshes the spinner and the
 * continue button. continueClicked passes the same data object to the EULA fragment. The
 * ContextService presenter is created per instance and cancelled in onStop.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.annotation.LayoutRes;
import app.endpoint.MoneyFormatter;
import app.network.callbacks.ContextService;
import app.root.StringUtils;
import app.ui.picker.FooterCodePickerDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.estatements.ManageEstatementData;
import com.obtelio.mobile.volleyws.messages.estatements.OptionsData;
import com.obtelio.mobile.volleyws.messages.estatements.SelectedOptionData;

import java.util.List;

@LayoutRes(R.layout.manage_estatement_details)
public class ManageEstatementDetailFragment extends BaseFragment {

    @BindView(R.id.account_title)
    TextView accountNameTxt;
    @BindView(R.id.account_number)
    TextView accountNumberTxt;
    @BindView(R.id.account_type)
    TextView acoountTypeTxt;
    @BindView(R.id.dateOfChange)
    TextView lastChangeDateTxt;
    @BindView(R.id.dateOfChangeLabel)
    TextView lastChangeDateLabelTxt;
    @BindView(R.id.current_statement)
    TextView currentOptionTxt;
    @BindView(R.id.currentStatementLabel)
    TextView currentOptionLabelTxt;
    @BindView(R.id.changeStatementSpinner)
    CompoundSpinnerSelector changeOptionSpinner;
    @BindView(R.id.change_statement_ll)
    LinearLayout changeEstatementLayout;
    @BindView(R.id.continue_btn)
    protected SpinnerButton continueButton;
    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;
    @BindView(R.id.estatement_progress)
    protected ProgressBar progressBar;
    @BindView(R.id.imgEdit)
    protected ImageView editImg;

    /**
     * Shared with the next screen: continueClicked hands over this same instance instead of a
     * copy.
     */
    public ManageEstatementData statementData;
    public ContextService presenter;

    /**
     * Created in onViewCreated only when statementData is set; until then it is null, and
     * changeOptionTapped would fail.
     */
    public FooterCodePickerDialog<OptionsData> optionsPicker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the account saved by onSaveInstanceState under the same key.
        if (savedInstanceState != null) {
            statementData = (ManageEstatementData) savedInstanceState.getSerializable("manage_estatement_account");
        }
        presenter = new ContextService(Application.instance);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, while the binding still holds progressBar, so the
        // spinner is hidden before leaving.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreate.
        outState.putSerializable("manage_estatement_account", statementData);
    }

    /**
     * Enables continue only when the picker has a selected item and statementData reports dirty.
     * Example: with an option picked but the dirty flag false, the button stays disabled. Calling
     * this requires statementData to be non-null.
     */
    public final void updateContinueButton() {
        boolean enableContinueButton = this.optionsPicker != null && this.optionsPicker.selectedItem != null ? true : false;
        enableContinueButton = statementData.isDirty() ? enableContinueButton : false;
        continueButton.setEnabled(enableContinueButton);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels any pending network work on this instance once the fragment is no longer
        // visible.
        presenter.cancel();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Without account data the layout is left as inflated and no picker is created.
        if (statementData != null) {
            progressBar.setVisibility(View.GONE);
            editImg.setVisibility(View.GONE);
            // Clearing the dirty flag first means continue starts disabled until a change is made.
            // The picker is still null at this call, which also forces disabled.
            statementData.setDirty(false);
            updateContinueButton();
            setToolbarTitleText(getString(R.string.estatement_details));
            accountNameTxt.setText(statementData.getAccountName());
            accountNameTxt.setContentDescription(statementData.getAccountName());
            accountNumberTxt.setText(statementData.getAccountNumber());
            // Spacing the account number's characters makes screen readers read it out character
            // by character instead of as one number.
            accountNumberTxt.setContentDescription(MoneyFormatter.spaceOutCharacters(statementData.getAccountNumber()));
            acoountTypeTxt.setText(statementData.getAccountType());
            acoountTypeTxt.setContentDescription(statementData.getAccountType());

            // An empty last-updated value hides both the date and its label.
            if (!StringUtils.isEmpty(statementData.getLastUpdated())) {
                lastChangeDateTxt.setText(statementData.getLastUpdated());
                lastChangeDateTxt.setContentDescription(statementData.getLastUpdated());
            } else {
                lastChangeDateTxt.setVisibility(View.GONE);
                lastChangeDateLabelTxt.setVisibility(View.GONE);
            }

            SelectedOptionData currentSelectedOption = statementData.getSelectedOption();
            if (currentSelectedOption != null) {
                currentOptionTxt.setText(currentSelectedOption.getLabel());
                currentOptionTxt.setContentDescription(currentSelectedOption.getLabel());
            } else {
                currentOptionTxt.setVisibility(View.GONE);
                currentOptionLabelTxt.setVisibility(View.GONE);
            }

            changeEstatementLayout.setVisibility(View.VISIBLE);
            optionsPicker = new FooterCodePickerDialog<>();
            List<OptionsData> optionsList = statementData.getOptionsList();

            // When the option list is null or empty, the picker exists but gets no title, items or
            // dismiss listener.
            if (optionsList != null && optionsList.size() > 0) {

                if (currentSelectedOption != null) {
                    SelectedOptionData currentOption = statementData.getSelectedOption();

                    OptionsData selectedFilter = new OptionsData();
                    selectedFilter.setLabel(currentOption.getLabel());
                    selectedFilter.setValue(currentOption.getValue());


                }

                optionsPicker.titleResId = (R.string.which_option);
                optionsPicker.items = optionsList;
                // Runs when the picker closes. A chosen item is copied into a new
                // SelectedOptionData on statementData, and an accessibility event is queued for
                // the spinner. The spinner then shows the stored option, which may be the earlier
                // one if nothing was chosen. The button state is recomputed last.
                optionsPicker.dismissListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        OptionsData selectedOption = optionsPicker.selectedItem;

                        if (selectedOption != null) {

                            SelectedOptionData newSelectedOption = new SelectedOptionData();
                            newSelectedOption.setLabel(selectedOption.getLabel());
                            newSelectedOption.setValue(selectedOption.getValue());
                            statementData.setSelectedOption(newSelectedOption);

                            AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(changeOptionSpinner);
                        }

                        if (statementData.getSelectedOption() != null)
                            changeOptionSpinner.setAccountInfo(statementData.getSelectedOption().getLabel(), null, null, null);

                        updateContinueButton();
                    }
                };

                // Update the option spinner if the value is not null;
                if (statementData.getSelectedOption() != null)
                    changeOptionSpinner.setAccountInfo(statementData.getSelectedOption().getLabel(), null, null, null);

                // Recomputed now that the picker exists, though a fresh picker has no selected
                // item yet.
                updateContinueButton();
            }

        }
    }

    @OnClick(R.id.changeStatementSpinner)
    public void changeOptionTapped() {
        // Shows the picker through the parent fragment manager, using the prompt string as its
        // tag.
        optionsPicker.show(getParentFragmentManager(), getResources().getString(R.string.which_option));
    }

    @OnClick(R.id.continue_btn)
    public void continueClicked() {
        // The button is disabled and the dirty flag cleared before navigating, so a return to this
        // view starts with continue disabled.
        progressBar.setVisibility(View.VISIBLE);
        continueButton.setEnabled(false);
        statementData.setDirty(false);

        ManageEstatementData estatementData = this.statementData;
        String pageUrl = getActivity().getResources().getString(R.string.link_manage_esatatement);
        ManageEstatementEulaFragment fragment = new ManageEstatementEulaFragment();
        // The EULA screen gets the account data and the page link by direct field assignment
        // before it is shown.
        fragment.estatementData = estatementData;
        fragment.pageUrl = pageUrl;
        navigateTo(fragment, true);
    }

}
