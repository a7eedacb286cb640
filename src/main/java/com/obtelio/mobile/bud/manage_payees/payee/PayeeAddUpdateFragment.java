/*
 * Form for adding a payee for a chosen biller or editing an existing bill payee. isNewPayee
 * decides whether biller or billPayee supplies the name, instructions and reference number rules.
 * onCreate reads the field limits and the holder name flags from the session config. onViewCreated
 * fills the form, adds text watchers and, when a reference number format exists, adds touch
 * listeners that re-check the account number. Continue re-reads the inputs and stops if the
 * reference number check fails; otherwise it opens AlneNoConfirmationFragment. In edit mode, the
 * options menu deletes the payee through PayeeService.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.network.callbacks.PayeeService;
import app.payees.AlneNoConfirmationFragment;
import app.root.StringUtils;
import app.session.SessionManager;
import app.transfer.model.BillPayee;
import app.transfer.model.Biller;

@LayoutRes(R.layout.manage_payees_payee_add_fragment)
public class PayeeAddUpdateFragment extends BaseFragment {

    @BindView(R.id.main_frame_layout)
    FrameLayout frameLayoutMain;

    @BindView(R.id.company_name_text)
    TextView nameText;

    @BindView(R.id.instruction_text)
    TextView instructionText;

    @BindView(R.id.invalid_account_hldr_name)
    TextView accountHldrNameError;

    @BindView(R.id.invalid_account_num_text)
    TextView accountNumError;

    @BindView(R.id.reference_number_separator)
    View viewReferenceNumberSeparator;

    @BindView(R.id.account_num_edit)
    EditText accountNumEdit;

    @BindView(R.id.account_hldr_name_wrapper)
    View accountHldrNameWrapper;

    @BindView(R.id.account_hldr_name_textinput)
    TextInputLayout accountHldrNameLayout;

    @BindView(R.id.account_hldr_name_edit)
    EditText accountHldrNameEdit;

    @BindView(R.id.continue_btn)
    SpinnerButton continueBtn;

    /**
     * Before the view is created, set isNewPayee together with biller when it is true, or
     * billPayee when it is false. onViewCreated dereferences the chosen object without a null
     * check.
     */
    public boolean isNewPayee = false;
    public Biller biller;
    public BillPayee billPayee;
    public PayeeService billPayeeManager;
    public boolean accountHldrNameDisabled;
    public boolean accountHldrNameRequired;
    /**
     * Read by validateInput: when true, a required holder name never validates, and any non-empty
     * holder name fails.
     */
    public boolean accountNameSkipped = false;

    /**
     * Snapshots of the two edit texts, refreshed by readInputs; the account number is trimmed, the
     * holder name is not.
     */
    public String accountNum;
    public String accountHldrName;
    public int accountHldrNameMaxLength;
    public int accountNumMinLength;
    public int accountNumMaxLength;
    public AccountHolderNameWatcher accountHldrNameWatcher;

    /**
     * Copied from the biller or payee in onViewCreated only when it has an account number hint.
     * Otherwise they stay null, and every format check in this class is skipped.
     */
    public String referenceNumberFormat;
    public String referenceNumberHint;
    public String referenceNumberRule;
    public String referenceNumberTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.billPayeeManager = new PayeeService(getContext());

        // The limits and flags are read from the session config once, in onCreate; a later config
        // change takes effect only when the fragment is created again.
        PropertyTree propertyTree = SessionManager.getInstance().config;
        accountHldrNameMaxLength = propertyTree.getInt("manage_payee.form.PAYEE_ACCOUNT_HOLDER_NAME.maxLength");
        accountHldrNameDisabled = propertyTree.getBoolean("manage_payee.form.PAYEE_ACCOUNT_HOLDER_NAME.disabled");
        accountHldrNameRequired = propertyTree.getBoolean("manage_payee.form.PAYEE_ACCOUNT_HOLDER_NAME.required");

        accountNumMinLength = propertyTree.getInt("manage_payee.form.PAYEE_ACCOUNT_NUMBER.minLength");
        accountNumMaxLength = propertyTree.getInt("manage_payee.form.PAYEE_ACCOUNT_NUMBER.maxLength");

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The delete menu is inflated only in edit mode, because only an existing payee can be
        // deleted.
        if (!this.isNewPayee) {
            baseActivity.getMenuInflater().inflate(R.menu.menu_delete, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item in edit mode asks for confirmation, then deletes billPayee by payeeId. On
        // success it goes back; on failure progressHelper shows the error. Returning false leaves
        // the event unconsumed.
        if (!this.isNewPayee) {
            DialogFactory.showDeleteDialog(this.getContext(),
                    getString(R.string.manage_payees_delete_bill_payee_dialog_title),
                    getString(R.string.manage_payees_delete_bill_payee_dialog_content),
                    new ActionCallback() {
                        @Override
                        public void run() {
                            billPayeeManager.deletePayee(billPayee.payeeId, new PayeeService.PayeeDeleteCallback() {
                                @Override
                                public void onError(ServiceError error) {
                                    progressHelper.showError(error);
                                }

                                @Override
                                public void onSuccess() {
                                    goBack();
                                }
                            });
                        }
                    }).show();
        }
        return false;
    }

    @Override
    public void onPause() {
        if (baseActivity != null) {
            baseActivity.onCancel();
        }
        super.onPause();

        // Hides the keyboard through the account number field's window token when the screen
        // pauses.
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(accountNumEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseActivity != null && baseActivity.getErrorResult() != null) {
            baseActivity.onAttached(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        billPayeeManager.cancel();
    }

    /**
     * Walks the view tree depth first from the given root. Every view that is not an EditText,
     * container groups included, gets a touch listener that re-runs hasReferenceNumberError on the
     * account number with the error view and separator. For example, a FrameLayout holding a
     * LinearLayout with a TextView and an EditText gives listeners to the first three only. Each
     * listener returns false, so touches still reach the view's normal handling, and
     * setOnTouchListener replaces any listener set earlier.
     */
    public final void attachTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    StringUtils.hasReferenceNumberError(accountNumEdit.getText().toString(), referenceNumberFormat, accountNumError, viewReferenceNumberSeparator, referenceNumberHint, referenceNumberRule, referenceNumberTitle, false, getContext());
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                attachTouchListeners(child);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setFilters replaces any input filters from the layout with a single length cap at the
        // configured maximum.
        accountHldrNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.accountHldrNameMaxLength) });
        if (this.isNewPayee) {
            setToolbarTitleText(getResources().getString(R.string.manage_payees_add_payee));
            nameText.setText(this.biller.name);
            String instructionStr = this.biller.instructions;
            // Only null hides the instructions; an empty string leaves an empty text view visible.
            instructionText.setVisibility(instructionStr != null ? View.VISIBLE : View.GONE);
            if (instructionStr != null) {
                instructionText.setText(instructionStr);
            }
            // Without an account number hint, the rules stay null even if the biller defines a
            // format. The enable check below reads biller.referenceNumberFormat directly, not the
            // copied field.
            if (!StringUtils.isEmpty(this.biller.accountNumberHint)) {
                accountNumEdit.setHint(this.biller.accountNumberHint);
                referenceNumberFormat = this.biller.referenceNumberFormat;
                referenceNumberHint = this.biller.referenceNumberHint;
                referenceNumberRule = this.biller.referenceNumberRule;
                referenceNumberTitle = this.biller.referenceNumberTitle;
            }
            if (StringUtils.isEmpty(this.biller.referenceNumberFormat)) { //No reference number format validation
                continueBtn.setEnabled(false);
            }
        } else {
            setToolbarTitleText(getResources().getString(R.string.manage_payees_update_payee));
            nameText.setText(this.billPayee.name);
            String instructionStr = this.billPayee.instructions;
            instructionText.setVisibility(instructionStr != null ? View.VISIBLE : View.GONE);
            if (instructionStr != null) {
                instructionText.setText(instructionStr);
            }
            // Stored values are filled in before the watchers are added below, so setting them
            // does not fire those watchers.
            accountNumEdit.setText(this.billPayee.accountNumber);
            accountHldrNameEdit.setText(this.billPayee.accountHolderName);
            if (!StringUtils.isEmpty(this.billPayee.accountNumberHint)) {
                accountNumEdit.setHint(this.billPayee.accountNumberHint);
                referenceNumberFormat = this.billPayee.referenceNumberFormat;
                referenceNumberHint = this.billPayee.referenceNumberHint;
                referenceNumberRule = this.billPayee.referenceNumberRule;
                referenceNumberTitle = this.billPayee.referenceNumberTitle;
                // A prefilled number is checked right away with the same arguments that the touch
                // listeners use.
                if (!StringUtils.isEmpty(accountNumEdit.getText().toString())) {
                    StringUtils.hasReferenceNumberError(accountNumEdit.getText().toString(), referenceNumberFormat, accountNumError, viewReferenceNumberSeparator, referenceNumberHint, referenceNumberRule, referenceNumberTitle, false, getContext());
                }
            }
            if (StringUtils.isEmpty(this.billPayee.referenceNumberFormat)) { //No reference number format validation
                continueBtn.setEnabled(false);
            }
        }
        // When the holder name is enabled, its wrapper is shown, with the optional hint unless
        // config requires the name. When disabled, the wrapper keeps the visibility set in the
        // layout.
        if (!this.accountHldrNameDisabled) {
            if (!this.accountHldrNameRequired) {
                accountHldrNameLayout.setHint(getString(R.string.manage_payees_account_hldr_name_opt));
            }
            accountHldrNameWrapper.setVisibility(View.VISIBLE);
        }

        //Create input change listeners to accountNumEdit and accountHldrNameEdit
        AccountNumberWatcher accountNumWatcher = new AccountNumberWatcher(this);
        this.accountHldrNameWatcher = new AccountHolderNameWatcher(this);
        accountNumEdit.addTextChangedListener(accountNumWatcher);
        if (!StringUtils.isEmpty(referenceNumberFormat)) { // Validate account number format on change screen focus
            // Covers the whole form under frameLayoutMain, but only when a format was copied
            // above.
            attachTouchListeners(frameLayoutMain);
        }
        accountHldrNameEdit.addTextChangedListener(this.accountHldrNameWatcher);
    }

    public final void readInputs() {
        // Only the account number is trimmed; spaces around the holder name are kept and passed on
        // as typed.
        accountNum = accountNumEdit.getText().toString().trim();
        accountHldrName = accountHldrNameEdit.getText().toString();
    }

    @OnClick(R.id.help_image)
    public void onHelpClick() {
        HelpFragment helpFragment = HelpFragment.newInstance(getString(R.string.manage_payees_client_add_help), getString(R.string.manage_payees_help_text_body));
        navigateTo(helpFragment, true);
    }

    /**
     * Refreshes the inputs, then requires the trimmed account number length to fall within the
     * inclusive configured range; for example, with min 5 and max 10, a 4-character number fails.
     * A disabled holder name is ignored. Otherwise a required name must be non-empty with
     * accountNameSkipped false, and a non-empty name with accountNameSkipped true fails whatever
     * the required flag says.
     */
    public static boolean validateInput(PayeeAddUpdateFragment fragment) {
        fragment.readInputs();
        boolean valid = (fragment.accountNum.length() >= fragment.accountNumMinLength) && (fragment.accountNum.length() <= fragment.accountNumMaxLength);
        if (!fragment.accountHldrNameDisabled) {
            if (valid && fragment.accountHldrNameRequired) {
                valid = !fragment.accountHldrName.isEmpty() && !fragment.accountNameSkipped;
            }
            if (!fragment.accountHldrName.isEmpty() && fragment.accountNameSkipped) {
                valid = false;
            }
        }
        return valid;
    }

    @OnClick(R.id.continue_btn)
    public void onContinueClick() {
        this.readInputs();
        // The check runs only when a format was copied in onViewCreated. It reads the untrimmed
        // field text, while the navigation below uses the trimmed accountNum, and a failure
        // returns without navigating.
        if (!StringUtils.isEmpty(referenceNumberFormat) && StringUtils.hasReferenceNumberError(accountNumEdit.getText().toString(), referenceNumberFormat, accountNumError, viewReferenceNumberSeparator, referenceNumberHint, referenceNumberRule, referenceNumberTitle, false, getContext())) {
            return;
        }

        AlneNoConfirmationFragment alneNoConfirmationFragment;
        // A new payee passes the biller and the typed values; the holder name is included only
        // when that field is enabled.
        if (this.isNewPayee) {
            if (!this.accountHldrNameDisabled) {
                alneNoConfirmationFragment = AlneNoConfirmationFragment.newInstance(this.biller, this.accountNum, this.accountHldrName);
            } else {
                alneNoConfirmationFragment = AlneNoConfirmationFragment.newInstance(this.biller, this.accountNum);
            }
        } else {
            // Edit mode writes the inputs into the billPayee object itself before passing it on,
            // so every holder of that object sees the change even if the user goes back. The
            // holder name is overwritten only when the field is enabled.
            this.billPayee.accountNumber = this.accountNum;
            if (!this.accountHldrNameDisabled) {
                this.billPayee.accountHolderName = this.accountHldrName;
            }
            alneNoConfirmationFragment = AlneNoConfirmationFragment.newInstance(this.billPayee, this.accountHldrNameDisabled);
        }
        navigateTo(alneNoConfirmationFragment, true);
    }
}
