/*
 * Lets the user choose five questions and enter an answer for each, then sends the encrypted
 * answers as a setup request. onViewCreated requests the question list only while accountsModel is
 * still null, and passes the response to a SignInAdapter that wraps PvqSetupQuestionsInitializer.
 * Each dropdown opens its picker with the items still unselected, and QuestionDialogListener
 * stores a pick in accountsModel.selectedAccounts, keyed by the picker's resultCode.
 * updateOkButton enables the finish button only when all five answers are filled and at least five
 * picks are stored. submitAnswers then reads picks 0 to 4, encrypts each answer and hands the
 * request to the encryption callbacks.
 */
package com.obtelio.mobile.bud.signin;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.payments.pending.KeyValue;
import app.transfer.templates.AccountFilter;
import app.transfer.templates.SignInAdapter;
import app.verification.QuestionPickerDialog;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.volleyws.messages.pvqlist.PVQSetupItem;
import com.obtelio.mobile.volleyws.messages.pvqlist.RBCGetPVQListRequest;
import com.obtelio.mobile.volleyws.messages.pvqlist.RBCGetPVQListResponse;
import com.obtelio.mobile.volleyws.messages.pvqlist.RBCPVQSetupResponse;

import java.util.ArrayList;

import app.network.callbacks.AuthSessionService;
import app.network.callbacks.PvqSetupErrorListener;
import app.network.callbacks.PvqListListener;
import app.network.callbacks.MiscService;
import app.network.callbacks.PvqSetupEncryptionCallback;

/**
 * A fragment containing the UI for the setting up the PVQ questions and
 * answers.
 */
@LayoutRes(R.layout.fragment_signin_pvq_setup)
public class PvqSetupFragment extends BaseFragment {
	public static final int DEFAULT_STATE = 0x0;

	/**
	 * These pickers are null until assigned from outside this class. While a picker is null,
	 * clicking its dropdown shows the error dialog instead.
	 */
	public QuestionPickerDialog<KeyValue> questionPicker1;
	public QuestionPickerDialog<KeyValue> questionPicker2;
	public QuestionPickerDialog<KeyValue> questionPicker3;
	public QuestionPickerDialog<KeyValue> questionPicker4;
	public QuestionPickerDialog<KeyValue> questionPicker5;
	/**
	 * sessionToken and preAuthActivity are read only in submitAnswers, where they are passed into
	 * the LoginCallback.
	 */
	public String sessionToken;
	public PreAuthMainActivity preAuthActivity;
	/**
	 * Created once in onViewCreated. It holds the account service used for the list request and
	 * the selectedAccounts picks made in the dialogs.
	 */
	public AccountFilter accountsModel;
	/**
	 * This can still be null if onStop runs before onViewCreated, which is why onStop checks it.
	 */
	public AuthSessionService pvqSetupService;

	@BindView(R.id.dropdownQuestion1)
	CompoundSpinnerSelector spinnerQuestion1;
	@BindView(R.id.dropdownQuestion2)
	CompoundSpinnerSelector spinnerQuestion2;
	@BindView(R.id.dropdownQuestion3)
	CompoundSpinnerSelector spinnerQuestion3;
	@BindView(R.id.dropdownQuestion4)
	CompoundSpinnerSelector spinnerQuestion4;
	@BindView(R.id.dropdownQuestion5)
	CompoundSpinnerSelector spinnerQuestion5;

	@BindView(R.id.finish_setup_button)
	SpinnerButton okButton;

	@BindView(R.id.pvqAnswer1_text)
	RbcEditText answer1;
	@BindView(R.id.pvqAnswer1_error)
	protected TextView error1;

	@BindView(R.id.pvqAnswer2_text)
	RbcEditText answer2;
	@BindView(R.id.pvqAnswer2_error)
	protected TextView error2;

	@BindView(R.id.pvqAnswer3_text)
	RbcEditText answer3;
	@BindView(R.id.pvqAnswer3_error)
	protected TextView error3;

	@BindView(R.id.pvqAnswer4_text)
	RbcEditText answer4;
	@BindView(R.id.pvqAnswer4_error)
	protected TextView error4;

	@BindView(R.id.pvqAnswer5_text)
	RbcEditText answer5;
	@BindView(R.id.pvqAnswer5_error)
	protected TextView error5;

	/**
	 * Returns true for any non-null string of at least one character. Null and "" give false,
	 * while a single space counts as filled.
	 */
	public final boolean isAnswerFilled(String answer) {
		return ((answer != null) && (!answer.isEmpty()) && (answer.length() >= 1));
	}

	/**
	 * Recomputes the finish button's enabled state from all five answer fields and the pick count,
	 * and returns that same value. For example, five filled answers with only four picks leave the
	 * button disabled.
	 */
	public final Boolean updateOkButton() {
		if (isAnswerFilled(answer1.getText().toString()) && isAnswerFilled(answer2.getText().toString())
				&& isAnswerFilled(answer3.getText().toString()) && isAnswerFilled(answer4.getText().toString())
				&& isAnswerFilled(answer5.getText().toString()) && accountsModel.selectedAccounts.size() >= 5) {
			okButton.setEnabled(true);
			return true;
		} else {
			okButton.setEnabled(false);
			return false;
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Cancels pending work for both services when the fragment stops. accountsModel must
		// already have been set by onViewCreated.
		accountsModel.accountService.cancel();
		if (pvqSetupService != null)
			pvqSetupService.cancel();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		this.clearNavigationIcon();
		baseActivity.setTitle(R.string.pvq_setup);

		// Only the first view creation builds the model and sends the list request. Later view
		// creations keep the existing model and its picks without fetching the list again.
		if(accountsModel == null) {
			accountsModel = new AccountFilter(getContext());
			// The adapter receives both the success and the error result of the list request, and
			// PvqSetupQuestionsInitializer is given this fragment.
			SignInAdapter callback = new SignInAdapter(accountsModel, new PvqSetupQuestionsInitializer(this));
			MiscService listService = accountsModel.accountService;
			LorveriaVolleyRequest listRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PVQ_LIST, RBCGetPVQListResponse.class);
			listRequest.setTag("c4");
			RBCGetPVQListRequest pvqListRequest = new RBCGetPVQListRequest();
			Context context = listService.context;
			// The request body is prepared with the service's own context, and the same context is
			// used to get the VolleyManager queue.
			listRequest.prepareRequest(pvqListRequest, context);
			listRequest.successListener = new PvqListListener(listService, callback);
			listRequest.errorListener = new PvqSetupErrorListener(listService, callback);
			VolleyManager.getInstance(context).addToQueue(listRequest);
		}

		if(pvqSetupService == null)
			pvqSetupService = new AuthSessionService(getContext());

		spinnerQuestion1.separator.setVisibility(View.GONE);
		spinnerQuestion2.separator.setVisibility(View.GONE);
		spinnerQuestion3.separator.setVisibility(View.GONE);
		spinnerQuestion4.separator.setVisibility(View.GONE);
		spinnerQuestion5.separator.setVisibility(View.GONE);

		// Sets the button's initial state before the watchers are attached, so a screen with empty
		// fields starts with the button disabled.
		updateOkButton();

		// Attaches one watcher to each answer field, and each watcher holds this fragment.
		answer1.addTextChangedListener(new AnswerTextWatcher(this));
		answer2.addTextChangedListener(new Answer2TextWatcher(this));
		answer3.addTextChangedListener(new Answer3TextWatcher(this));
		answer4.addTextChangedListener(new Answer4TextWatcher(this));
		answer5.addTextChangedListener(new Answer5TextWatcher(this));
	}

	@OnClick(R.id.dropdownQuestion1)
	public void selectQuestion1Clicked() {
		// The picker is shown only when unselected items remain and the picker has been assigned,
		// and its items are reset to that list each time it opens. Otherwise an error dialog with
		// an OK button is shown.
		accountsModel.getUnselectedAccounts();
		if (accountsModel.getUnselectedAccounts().size() > 0 && null != questionPicker1) {
			questionPicker1.items = accountsModel.getUnselectedAccounts();
			questionPicker1.show(getParentFragmentManager(), getString(R.string.questions));
		} else DialogFactory
				.showActionDialog(getActivity(), null,
						getResources().getString(R.string.send_money_error_no_from_accounts), null,
						getResources().getString(R.string.ok))
				.show();
	}

	/**
	 * Follows the same flow as selectQuestion1Clicked, using questionPicker2.
	 */
	@OnClick(R.id.dropdownQuestion2)
	public void selectQuestion2Clicked() {
		accountsModel.getUnselectedAccounts();
		if (accountsModel.getUnselectedAccounts().size() > 0 && null != questionPicker2) {
			questionPicker2.items = accountsModel.getUnselectedAccounts();
			questionPicker2.show(getParentFragmentManager(), getString(R.string.questions));
		} else DialogFactory
				.showActionDialog(getActivity(), null,
						getResources().getString(R.string.send_money_error_no_from_accounts), null,
						getResources().getString(R.string.ok))
				.show();
	}

	@OnClick(R.id.dropdownQuestion3)
	public void selectQuestion3Clicked() {
		accountsModel.getUnselectedAccounts();
		if (accountsModel.getUnselectedAccounts().size() > 0 && null != questionPicker3) {
			questionPicker3.items = accountsModel.getUnselectedAccounts();
			questionPicker3.show(getParentFragmentManager(), getString(R.string.questions));
		} else DialogFactory
				.showActionDialog(getActivity(), null,
						getResources().getString(R.string.send_money_error_no_from_accounts), null,
						getResources().getString(R.string.ok))
				.show();
	}

	@OnClick(R.id.dropdownQuestion4)
	public void selectQuestion4Clicked() {
		accountsModel.getUnselectedAccounts();
		if (accountsModel.getUnselectedAccounts().size() > 0 && null != questionPicker4) {
			questionPicker4.items = accountsModel.getUnselectedAccounts();
			questionPicker4.show(getParentFragmentManager(), getString(R.string.questions));
		} else DialogFactory
				.showActionDialog(getActivity(), null,
						getResources().getString(R.string.send_money_error_no_from_accounts), null,
						getResources().getString(R.string.ok))
				.show();
	}

	@OnClick(R.id.dropdownQuestion5)
	public void selectQuestion5Clicked() {
		accountsModel.getUnselectedAccounts();
		if (accountsModel.getUnselectedAccounts().size() > 0 && null != questionPicker5) {
			questionPicker5.items = accountsModel.getUnselectedAccounts();
			questionPicker5.show(getParentFragmentManager(), getString(R.string.questions));
		} else DialogFactory
				.showActionDialog(getActivity(), null,
						getResources().getString(R.string.send_money_error_no_from_accounts), null,
						getResources().getString(R.string.ok))
				.show();
	}

	/**
	 * Dialog click handler used for the pickers. Each instance ties one picker to the dropdown
	 * that displays its choice.
	 */
	public final class QuestionDialogListener implements android.content.DialogInterface.OnClickListener {
		public final CompoundSpinnerSelector spinner;
		public final QuestionPickerDialog<KeyValue> picker;

		public QuestionDialogListener(QuestionPickerDialog<KeyValue> picker, CompoundSpinnerSelector spinner) {
			this.picker = picker;
			this.spinner = spinner;
		}

		@Override
		public final void onClick(final DialogInterface dialog, final int which) {
			// With no selection, nothing is stored or redrawn, but the accessibility event is
			// still sent. A pick is keyed by the picker's resultCode, so a second pick from the
			// same picker uses the same key.
			KeyValue kv = picker.selectedItem;
			if (kv != null) {
				accountsModel.selectedAccounts.put(picker.resultCode, kv);
				// The dropdown displays the chosen item's key, and the other three arguments are
				// passed as null.
				spinner.setAccountInfo(kv.key, null, null, null);
				updateOkButton();
			}
			AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(spinner);
		}
	}

	@OnClick(R.id.finish_setup_button)
	public void submitAnswers() {
		setLoading(true, okButton);
		ArrayList<KeyValue> answers = new ArrayList<>();
		// Assumes picks exist under keys 0 to 4. Answer field N is paired with the pick under key
		// N-1, so each picker's resultCode decides which question an answer belongs to.
		answers.add(new KeyValue(accountsModel.selectedAccounts.get(0).key, answer1.getText().toString()));
		answers.add(new KeyValue(accountsModel.selectedAccounts.get(1).key, answer2.getText().toString()));
		answers.add(new KeyValue(accountsModel.selectedAccounts.get(2).key, answer3.getText().toString()));
		answers.add(new KeyValue(accountsModel.selectedAccounts.get(3).key, answer4.getText().toString()));
		answers.add(new KeyValue(accountsModel.selectedAccounts.get(4).key, answer5.getText().toString()));
		AuthSessionService setupService = pvqSetupService;
		LoginCallback loginCallback = new LoginCallback(okButton, preAuthActivity, sessionToken);
		// One request object is shared by all five answers. It is not queued here but passed into
		// each encryption callback.
		LorveriaVolleyRequest setupRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PVQ_SETUP, RBCPVQSetupResponse.class);
		setupRequest.setTag("d4");
		ArrayList<PVQSetupItem> setupItems = new ArrayList<>();
		for (KeyValue answer : answers) {
			PVQSetupItem item = new PVQSetupItem();
			item.setQuestion(answer.key);
			// Each callback gets its own PVQSetupItem along with the shared setupItems list and
			// the full answers list, while the plain answer text goes to encryptWithCertificate.
			PvqSetupEncryptionCallback encryptionCallback = new PvqSetupEncryptionCallback(setupService, item, setupItems, answers, setupRequest, loginCallback);
			setupService.crypto.encryptWithCertificate(answer.value, encryptionCallback);
		}
		// Sets the button's content description to its current text.
		okButton.setContentDescription(okButton.getText());
		updateOkButton();
		hideKeyboard(getActivity());
	}

	@Override
	public final boolean allowsBackPress() {
		// Shows a confirmation dialog: the first action navigates back and the second unblocks the
		// UI. The UI is blocked right after the dialog is shown and stays blocked until the second
		// action runs. True is returned in every case.
		DialogFactory.showTouchAwareDialog(getActivity(), getActivity().getString(R.string.cancel_setup_header),
				getActivity().getString(R.string.cancel_setup_message), new ActionCallback() {
					@Override
					public void run() {
						navigateBack();
					}
				}, new ActionCallback() {
					@Override
					public void run() {
						setUiBlocked(false);
					}
				}, getString(R.string.yes_im_sure),
						getActivity().getString(R.string.cancel_button_no),
						getActivity().getString(R.string.cancel_setup_message))
				.show();
		setUiBlocked(true);
		return true;
	}
}
