/*
 * Connects the transfer template editor to its layout. The constructor looks up every widget by id
 * and assigns it to the fragment. It also wires the source account selector, the bank code
 * selector and the save button to debounced listeners that call back into the fragment. Those
 * three clickable views are also kept on this binding, so unbind can detach their listeners after
 * it has cleared the fragment's fields. The base binding runs first in the constructor and last in
 * unbind, and a binding may be unbound only once.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountCreditMemo;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class C2CTransferTemplateFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * These are the raw views that carry click listeners. They are held here because unbind clears
     * the fragment's typed fields before it detaches the listeners.
     */
    public View bankCodeView;
    public View saveView;
    public View sourceAccountView;
    public C2CTransferTemplateFragment target;

    public C2CTransferTemplateFragment_ViewBinding(final C2CTransferTemplateFragment c2CTransferTemplateFragment, View view) {
        super(c2CTransferTemplateFragment, view);
        this.target = c2CTransferTemplateFragment;
        // Each required lookup throws if its id is missing from the inflated layout or the view
        // cannot be cast. Any layout used here must therefore contain all of these ids except the
        // two optional ones.
        c2CTransferTemplateFragment.form_error_text = Utils.findRequiredViewAsType(view, R.id.invalidFormError, "field 'form_error_text'", TextView.class);
        c2CTransferTemplateFragment.amt_error_text = Utils.findRequiredViewAsType(view, R.id.invalidAmountError, "field 'amt_error_text'", TextView.class);
        c2CTransferTemplateFragment.memo_error_text = Utils.findRequiredViewAsType(view, R.id.msg_error_textView, "field 'memo_error_text'", TextView.class);
        c2CTransferTemplateFragment.fromCompany = Utils.findRequiredViewAsType(view, R.id.from_company, "field 'fromCompany'", TextView.class);
        // This is an optional lookup, so num_payment_error_text stays null when the layout lacks
        // invalidNumOfPaymentsError, and fragment code must check it before use. currencySpinner
        // below is bound the same way.
        c2CTransferTemplateFragment.num_payment_error_text = Utils.findOptionalViewAsType(view, R.id.invalidNumOfPaymentsError, "field 'num_payment_error_text'", TextView.class);
        c2CTransferTemplateFragment.account_number_error_text = Utils.findRequiredViewAsType(view, R.id.account_number_err, "field 'account_number_error_text'", TextView.class);
        c2CTransferTemplateFragment.account_name_error_text = Utils.findRequiredViewAsType(view, R.id.account_name_error, "field 'account_name_error_text'", TextView.class);
        c2CTransferTemplateFragment.template_name_error_text = Utils.findRequiredViewAsType(view, R.id.template_name_err, "field 'template_name_error_text'", TextView.class);
        c2CTransferTemplateFragment.mainList = Utils.findRequiredViewAsType(view, R.id.main_scroll_view_layout, "field 'mainList'", ScrollView.class);
        c2CTransferTemplateFragment.beneficiaryAccountName = Utils.findRequiredViewAsType(view, R.id.beneficiary_account_name, "field 'beneficiaryAccountName'", EditText.class);
        c2CTransferTemplateFragment.beneficiaryAccountNumber = Utils.findRequiredViewAsType(view, R.id.beneficiary_account_number, "field 'beneficiaryAccountNumber'", EditText.class);
        // Clickable views are fetched untyped first so one instance can be cast for the fragment
        // field and also kept as a plain View for listener cleanup. The description names both the
        // field and the method, so a missing id reports both.
        View sourceAccountSpinner = Utils.findRequiredView(view, R.id.selectFromAccount, "field 'sourceAccountSpinner' and method 'sourceAccountFieldClicked'");
        c2CTransferTemplateFragment.sourceAccountSpinner = Utils.castView(sourceAccountSpinner, R.id.selectFromAccount, "field 'sourceAccountSpinner'", CompoundSpinnerSelector.class);
        this.sourceAccountView = sourceAccountSpinner;
        sourceAccountSpinner.setOnClickListener(new C2CTransferTemplateFragment_ViewBinding$SourceAccountClickListener(c2CTransferTemplateFragment));
        View bankCodeSpinner = Utils.findRequiredView(view, R.id.selectBankCode, "field 'bankCodeSpinner' and method 'bankCodeTapped'");
        c2CTransferTemplateFragment.bankCodeSpinner = Utils.castView(bankCodeSpinner, R.id.selectBankCode, "field 'bankCodeSpinner'", CompoundSpinnerSelector.class);
        this.bankCodeView = bankCodeSpinner;
        bankCodeSpinner.setOnClickListener(new C2CTransferTemplateFragment_ViewBinding$BankCodeClickListener(c2CTransferTemplateFragment));
        // Here findRequiredView is used without a type, so memoLayout, like currencySpinnerLayout
        // below, receives a plain View.
        c2CTransferTemplateFragment.memoLayout = Utils.findRequiredView(view, R.id.memo_text_layout, "field 'memoLayout'");
        c2CTransferTemplateFragment.memo = Utils.findRequiredViewAsType(view, R.id.editTextCountMessage, "field 'memo'", EditTextCount.class);
        c2CTransferTemplateFragment.clientMemo = Utils.findRequiredViewAsType(view, R.id.editClientMemo, "field 'clientMemo'", EditTextCountView.class);
        c2CTransferTemplateFragment.clientMemoError = Utils.findRequiredViewAsType(view, R.id.client_msg_error_textView, "field 'clientMemoError'", TextView.class);
        c2CTransferTemplateFragment.clientMemoLayout = Utils.findRequiredViewAsType(view, R.id.client_memo_layout, "field 'clientMemoLayout'", LinearLayout.class);
        c2CTransferTemplateFragment.creditMemoLayout = Utils.findRequiredViewAsType(view, R.id.credit_memo_layout, "field 'creditMemoLayout'", LinearLayout.class);
        c2CTransferTemplateFragment.creditMemo = Utils.findRequiredViewAsType(view, R.id.editCreditMemo, "field 'creditMemo'", EditTextCountCreditMemo.class);
        c2CTransferTemplateFragment.creditMemoError = Utils.findRequiredViewAsType(view, R.id.credit_memo_msg_error_textView, "field 'creditMemoError'", TextView.class);
        c2CTransferTemplateFragment.amount = Utils.findRequiredViewAsType(view, R.id.enter_amount_dialog, "field 'amount'", C2CWireEditAmount.class);
        c2CTransferTemplateFragment.amountLayout = Utils.findRequiredViewAsType(view, R.id.amountLayout, "field 'amountLayout'", LinearLayout.class);
        c2CTransferTemplateFragment.currencySpinner = Utils.findOptionalViewAsType(view, R.id.currencySpinner, "field 'currencySpinner'", Spinner.class);
        c2CTransferTemplateFragment.currencySpinnerLayout = Utils.findRequiredView(view, R.id.currencySpinnerLayout, "field 'currencySpinnerLayout'");
        c2CTransferTemplateFragment.templateName = Utils.findRequiredViewAsType(view, R.id.enter_template_name, "field 'templateName'", EditText.class);
        // The save button gets the same treatment as the two selectors: a typed field on the
        // fragment, the raw view kept here, and a debounced listener that calls save.
        View saveButton = Utils.findRequiredView(view, R.id.save_btn, "field 'saveButton' and method 'save'");
        c2CTransferTemplateFragment.saveButton = Utils.castView(saveButton, R.id.save_btn, "field 'saveButton'", SpinnerButton.class);
        this.saveView = saveButton;
        saveButton.setOnClickListener(new C2CTransferTemplateFragment_ViewBinding$SaveClickListener(c2CTransferTemplateFragment));
    }

    @Override
    public final void unbind() {
        C2CTransferTemplateFragment c2CTransferTemplateFragment = this.target;
        // A null target marks an earlier unbind, so the method skips straight to the
        // IllegalStateException rather than touching the views again.
        if (c2CTransferTemplateFragment != null) {
            this.target = null;
            // Clears every view field on the fragment, including the two optional ones, so the
            // fragment keeps no reference into the old view tree.
            c2CTransferTemplateFragment.form_error_text = null;
            c2CTransferTemplateFragment.amt_error_text = null;
            c2CTransferTemplateFragment.memo_error_text = null;
            c2CTransferTemplateFragment.fromCompany = null;
            c2CTransferTemplateFragment.num_payment_error_text = null;
            c2CTransferTemplateFragment.account_number_error_text = null;
            c2CTransferTemplateFragment.account_name_error_text = null;
            c2CTransferTemplateFragment.template_name_error_text = null;
            c2CTransferTemplateFragment.mainList = null;
            c2CTransferTemplateFragment.beneficiaryAccountName = null;
            c2CTransferTemplateFragment.beneficiaryAccountNumber = null;
            c2CTransferTemplateFragment.sourceAccountSpinner = null;
            c2CTransferTemplateFragment.bankCodeSpinner = null;
            c2CTransferTemplateFragment.memoLayout = null;
            c2CTransferTemplateFragment.memo = null;
            c2CTransferTemplateFragment.clientMemo = null;
            c2CTransferTemplateFragment.clientMemoError = null;
            c2CTransferTemplateFragment.clientMemoLayout = null;
            c2CTransferTemplateFragment.creditMemoLayout = null;
            c2CTransferTemplateFragment.creditMemo = null;
            c2CTransferTemplateFragment.creditMemoError = null;
            c2CTransferTemplateFragment.amount = null;
            c2CTransferTemplateFragment.amountLayout = null;
            c2CTransferTemplateFragment.currencySpinner = null;
            c2CTransferTemplateFragment.currencySpinnerLayout = null;
            c2CTransferTemplateFragment.templateName = null;
            c2CTransferTemplateFragment.saveButton = null;
            // Listeners are detached through the views kept on this binding, because the
            // fragment's references were cleared above. This also drops each listener's reference
            // back to the fragment.
            this.sourceAccountView.setOnClickListener(null);
            this.sourceAccountView = null;
            this.bankCodeView.setOnClickListener(null);
            this.bankCodeView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
