/*
 * Builds the form that creates, shows or edits one ACH template. onViewCreated reads the template
 * and lookup lists from the arguments into caltaRo, copies them into the base fragment's fields,
 * and then fills the widgets from savedTransfer. The template-name watcher writes edits back into
 * savedTransfer, and each change runs notifyFormChanged, which enables save only when every
 * required value is present. save submits the template through caltaRo's templatesService as
 * CREATE or UPDATE; on success it reports to savedListener, clears the dirty flags and goes back.
 */
package com.obtelio.mobile.bud.caltaro;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import app.transfer.model.BankDetails;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.payments.pending.Frequency;
import app.payments.pending.Money;
import app.session.SessionManager;
import app.transfer.model.SavedTransfer;
import app.transfer.model.TransferAction;
import app.transfer.model.TransferBase;
import app.transfer.templates.AchTemplateFragmentCallback;
import app.transfer.templates.AchCaltaRo;
import app.ui.flow.ErrorDialogHandler;
import app.util.NullableStrings;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.HelpFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.transfers.ui.ACHMemoChangeListener;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.MemoChangeListener;

import java.util.List;

/**
 * Form for creating, viewing or editing one ACH template. The edited object is
 * caltaRo.selectedAchTemplate, which savedTransfer points at and save() sends to the
 * service.
 */
@LayoutRes(R.layout.ach_transfer_template_fragment)
public class ACHTransferTemplateFragment extends ACHTransferBaseFragment {

	/**
	 * Set by the list fragment before navigation; when true, the delete button and the currency
	 * spinner are hidden.
	 */
	public boolean viewOnly = false;
	/**
	 * After onViewCreated this is the same object as caltaRo.selectedAchTemplate; the watchers,
	 * the validation and the delete callback all read it.
	 */
	public SavedTransfer savedTransfer;
	/**
	 * DeleteConfirmCallback calls deleteTemplate on this, so it must be set before the delete
	 * button is used; openTemplate sets it.
	 */
	public ACHTransferTemplateListFragment templateListFragment;
	/**
	 * A caltaRo assigned from outside is kept; onViewCreated builds a new one only when it is
	 * still null.
	 */
	public AchCaltaRo caltaRo;
	@BindView(R.id.main_scroll_view_layout) protected ScrollView mainList;
	@BindView(R.id.save_btn) protected SpinnerButton saveButton;
	@BindView(R.id.enter_template_name) EditText templateName;
	/**
	 * Called with the returned template after a save, or with null from DeleteConfirmCallback when
	 * the template is deleted.
	 */
	public TemplateSavedListener savedListener;
	public TextWatcher templateNameWatcher;
	@BindView(R.id.from_company)
	protected TextView fromCompany;

	/**
	 * Adds the name watcher on top of the base watchers, so createTextWatchers must already have
	 * built templateNameWatcher.
	 */
	@Override
	public void attachTextWatchers() {
		super.attachTextWatchers();
		templateName.addTextChangedListener(templateNameWatcher);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (caltaRo == null) {
			caltaRo = new AchCaltaRo(Application.instance);
		}

		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("ACHTransferTemplate")) {
				SavedTransfer template = (SavedTransfer) getArguments().getSerializable("ACHTransferTemplate");
				// Edit a copy of the passed template
				caltaRo.selectedAchTemplate = template.copy();

			}
			// Each list is read only when its key is present. A missing key leaves the earlier
			// value in caltaRo.
			if (bundle.containsKey("BankCode"))
				caltaRo.bankCodes = (List) bundle.getSerializable("BankCode");

			if (bundle.containsKey("BeneficiaryBankInformation"))
				caltaRo.beneficiaryBanks = (List) bundle.getSerializable("BeneficiaryBankInformation");

			if (bundle.containsKey("Account"))
				caltaRo.sourceAccounts = (List) bundle.getSerializable("Account");

			if(bundle.containsKey("TransferCurrency")) {
				caltaRo.currencies = (List) bundle.getSerializable("TransferCurrency");
			}
		}

		// The base fragment works on its own fields. The template and the lists are copied across
		// here, before the dialogs and spinners are built from them.
		savedTransfer = caltaRo.selectedAchTemplate;
		sourceAccounts = caltaRo.sourceAccounts;
		bankCodes = caltaRo.bankCodes;
		currencies = caltaRo.currencies;
		banks = caltaRo.beneficiaryBanks;

		setupDialogsAndSpinners();
		refreshViews();
		// The watchers are created before attachListeners, so they exist when they are attached.
		createTextWatchers();

		memoChangeListener = new MemoChangeListener(this);
		achMemoChangeListener = new ACHMemoChangeListener(this);

		attachListeners();

		// The frequency spinner is hidden on this form in every case.
		frequencySpinner.setVisibility(View.GONE);
		final ImageButton deleteButton = view.findViewById(R.id.delete_btn);
		if (viewOnly)
			deleteButton.setVisibility(View.GONE);
		else {
			deleteButton.setOnClickListener(new DeleteClickListener(this));
						}

		final ImageButton imageButton = view.findViewById(R.id.help_image);
		imageButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String title = getString(R.string.help);
						String message = getString(R.string.ach_transfer_list_help);
						HelpFragment fragment = HelpFragment.newInstance(title, message);
						navigateTo(fragment, true);
					}
				});

		// Model fields are reused: reference holds the account name, comment the account number,
		// destinationCountry the beneficiary reference, draftReference the template name and
		// purpose the client memo.
		if (savedTransfer != null) {
			beneficiaryAccountName.setText(savedTransfer.reference);
			beneficiaryAccountNumber.setText(savedTransfer.comment);
			beneficiaryReference.setText(savedTransfer.destinationCountry);
			Money currentAmount = savedTransfer.amount;
			// After this branch amount is never null, so the currency lookup below always runs.
			// The amount box is filled only when cents is set.
			if (currentAmount == null){
				savedTransfer.setAmount(new Money("",""));
			}else{
				if(currentAmount.cents!=null){
					editAmount.setAmount(currentAmount,amountMaxLength);}
			}
			templateName.setText(savedTransfer.draftReference);
			memo.setText(savedTransfer.memo);
			clientMemo.setText(savedTransfer.purpose);
			updateSourceAccountSpinner();

			if (savedTransfer.amount != null) {
				currencySpinner.setSelection(indexOfCurrency(savedTransfer.amount.currency));
			}

			// category holds the bank code and fee holds the beneficiary bank. Each dialog's
			// selectedItem is preset, so opening it shows the stored choice.
			Frequency bankCode = savedTransfer.category;
			if (bankCode != null) {
				bankCodeDialog.selectedItem = bankCode;
				bankCodeSpinner.setAccountInfo(bankCode.description, null, null, null);
			}
			BankDetails info = savedTransfer.fee;
			if(info!=null){
				bankNameDialog.selectedItem = info;
				bankNameSpinner.setAccountInfo(info.name, null, null, null);
			}
			notifyFormChanged();

			// A draftLocked template puts focus and the soft keyboard on the template-name box.
			if (savedTransfer.draftLocked) {
				templateName.requestFocus();
				InputMethodManager manager = (InputMethodManager) Application.instance.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
			
		}
		 
		// An empty template name is treated as a new template: the title reads create and delete
		// is hidden, even when viewOnly is false.
		if (savedTransfer == null || savedTransfer.draftReference.isEmpty()) {
			getActivity().setTitle(getString(R.string.create_template));
			deleteButton.setVisibility(View.GONE);
		} else {
			getActivity().setTitle(R.string.send_money_edit_template);
		}

		if (viewOnly)
			hideCurrencySpinner();
		else
			showCurrencySpinner();

		// The household name is shown only when the user has more than one household.
		if(BaseFragment.hasMultipleHouseholds()){
			fromCompany.setText(SessionManager.getInstance().currentHousehold.getHouseHoldName());
			fromCompany.setVisibility(View.VISIBLE);
		}else{
			fromCompany.setVisibility(View.GONE);
		}
		// The check runs again once the currency spinner and household label are set.
		notifyFormChanged();
		// The source account cannot be changed on this form after setup.
		sourceAccountsEnabled = false;
	}
	
	/**
	 * Only builds templateNameWatcher after the base watchers; attachTextWatchers is what adds it
	 * to the box.
	 */
	@Override
	public void createTextWatchers() {
		super.createTextWatchers();

		this.templateNameWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				SavedTransfer transfer = savedTransfer;
				// Null or empty text becomes "".
				String templateName = NullableStrings.isNullOrEmpty(editable.toString()) ? "" : editable.toString();
				if (templateName != null) {
					// The comparison ignores case. Changing "rent" to "Rent" therefore leaves
					// draftReference and dirty unchanged.
					if (!templateName.equalsIgnoreCase(transfer.draftReference)) {
						transfer.draftReference = templateName;
						transfer.dirty = true;
					}
				}

				// Runs on every edit, so the save button follows the text as it is typed.
				notifyFormChanged();
			}
		};
	}

	/**
	 * Save is enabled only when all checks pass, and isReady() and memo.isCounterEnabled() are
	 * both true. Required: a name (draftReference), an account number (comment), a source account,
	 * cents above zero with a non-empty currency code, a date, a bank code (category), a memo, and
	 * a fee with name, bankIdCode and address. The address lines and beneficiary reference must
	 * hold non-blank text unless their Disabled flag is set. A scheduled transfer never passes.
	 * For example, cents of 0 keeps the button off.
	 */
	@Override
	public void notifyFormChanged() {
		boolean isValid = false;
		SavedTransfer transfer = savedTransfer;
			if (transfer != null) {
				if (!NullableStrings.isNullOrEmpty(transfer.draftReference) &&
						!NullableStrings.isNullOrEmpty(transfer.comment) &&
						transfer.sourceAccount != null && transfer.amount != null &&
						transfer.amount.cents != null &&
						transfer.amount.cents > 0 &&
						!transfer.amount.currency.code.isEmpty() && transfer.date != null &&
						transfer.category != null &&
						!NullableStrings.isNullOrEmpty(transfer.memo) &&
						((address1Disabled || !NullableStrings.isNullOrEmpty(transfer.draftDestinationName) &&
								!NullableStrings.isNullOrEmpty(transfer.draftDestinationName.trim()))) &&
						(address3Disabled || !NullableStrings.isNullOrEmpty(transfer.draftDestinationAccount) &&
								!NullableStrings.isNullOrEmpty(transfer.draftDestinationAccount.trim())) &&
						(beneficiaryReferenceDisabled || !NullableStrings.isNullOrEmpty(transfer.destinationCountry) &&
								!NullableStrings.isNullOrEmpty(transfer.destinationCountry.trim())) &&
						transfer.fee != null && (!NullableStrings.isNullOrEmpty(transfer.fee.name) &&
								!NullableStrings.isNullOrEmpty(transfer.fee.bankIdCode) &&
								(transfer.fee.getAddress() != null)) && !transfer.scheduled) {
					isValid = true;
				}
		}
		// isValid is tested first, so isReady is never called on a null transfer.
		saveButton.setEnabled(isValid == true && transfer.isReady() && memo.isCounterEnabled());
	}

	@Override
	public TransferBase getTransferState() {
		return savedTransfer;
	}

	/**
	 * Shows the spinner and submits caltaRo.selectedAchTemplate. Success and error both stop the
	 * spinner.
	 */
	@OnClick(R.id.save_btn)
	public void save() {
		saveButton.setLoading(true);
		AchCaltaRo templates = caltaRo;
		String householdId = SessionManager.getInstance().getHouseholdId();
		AchCaltaRo.TemplateCallback callback = new AchCaltaRo.TemplateCallback() {
			@Override
			public void onSuccess(SavedTransfer transfer) {
				// caltaRo is pointed at the returned transfer only when a listener exists.
				// savedTransfer still holds the edited copy, and its flags are the ones cleared
				// below.
				if (savedListener != null) {
						savedListener.onSaved(transfer);
						caltaRo.selectedAchTemplate = transfer;
				}
				savedTransfer.dirty = false;
				savedTransfer.amount.dirty = false;

				goBack();

				Toast.makeText(getActivity(), getResources().getString(R.string.template_saved), Toast.LENGTH_LONG)
						.show();
				saveButton.setLoading(false);
			}
			
			@Override
			public void onError(final ServiceError error) {
				// Field errors are handed to the activity as pendingError and re-dispatched
				// through onAttached after scrolling to the top. Any other error goes to an error
				// dialog.
				if(error instanceof FieldErrorException) {
					// With no activity attached, the field error is not handed on, but the form
					// still scrolls up and stops the spinner.
					BaseActivity baseActivity = ACHTransferTemplateFragment.this.baseActivity;
					if(baseActivity != null) {
						baseActivity.pendingError = (FieldErrorException) error;
					}
					mainList.smoothScrollTo(0, 0);
					saveButton.setLoading(false);
					if(baseActivity != null) {
						baseActivity.onAttached(ACHTransferTemplateFragment.this);
					}
				} else {
					saveButton.setLoading(false);
					// Errors other than field errors go to a dialog owned by this fragment.
					progressHelper.errorHandler = new ErrorDialogHandler(getContext(), ACHTransferTemplateFragment.this);
					progressHelper.handleError(error);
				}
			}
		};
		SavedTransfer template = templates.selectedAchTemplate;
		// A null draftLabel selects CREATE; any other value selects UPDATE.
		TransferAction action = template.draftLabel == null ? TransferAction.CREATE : TransferAction.UPDATE;
		templates.templatesService.submitTemplate(householdId, action, template, new AchTemplateFragmentCallback(callback));
	}

	@Override
	public int getDefaultTitleResId() {
		return R.string.cancel_template_save_question;
	}
	
	/**
	 * up is ignored. Readiness depends only on the template.
	 */
	@Override
	public boolean allowsSomething(boolean up) {
		return savedTransfer.isReady();
	}

	public interface TemplateSavedListener {
		void onSaved(SavedTransfer transfer);
	}
}
