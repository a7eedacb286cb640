/*
 * Binds the detail fragment's account text views, option spinner, continue button, progress bar
 * and edit icon from the inflated layout onto its fields. Only the toolbar may be missing. The
 * spinner and continue button also get click listeners that call changeOptionTapped and
 * continueClicked. Those two views are kept in fields so unbind can detach the listeners after
 * clearing the fragment's fields. A second unbind throws.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class ManageEstatementDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ManageEstatementDetailFragment target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  public View changeOptionView;

  public View continueView;

  public ManageEstatementDetailFragment_ViewBinding(final ManageEstatementDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.accountNameTxt = Utils.findRequiredViewAsType(source, R.id.account_title, "field 'accountNameTxt'", TextView.class);
    target.accountNumberTxt = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumberTxt'", TextView.class);
    target.acoountTypeTxt = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'acoountTypeTxt'", TextView.class);
    target.lastChangeDateTxt = Utils.findRequiredViewAsType(source, R.id.dateOfChange, "field 'lastChangeDateTxt'", TextView.class);
    target.lastChangeDateLabelTxt = Utils.findRequiredViewAsType(source, R.id.dateOfChangeLabel, "field 'lastChangeDateLabelTxt'", TextView.class);
    target.currentOptionTxt = Utils.findRequiredViewAsType(source, R.id.current_statement, "field 'currentOptionTxt'", TextView.class);
    target.currentOptionLabelTxt = Utils.findRequiredViewAsType(source, R.id.currentStatementLabel, "field 'currentOptionLabelTxt'", TextView.class);
    // The view is fetched untyped first so the same reference can serve as both the typed field
    // and the click target. The message names both the field and the click method for the failure
    // case.
    view = Utils.findRequiredView(source, R.id.changeStatementSpinner, "field 'changeOptionSpinner' and method 'changeOptionTapped'");
    target.changeOptionSpinner = Utils.castView(view, R.id.changeStatementSpinner, "field 'changeOptionSpinner'", CompoundSpinnerSelector.class);
    changeOptionView = view;
    view.setOnClickListener(new ChangeOptionClickListener(target));
    target.changeEstatementLayout = Utils.findRequiredViewAsType(source, R.id.change_statement_ll, "field 'changeEstatementLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueView = view;
    view.setOnClickListener(new ContinueClickListener(target));
    // The only optional lookup, so toolbar can be null when the layout has no such view.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.estatement_progress, "field 'progressBar'", ProgressBar.class);
    target.editImg = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'editImg'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ManageEstatementDetailFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNameTxt = null;
    target.accountNumberTxt = null;
    target.acoountTypeTxt = null;
    target.lastChangeDateTxt = null;
    target.lastChangeDateLabelTxt = null;
    target.currentOptionTxt = null;
    target.currentOptionLabelTxt = null;
    target.changeOptionSpinner = null;
    target.changeEstatementLayout = null;
    target.continueButton = null;
    target.toolbar = null;
    target.progressBar = null;
    target.editImg = null;

    // Detaching the listeners drops their references to the fragment, which the listeners hold in
    // a final field.
    changeOptionView.setOnClickListener(null);
    changeOptionView = null;
    continueView.setOnClickListener(null);
    continueView = null;

    super.unbind();
  }
}
