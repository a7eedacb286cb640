/*
 * Binds the fragment's view fields and click handlers to the inflated layout through ButterKnife's
 * Utils lookups, and undoes this on unbind. The constructor finds each view in source and casts it
 * to the field's type. For the three clickable views it also attaches a debounced listener that
 * calls back into the fragment, and keeps the view so unbind can detach it. unbind may run only
 * once: it clears every field it set, then the listeners, then calls the base class.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.C2CWireEditAmount;
import com.obtelio.mobile.bud.common.EditTextCount;
import com.obtelio.mobile.bud.common.EditTextCountView;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class DominionTransferFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; non-null means the bindings are live.
     */
    public DominionTransferFragment target;

    /**
     * The three clickable views, kept so unbind can remove their click listeners.
     */
    public View continueButtonView;
    public View bankCodeView;
    public View sourceAccountView;

    public DominionTransferFragment_ViewBinding(final DominionTransferFragment target, View source) {
        // The base binding runs first, so its fields are bound before these lookups.
        super(target, source);
        this.target = target;

        // Optional lookup, as for exchangeRateLink below: a layout without this id leaves the
        // field null rather than failing.
        target.currencySpinner = Utils.findOptionalViewAsType(source, R.id.currencySpinner, "field 'currencySpinner'", Spinner.class);
        // Required lookups throw IllegalStateException naming the field when the id is missing.
        target.currencySpinnerLayout = Utils.findRequiredView(source, R.id.currencySpinnerLayout, "field 'currencySpinnerLayout'");
        // One lookup serves both the field and its click handler, and the view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
        target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
        this.continueButtonView = view;
        view.setOnClickListener(new DominionContinueClickListener(target));
        view = Utils.findRequiredView(source, R.id.selectBankCode, "field 'bankCodeSpinner' and method 'bankCodeTapped'");
        target.bankCodeSpinner = Utils.castView(view, R.id.selectBankCode, "field 'bankCodeSpinner'", CompoundSpinnerSelector.class);
        this.bankCodeView = view;
        view.setOnClickListener(new DominionBankCodeFieldClickListener(target));
        target.editAmount = Utils.findRequiredViewAsType(source, R.id.enter_amount_dialog, "field 'editAmount'", C2CWireEditAmount.class);
        target.paymentInfoEdit = Utils.findRequiredViewAsType(source, R.id.editTextCountMessage, "field 'paymentInfoEdit'", EditTextCount.class);
        target.paymentInfoLayout = Utils.findRequiredViewAsType(source, R.id.payment_info, "field 'paymentInfoLayout'", LinearLayout.class);
        target.paymentInfo = Utils.findRequiredViewAsType(source, R.id.dominion_payment_info, "field 'paymentInfo'", LinearLayout.class);
        target.memoError = Utils.findRequiredViewAsType(source, R.id.msg_error_textView, "field 'memoError'", TextView.class);
        target.clientMemo = Utils.findRequiredViewAsType(source, R.id.editClientMemo, "field 'clientMemo'", EditTextCountView.class);
        target.clientMemoError = Utils.findRequiredViewAsType(source, R.id.client_msg_error_textView, "field 'clientMemoError'", TextView.class);
        target.clientMemoLayout = Utils.findRequiredViewAsType(source, R.id.client_memo_layout, "field 'clientMemoLayout'", LinearLayout.class);
        target.exchangeRateLink = Utils.findOptionalViewAsType(source, R.id.exchangeRateLink, "field 'exchangeRateLink'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.selectFromAccount, "field 'sourceAccountSpinner' and method 'sourceAccountFieldTapped'");
        target.sourceAccountSpinner = Utils.castView(view, R.id.selectFromAccount, "field 'sourceAccountSpinner'", CompoundSpinnerSelector.class);
        this.sourceAccountView = view;
        view.setOnClickListener(new SourceAccountClickListener(target));
    }

    @Override
    public final void unbind() {
        final DominionTransferFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.currencySpinner = null;
        target.currencySpinnerLayout = null;
        target.continueButton = null;
        target.bankCodeSpinner = null;
        target.editAmount = null;
        target.paymentInfoEdit = null;
        target.paymentInfoLayout = null;
        target.paymentInfo = null;
        target.memoError = null;
        target.clientMemo = null;
        target.clientMemoError = null;
        target.clientMemoLayout = null;
        target.exchangeRateLink = null;
        target.toolbar = null;
        target.sourceAccountSpinner = null;
        // Removing the click listeners drops their references to the fragment.
        this.continueButtonView.setOnClickListener(null);
        this.continueButtonView = null;
        this.bankCodeView.setOnClickListener(null);
        this.bankCodeView = null;
        this.sourceAccountView.setOnClickListener(null);
        this.sourceAccountView = null;
        // Base class cleanup runs last, after this binding's own fields are cleared.
        super.unbind();
    }
}
