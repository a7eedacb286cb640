/*
 * Edits a wire transfer template and creates or updates it through the template service. onCreate
 * builds a WireCaltaRo state and fills it from the arguments with a copy of the passed template
 * and the choice lists. onViewCreated pulls those into the fragment, fills the inputs and hooks up
 * watchers, delete and help buttons. Every edit ends in onFieldsChanged, which enables save only
 * when all required fields are valid and something changed; save submits the state's template and,
 * on success, notifies the save listener and navigates back.
 */
package com.obtelio.mobile.bud.caltaro;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.payments.pending.Money;
import app.root.StringUtils;
import app.transfer.model.BankDetails;
import app.transfer.model.BankOption;
import app.transfer.model.TransferAction;
import app.transfer.model.TransferState;
import app.transfer.model.WireTransferTemplate;
import app.transfer.templates.WireTemplateFragmentCallback;
import app.transfer.templates.WireCaltaRo;
import app.ui.flow.ErrorDialogHandler;
import app.util.NullableStrings;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.transfers.ui.WireTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferClientMemoCountListener;
import com.obtelio.mobile.bud.transfers.ui.WireTransferMemoCountListener;

import java.util.List;

import app.session.SessionManager;

@LayoutRes(R.layout.wire_transfer_template_fragment)
public class WireTransferTemplateFragment extends WireTransferBaseFragment {
	@BindView(R.id.main_scroll_view_layout) protected ScrollView mainList;
	@BindView(R.id.from_company) protected TextView fromCompany;
	@BindView(R.id.enter_template_name) EditText templateName;

	/**
	 * Holds the template being edited and the choice lists; onCreate creates it only if none was
	 * set earlier.
	 */
	public WireCaltaRo templateState;
	/**
	 * Optional; receives the saved template, or null when the template is deleted.
	 */
	public TemplateSaveListener saveListener;
	/**
	 * DeleteConfirmListener removes deleted templates through this reference, so it must be set
	 * before a delete runs.
	 */
	public WireTransferTemplateListFragment templateListFragment;
	/**
	 * Set from templateState.selectedWireTemplate in onViewCreated; all field checks and edits go
	 * through it.
	 */
	public WireTransferTemplate template;
	/**
	 * When true, the delete button is hidden, and with currencyEnabled also true, so is the
	 * currency spinner.
	 */
	public boolean readOnly = false;
	public TextWatcher templateNameWatcher;

	@BindView(R.id.save_btn) protected SpinnerButton saveButton;


	/**
	 * Needs template set, which onViewCreated does; the result depends only on hasChanges, not on
	 * up.
	 */
	@Override
	public final boolean allowsSomething(boolean up) {
		return template.hasChanges();
	}


    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (templateState == null) {
			templateState = new WireCaltaRo(Application.instance);
		}
		Bundle args = this.getArguments();
		if (args != null) {
			if (args.containsKey("WireTransferTemplate")) {
				WireTransferTemplate temp = (WireTransferTemplate) args.getSerializable("WireTransferTemplate");
				// Work on a copy so that edits do not touch the passed-in template
				WireTransferTemplate wireTransferTemplate = new WireTransferTemplate();
				wireTransferTemplate.templateId = temp.templateId;
				wireTransferTemplate.name = temp.name;
				wireTransferTemplate.focusName = temp.focusName;
				wireTransferTemplate.sourceAccount = temp.sourceAccount;
				wireTransferTemplate.beneficiaryName = temp.beneficiaryName;
				wireTransferTemplate.accountNumber = temp.accountNumber;
                // Money is copied, so amount edits don't reach the original; the other object
                // fields are assigned by reference.
                Money money = temp.amount;
                wireTransferTemplate.amount = money == null ? null : money.copy();
				wireTransferTemplate.effectiveDate = temp.effectiveDate;
				wireTransferTemplate.address1 = temp.address1;
				wireTransferTemplate.address2 = temp.address2;
				// A fresh BankOption replaces the original's and takes only its non-blank code and
				// label; a blank one keeps the new BankOption's value.
				wireTransferTemplate.setBankOption(new BankOption());
				if (temp.bankOption != null) {
					if (!StringUtils.isBlank(temp.bankOption.code)) {
						wireTransferTemplate.bankOption.code = temp.bankOption.code;
					}
					if (!StringUtils.isBlank(temp.bankOption.label)) {
						wireTransferTemplate.bankOption.label = temp.bankOption.label;
					}
				}
				wireTransferTemplate.beneficiaryBank = temp.beneficiaryBank;
				wireTransferTemplate.intermediaryBank = temp.intermediaryBank;
				wireTransferTemplate.bankCode = temp.bankCode;
				wireTransferTemplate.sourceAccount = temp.sourceAccount;
				wireTransferTemplate.purpose = temp.purpose;
				wireTransferTemplate.swiftCharges = temp.swiftCharges;
				wireTransferTemplate.reference = temp.reference;
				wireTransferTemplate.memo = temp.memo;
				wireTransferTemplate.clientMemo = temp.clientMemo;
				wireTransferTemplate.status = temp.status;
				// The copy starts out unmodified.
				wireTransferTemplate.modified = false;
				templateState.selectedWireTemplate = wireTransferTemplate;
			}
			// Argument keys and state fields don't share names: "BankCode" fills bankCodes,
			// "Account" fills sourceAccounts, "TransferCurrency" fills currencies and
			// "Countries" fills wireTemplateOptions. onViewCreated reads them back under the state
			// names.
			if (args.containsKey("BankCode")) {
				templateState.bankCodes = (List) args.getSerializable("BankCode");
			}
			if (args.containsKey("Account")) {
				templateState.sourceAccounts = (List) args.getSerializable("Account");
			}
			if (args.containsKey("TransferCurrency")) {
				templateState.currencies = (List) args.getSerializable("TransferCurrency");
			}
			if (args.containsKey("Countries")) {
				templateState.wireTemplateOptions = (List) args.getSerializable("Countries");
				// onViewCreated assigns template.countries from wireTemplateOptions anyway, so
				// this only matters for a template set before onCreate.
				if (template != null) {
					template.countries = (List) args.getSerializable("Countries");
				}
			}
		}
	}

	@Override
	public final void attachTextWatchers() {
		super.attachTextWatchers();
		// templateNameWatcher is null until createTextWatchers has run.
		templateName.addTextChangedListener(templateNameWatcher);
	}
	@Override
	public final void onViewCreated(View source, Bundle savedInstanceState) {
		super.onViewCreated(source, savedInstanceState);
		// A selected template must exist by now, because template.countries is assigned just below
		// without a null check.
		template = templateState.selectedWireTemplate;
		sourceAccounts = templateState.sourceAccounts;
		bankCodes = templateState.bankCodes;
		currencies = templateState.currencies;
		template.countries = templateState.wireTemplateOptions;

		setupSpinners();
		refreshFields();
		createTextWatchers();
		memoChangeListener = new WireTransferMemoCountListener(this);
		clientMemoChangeListener = new WireTransferClientMemoCountListener(this);
		initListeners();

		// The frequency picker is hidden on this screen whatever the template holds.
		frequencySpinner.setVisibility(View.GONE);

		ImageButton deleteButton = source.findViewById(R.id.delete_btn);
		// Read-only templates get no delete button; otherwise a click opens the delete dialog
		// through WireTemplateDeleteClickListener.
		if (readOnly) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setOnClickListener(new WireTemplateDeleteClickListener(this));
		}
		ImageButton helpButton = source.findViewById(R.id.help_image);
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				navigateTo(HelpFragment.newInstance(getString(R.string.help), getString(R.string.wire_transfer_list_help)), true);
			}

		});
		if (template != null) {
			beneficiaryAccountName.setText(template.beneficiaryName);
			beneficiaryAccountNumber.setText(template.accountNumber);
			// A missing amount becomes an empty Money so later code has an object; an amount
			// without cents shows nothing and leaves the currency spinner as it is.
			if  (template.amount == null) {
				template.setAmount(new Money("", ""));
			} else if (template.amount.cents != null) {
				editAmount.setAmount(template.amount, amountMaxLength);
				showCurrencySpinner();
			}
			templateName.setText(template.name);
			memo.setText(template.memo);
			clientMemo.setText(template.clientMemo);

			updateSourceAccount();

			if (template.amount != null) {
				currencySpinner.setSelection(indexOfCurrency(template.amount.currency));
			}
			// An existing bank code is preselected in the dialog and spinner; otherwise the
			// current selectedBankCode is stored on the template.
			if (template.bankCode != null) {
				bankCodeDialog.selectedItem = template.bankCode;
				bankCodeSpinner.setAccountInfo(template.bankCode.code, null, null, null);
			} else {
				template.setBankCode(selectedBankCode);
			}
			onFieldsChanged();
			// focusName puts the cursor in the name field and forces the soft keyboard open.
			if (template.focusName) {
				templateName.requestFocus();
				((InputMethodManager)Application.instance.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
		// A template with an empty name counts as new: the title reads create and delete is
		// hidden, even when readOnly is false.
		if (template == null || template.name.isEmpty()) {
			getActivity().setTitle(getString(R.string.create_template));
			deleteButton.setVisibility(View.GONE);
		} else {
			getActivity().setTitle(R.string.send_money_edit_template);
		}
		// The currency spinner is hidden only when readOnly and currencyEnabled are both true.
		if (readOnly && currencyEnabled) {
			hideCurrencySpinner();
		} else {
			showCurrencySpinner();
		}
		if (BaseFragment.hasMultipleHouseholds()) {
			fromCompany.setText(SessionManager.getInstance().currentHousehold.getHouseHoldName());
			fromCompany.setVisibility(View.VISIBLE);
		} else {
			fromCompany.setVisibility(View.GONE);
		}
		// The name is plain text, capped at templateNameMaxLength characters.
		templateName.setInputType(InputType.TYPE_CLASS_TEXT);
		templateName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(templateNameMaxLength)});
		// Runs again once the name, filters and household label are set, so the save button
		// reflects the final field values.
		onFieldsChanged();
		currencyEnabled = false;
	}

	@Override
	public final TransferState getTransfer() {
		return template;
	}


	@Override
	public final void createTextWatchers() {
		super.createTextWatchers();

		templateNameWatcher = new TextWatcher() {
			@Override
			public final void afterTextChanged(Editable editable) {
				// An empty edit becomes ""; the comparison ignores case, so changing "Rent" to
				// "rent" neither updates the name nor marks the template modified.
				String templateName = NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString();
				if (templateName != null) {
					if (!templateName.equalsIgnoreCase(template.name)) {
						template.name = templateName;
						template.modified = true;
					}
				}
				onFieldsChanged();
			}

			@Override
			public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

		};
	}

	// Enables the save button only when every required field of the template is filled in and valid
	@Override
	public final void onFieldsChanged() {

		if (template != null) {
			// An effective date is needed only when it is both enabled and required; the check
			// below passes whenever either is false.
			boolean effectiveDateEnabled = !effectiveDateDisabled;
			boolean effectiveDateRequiredAndEnabled = effectiveDateEnabled && effectiveDateRequired;
			boolean intermediaryBankEnabled = !intermediaryBankDisabled;
			boolean intermediaryBankOk;
			// The intermediary bank counts only when it is enabled and required, and then it must
			// be present and complete.
			if (intermediaryBankEnabled) {
				if (intermediaryBankRequired) {
					BankDetails intermediaryBank = template.intermediaryBank;
					if (intermediaryBank != null && TransferState.isComplete(intermediaryBank)) {
						intermediaryBankOk = true;
					} else {
						intermediaryBankOk = false;
					}
				} else {
					intermediaryBankOk = true;
				}
			} else {
				intermediaryBankOk = true;
			}
			BankDetails beneficiaryBank = template.beneficiaryBank;
			boolean beneficiaryBankComplete = beneficiaryBank != null && TransferState.isComplete(beneficiaryBank);
			// A locked template fails here even with a source account set.
			boolean sourceAccountUsable = template.sourceAccount != null && !template.locked;

			// Example: name "Rent", an account number, a source account, 1500 cents in a currency
			// with a code, a bank code, memo, address1, an auto-selected country and a complete
			// beneficiary bank pass; 0 cents or an empty memo fails.
			if (!NullableStrings.isNullOrEmpty(template.name) && !NullableStrings.isNullOrEmpty(template.accountNumber) && template.sourceAccount != null && template.amount != null && template.amount.cents != null && template.amount.cents > 0 && template.amount.currency != null && !StringUtils.isBlank(template.amount.currency.code) && (!effectiveDateEnabled || !effectiveDateRequiredAndEnabled || template.effectiveDate != null) && template.bankCode != null && !NullableStrings.isNullOrEmpty(template.memo) && !NullableStrings.isNullOrEmpty(template.address1) && countryAutoSelected && intermediaryBankOk && beneficiaryBankComplete && sourceAccountUsable) {
				// Even with every field valid, save stays off if nothing changed or the memo
				// counter is disabled.
				if (!template.hasChanges() || !this.memo.isCounterEnabled()) {
					this.saveButton.setEnabled(false);
				} else {
					// The city and country line is required only when address3 is enabled and
					// marked required.
					if (this.address3Disabled || !this.address3Required || !StringUtils.isBlank(this.beneficiaryCityCountry.getText().toString())) {
						this.saveButton.setEnabled(true);
					} else {
						saveButton.setEnabled(false);
					}
				}
			}
			else {
				saveButton.setEnabled(false);
			}
		} else {
			saveButton.setEnabled(false);
		}
	}
	@OnClick(R.id.save_btn)
	public void save() {
		// The button spins until the service answers; every callback path turns it off again.
		saveButton.setLoading(true);
		WireCaltaRo templates = this.templateState;
		String householdId = SessionManager.getInstance().getHouseholdId();
		WireCaltaRo.WireTemplateCallback callback = new WireCaltaRo.WireTemplateCallback() {
			@Override
			public final void onSuccess(WireTransferTemplate wireTransferTemplate) {
				if (saveListener != null) {
					saveListener.onTemplateSaved(wireTransferTemplate);
					// The state adopts the returned template only when a save listener exists.
					templateState.selectedWireTemplate = wireTransferTemplate;
				}
				// The edited copy is marked unmodified before leaving; amount is non-null here
				// because onViewCreated fills in a missing one.
				template.modified = false;
				template.amount.dirty = false;
				goBack();
				Toast.makeText(getActivity(), getResources().getString(R.string.template_saved), Toast.LENGTH_LONG).show();
				saveButton.setLoading(false);
			}

			@Override
			public final void onError(ServiceError serviceError) {
				// Field errors are stored on the activity as pendingError and the form scrolls to
				// the top, then onAttached is called with this fragment.
				if (serviceError instanceof FieldErrorException) {
					BaseActivity activity = baseActivity;
					if (activity != null) {
						activity.pendingError = (FieldErrorException) serviceError;
					}
					mainList.smoothScrollTo(0, 0);
					saveButton.setLoading(false);
					if (activity != null) {
						activity.onAttached(WireTransferTemplateFragment.this);
						return;
					}
					return;
				}
				// Any other error is shown in a dialog through progressHelper with a new
				// ErrorDialogHandler.
				saveButton.setLoading(false);
				progressHelper.errorHandler = new ErrorDialogHandler(getContext(), WireTransferTemplateFragment.this);
				progressHelper.showError(serviceError);
			}
		};
		// The state's template is submitted; no templateId means CREATE, otherwise UPDATE.
		WireTransferTemplate selected = templates.selectedWireTemplate;
		// A template without an id has not been stored yet
		TransferAction action = selected.templateId == null ? TransferAction.CREATE : TransferAction.UPDATE;
		templates.wireTemplatesService.submitTemplate(householdId, action, selected, new WireTemplateFragmentCallback(callback));
	}

	@Override
	public final int getDefaultTitleResId() {
		return R.string.cancel_template_save_question;
	}

	/**
	 * Implemented by whoever sets saveListener; receives the saved template, or null after a
	 * delete.
	 */
	public interface TemplateSaveListener {
		void onTemplateSaved(WireTransferTemplate template);
	}
}
