package com.obtelio.mobile.bud.caltaro;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;
import java.util.List;

import account.Account;
import account.format.AccountFormatter;
import app.annotation.LayoutRes;
import app.caltaro.actions.C2CTemplateSpinnerListener;
import app.config.PropertyTree;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.payments.pending.Money;
import app.session.SessionManager;
import app.transfer.model.StringHolder;
import app.transfer.model.TransferAction;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferSummary;
import app.transfer.templates.C2cCaltaRo;
import app.transfer.templates.C2cTemplateFragmentCallback;
import app.ui.flow.ErrorDialogHandler;
import app.ui.picker.AccountPickerDialog;
import app.ui.picker.SimpleCodePickerDialog;
import app.util.NullableStrings;

/**
 * Creates or edits a C2C transfer template: its name, the beneficiary's name and account number,
 * the source account, bank code, amount and currency, and the three memos. The template being
 * edited is a copy of the one passed under "C2CTransferTemplate", so the list keeps the original
 * until a save succeeds. The bank codes, source accounts and currencies come in the arguments
 * "BankCode", "Account" and "TransferCurrency".
 */
@LayoutRes(R.layout.c2c_transfer_template_fragment)
public class C2CTransferTemplateFragment extends BaseFragment {

    public TextView form_error_text;
    public TextView amt_error_text;
    public TextView memo_error_text;
    public TextView fromCompany;
    public TextView num_payment_error_text;
    public TextView account_number_error_text;
    public TextView account_name_error_text;
    public TextView template_name_error_text;
    public ScrollView mainList;
    public EditText beneficiaryAccountName;
    public EditText beneficiaryAccountNumber;
    public CompoundSpinnerSelector sourceAccountSpinner;
    public CompoundSpinnerSelector bankCodeSpinner;
    public View memoLayout;
    public EditTextCount memo;
    public EditTextCountView clientMemo;
    public TextView clientMemoError;
    public LinearLayout clientMemoLayout;
    public LinearLayout creditMemoLayout;
    public EditTextCountCreditMemo creditMemo;
    public TextView creditMemoError;
    public C2CWireEditAmount amount;
    public LinearLayout amountLayout;
    public Spinner currencySpinner;
    public View currencySpinnerLayout;
    public EditText templateName;
    public SpinnerButton saveButton;

    /** The template being edited; a new, empty one when none was passed. */
    public TransferSummary template;
    public C2cCaltaRo caltaRo;
    /** The list this editor was opened from; it deletes templates for the editor. */
    public C2CTransferTemplateListFragment listFragment;
    /** Told about saved and deleted templates; may be null. */
    public C2CTemplateListener listener;
    public AccountPickerDialog<Account> sourceAccountDialog;
    public SimpleCodePickerDialog<TransferCategory> bankCodeDialog;

    /** Set by every edit; a save is offered only once something changed. */
    public boolean hasChanges;
    /** Set while a memo holds text that its checks reject. */
    public boolean hasInputError;
    /** When currency choice is disabled, the amount takes the source account's currency. */
    public boolean useAccountCurrency;
    /** Maximum length of the amount field. */
    public int amountMaxLength;
    public int minAccountNumberLength;
    public int maxAccountNumberLength;
    /** Characters that the credit memo may not contain. */
    public String creditMemoRestrictedChars;
    /** Currency codes by currency spinner position; position 0 is the "please select" entry. */
    public String[] codes;

    /**
     * Told when the templates change: a saved template (or null after a delete), or a whole new
     * list of templates.
     */
    public interface C2CTemplateListener {
        void onTemplatesUpdated(ArrayList templates);

        void onTemplateChanged(TransferSummary template);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PropertyTree config = SessionManager.getInstance().config;
        amountMaxLength = config.getInt("c2c_transfer.template.AMOUNT.maxLength");
        minAccountNumberLength = config.getInt("c2c_transfer.form.TO_ACCOUNT_NUMBER.minLength");
        maxAccountNumberLength = config.getInt("c2c_transfer.form.TO_ACCOUNT_NUMBER.maxLength");
        creditMemoRestrictedChars = config.getString("c2c_transfer.form.CREDIT_MEMO.restrictedCharacters");
        useAccountCurrency = config.getBoolean("c2c_transfer.form.CURRENCY.disabled");

        if (caltaRo == null) {
            caltaRo = new C2cCaltaRo(Application.instance);
        }
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("C2CTransferTemplate")) {
                TransferSummary passed = (TransferSummary) args.getSerializable("C2CTransferTemplate");
                template = passed == null ? null : passed.copy();
            }
            if (args.containsKey("BankCode")) {
                caltaRo.bankCodes = (List) args.getSerializable("BankCode");
            }
            if (args.containsKey("Account")) {
                caltaRo.sourceAccounts = (List) args.getSerializable("Account");
            }
            if (args.containsKey("TransferCurrency")) {
                caltaRo.currencies = (List) args.getSerializable("TransferCurrency");
            }
        }
        if (template == null) {
            template = new TransferSummary();
        }
        if (template.amount == null) {
            template.amount = new Money(0L, "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(template.transferId == null ? R.string.create_template : R.string.send_money_edit_template);

        setupDialogs();
        setupCurrencySpinner();
        populateFields();

        beneficiaryAccountName.addTextChangedListener(new BeneficiaryNameWatcher(this));
        beneficiaryAccountNumber.addTextChangedListener(new AccountNumberWatcher(this));
        templateName.addTextChangedListener(new TemplateNameWatcher(this));
        amount.addTextChangedListener(new AmountChangeWatcher(this));
        amount.setOnFocusChangeListener(new AmountFocusListener(this));
        memo.setTextChangeListener(new MemoChangeListener(this));
        clientMemo.setTextChangeListener(new ClientMemoChangeListener(this));
        creditMemo.setTextChangeListener(new CreditMemoChangeListener(this));

        ImageButton deleteButton = view.findViewById(R.id.delete_btn);
        if (deleteButton != null) {
            // Only a stored template can be deleted.
            deleteButton.setVisibility(template.transferId == null ? View.GONE : View.VISIBLE);
            deleteButton.setOnClickListener(new C2CTransferTemplateFragment$DeleteClickListener(this));
        }

        if (BaseFragment.hasMultipleHouseholds()) {
            fromCompany.setText(SessionManager.getInstance().getCurrentHousehold().getHouseHoldName());
            fromCompany.setVisibility(View.VISIBLE);
        } else {
            fromCompany.setVisibility(View.GONE);
        }
        // Filling the fields fired the watchers; the template is unchanged until the user edits it.
        hasChanges = false;
        validateForm();
    }

    public final void setupDialogs() {
        sourceAccountDialog = new AccountPickerDialog<Account>();
        sourceAccountDialog.titleResId = R.string.send_money_from_which_account;
        sourceAccountDialog.hideAddButton = true;
        sourceAccountDialog.items = caltaRo.sourceAccounts;
        sourceAccountDialog.selectedItem = template.account;
        sourceAccountDialog.dismissListener = new SourceAccountSelectListener(this);

        bankCodeDialog = new SimpleCodePickerDialog<TransferCategory>();
        bankCodeDialog.titleResId = R.string.move_money_bank_code_dialog_title;
        bankCodeDialog.items = caltaRo.bankCodes;
        bankCodeDialog.selectedItem = template.category;
        bankCodeDialog.dismissListener = new BankCodeSelectListener(this);
    }

    /**
     * Fills the currency spinner with a "please select" entry followed by the offered currencies,
     * and selects the template's currency. With account currencies the spinner is hidden.
     */
    public final void setupCurrencySpinner() {
        List<StringHolder> currencies = caltaRo.currencies;
        int count = currencies == null ? 0 : currencies.size();
        codes = new String[count + 1];
        String[] labels = new String[count + 1];
        codes[0] = "";
        labels[0] = getString(R.string.c2c_wire_default_currency_label);
        int selected = 0;
        String current = template.amount.currency == null ? null : template.amount.currency.code;
        for (int i = 0; i < count; i++) {
            codes[i + 1] = currencies.get(i).text;
            labels[i + 1] = currencies.get(i).text;
            if (codes[i + 1] != null && codes[i + 1].equals(current)) {
                selected = i + 1;
            }
        }
        if (currencySpinner != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            currencySpinner.setAdapter(adapter);
            currencySpinner.setSelection(selected);
            currencySpinner.setOnItemSelectedListener(new C2CTemplateSpinnerListener(this));
        }
        int visibility = useAccountCurrency ? View.GONE : View.VISIBLE;
        if (currencySpinner != null) {
            currencySpinner.setVisibility(visibility);
        }
        currencySpinnerLayout.setVisibility(visibility);
    }

    public final void populateFields() {
        templateName.setText(template.recipientName);
        beneficiaryAccountName.setText(template.bankName);
        beneficiaryAccountNumber.setText(template.bankCode);
        memo.setText(template.notes);
        clientMemo.setText(template.purpose);
        creditMemo.setText(template.country);
        amount.setAmount(template.amount, amountMaxLength);
        refreshViews(this);
    }

    /** Shows the chosen source account and bank code, then checks the form again. */
    public static void refreshViews(C2CTransferTemplateFragment fragment) {
        Account account = fragment.template.account;
        if (account != null) {
            fragment.sourceAccountSpinner.setAccountInfo(AccountFormatter.displayAccount(account), null,
                    account.accountNumber, null);
        }
        TransferCategory category = fragment.template.category;
        if (category != null) {
            fragment.bankCodeSpinner.setAccountInfo(category.description, null, null, null);
        }
        fragment.validateForm();
    }

    /**
     * Enables Save when something changed, the name, beneficiary and account number are filled,
     * the account number has an allowed length, no memo is rejected and the amount is above zero.
     */
    public final void validateForm() {
        if (saveButton == null) {
            return;
        }
        String number = beneficiaryAccountNumber.getText().toString();
        boolean numberValid = number.length() >= minAccountNumberLength
                && (maxAccountNumberLength <= 0 || number.length() <= maxAccountNumberLength);
        Money money = amount.getAmount();
        boolean amountValid = money != null && money.cents != null && money.cents > 0L;
        boolean valid = hasChanges
                && !hasInputError
                && numberValid
                && amountValid
                && !NullableStrings.isNullOrEmpty(templateName.getText().toString())
                && !NullableStrings.isNullOrEmpty(beneficiaryAccountName.getText().toString())
                && template.account != null;
        saveButton.setEnabled(valid);
    }

    public void sourceAccountFieldClicked() {
        sourceAccountDialog.selectedItem = template.account;
        sourceAccountDialog.show(getParentFragmentManager(), getString(R.string.send_money_from_which_account));
    }

    public void bankCodeTapped() {
        bankCodeDialog.selectedItem = template.category;
        bankCodeDialog.show(getParentFragmentManager(), getString(R.string.move_money_bank_code_dialog_title));
    }

    /**
     * Sends CREATE for a template without an id, otherwise UPDATE. The button keeps its loading
     * state until one of the callbacks resets it.
     */
    public void save() {
        template.amount = amount.getAmount();
        saveButton.setLoading(true);
        C2cCaltaRo.SelectedC2cTemplateCallback callback = new C2cCaltaRo.SelectedC2cTemplateCallback() {
            @Override
            public void onSuccess(TransferSummary saved) {
                saveButton.setLoading(false);
                hasChanges = false;
                caltaRo.selectedC2cTemplate = saved;
                if (listener != null) {
                    listener.onTemplateChanged(saved);
                }
                Toast.makeText(getActivity(), getString(R.string.template_saved), Toast.LENGTH_LONG).show();
                goBack();
            }

            @Override
            public void onError(ServiceError error) {
                saveButton.setLoading(false);
                // Field errors are handed to the activity, which shows them at their fields.
                if (error instanceof FieldErrorException) {
                    BaseActivity activity = baseActivity;
                    if (activity != null) {
                        activity.pendingError = (FieldErrorException) error;
                        mainList.smoothScrollTo(0, 0);
                        activity.onAttached(C2CTransferTemplateFragment.this);
                    }
                } else {
                    progressHelper.errorHandler = new ErrorDialogHandler(getContext(), C2CTransferTemplateFragment.this);
                    progressHelper.handleError(error);
                }
            }
        };
        TransferAction action = template.transferId == null ? TransferAction.CREATE : TransferAction.UPDATE;
        caltaRo.templatesService.submitTemplate(SessionManager.getInstance().getHouseholdId(), action, template,
                new C2cTemplateFragmentCallback(callback));
    }
}
