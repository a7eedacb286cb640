/*
 * Wires the personal transfer layout into PersonalTransferFragment. The constructor looks up each
 * required view in source and stores the typed views in the fragment's fields. It also attaches a
 * listener to four views, each calling a fragment method. unbind reverses this, then lets the base
 * binding clear its own bindings, and it may run only once.
 */
package com.obtelio.mobile.bud.movemoney.transferfunds;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.EditAmount;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.movemoney.common.BaseMoveMoneyFragment_ViewBinding;

/**
 * Butter knife binder for the personal transfer fragment layout.
 */
public class PersonalTransferFragment_ViewBinding extends BaseMoveMoneyFragment_ViewBinding {

    /**
     * Non-null from construction until unbind, which treats null as the sign that bindings were
     * already cleared.
     */
    public PersonalTransferFragment fragment;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    public View fromCompanyView;
    public View toCompanyView;
    public View currencySpinnerWarningView;
    public View toAccountView;

    public PersonalTransferFragment_ViewBinding(PersonalTransferFragment fragment, View source) {
        // The base binding is set up first, from the same source view.
        super(fragment, source);
        this.fragment = fragment;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
        // quoted text names the field in that error.
        fragment.imageButton =
                Utils.findRequiredViewAsType(source, R.id.help_image, "field 'imageButton'", ImageButton.class);
        // This view is both stored in a field and given a listener, so it is looked up once
        // untyped and then cast.
        View view = Utils.findRequiredView(source, R.id.select_from_company,
                "field 'spinnerSelectFromCompany' and method 'fromCompanyFieldCLicked'");
        fragment.spinnerSelectFromCompany = Utils
                .castView(view, R.id.select_from_company, "field 'spinnerSelectFromCompany'", CompoundSpinnerSelector.class);
        fromCompanyView = view;
        view.setOnClickListener(new PersonalTransferFragment_ViewBinding$FromCompanyClickListener(fragment));

        view = Utils.findRequiredView(source, R.id.select_to_company, "field 'spinnerSelectToCompany' and method 'ToCompanyFieldCLicked'");
        fragment.spinnerSelectToCompany = Utils.castView(view, R.id.select_to_company, "field 'spinnerSelectToCompany'",
                CompoundSpinnerSelector.class);
        toCompanyView = view;
        view.setOnClickListener(new PersonalTransferFragment_ViewBinding$ToCompanyClickListener(fragment));

        view =
                Utils.findRequiredView(source, R.id.currencySpinnerWarning, "field 'currencySpinnerWarning' and method 'currencySelected'");
        fragment.currencySpinnerWarning = view;
        currencySpinnerWarningView = view;
        view.setOnClickListener(new PersonalTransferFragment_ViewBinding$CurrencyWarningClickListener(fragment));

        fragment.promptToSelectCurrency =
                Utils.findRequiredViewAsType(source, R.id.promptToSelectCurrency, "field 'promptToSelectCurrency'", TextView.class);
        fragment.editAmount = Utils.findRequiredViewAsType(source, R.id.enter_amount_dialog, "field 'editAmount'", EditAmount.class);

        // selectToAccount gets only a click listener; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.selectToAccount, "method 'toAccountsFieldClicked'");
        toAccountView = view;
        view.setOnClickListener(new PersonalTransferFragment_ViewBinding$ToAccountsClickListener(fragment));
    }

    @Override
    public final void unbind() {
        PersonalTransferFragment fragment = this.fragment;
        // A second unbind throws rather than silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.imageButton = null;
            fragment.spinnerSelectFromCompany = null;
            fragment.spinnerSelectToCompany = null;
            fragment.currencySpinnerWarning = null;
            fragment.promptToSelectCurrency = null;
            fragment.editAmount = null;
            // Listeners are removed before the view references are dropped, so the views stop
            // holding listeners that point at the fragment.
            fromCompanyView.setOnClickListener(null);
            fromCompanyView = null;
            toCompanyView.setOnClickListener(null);
            toCompanyView = null;
            currencySpinnerWarningView.setOnClickListener(null);
            currencySpinnerWarningView = null;
            toAccountView.setOnClickListener(null);
            toAccountView = null;
            // The base binding clears its own bindings last.
            super.unbind();
            return;
        }
    }
}
