/*
 * Connects a ViewEstatementFragment to its inflated layout: the constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches click listeners to three of them,
 * and unbind clears those fields and listeners again. The base class handles the views it binds
 * itself, so super is called first when binding and last when unbinding. One instance serves one
 * bind and one unbind.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class ViewEstatementFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ViewEstatementFragment target;

  /**
   * Kept so unbind can remove the click listener; the fragment field holds the same view as a
   * CompoundSpinnerSelector.
   */
  public View selectFromAccountView;

  public View selectTimePeriodView;

  public View continueBtnView;

  public ViewEstatementFragment_ViewBinding(final ViewEstatementFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.selectFromAccount, "field 'sourceAccountSpinner' and method 'fromAccountsFieldClicked'");
    // castView fails when the view is not a CompoundSpinnerSelector; the same view then gets the
    // listener, so the spinner field and the click target are one object.
    target.sourceAccountSpinner = Utils.castView(view, R.id.selectFromAccount, "field 'sourceAccountSpinner'", CompoundSpinnerSelector.class);
    selectFromAccountView = view;
    view.setOnClickListener(new SourceAccountClickListener(target));
    view = Utils.findRequiredView(source, R.id.selectTimePeriod, "field 'timePeriodSpinner' and method 'timePeriodFieldClicked'");
    target.timePeriodSpinner = Utils.castView(view, R.id.selectTimePeriod, "field 'timePeriodSpinner'", CompoundSpinnerSelector.class);
    selectTimePeriodView = view;
    view.setOnClickListener(new TimePeriodClickListener(target));
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueBtnView = view;
    view.setOnClickListener(new ViewEstatementContinueClickListener(target));
    // The remaining views take no listener, so only their fragment fields are set.
    target.txtNoEligibleAccnts = Utils.findRequiredViewAsType(source, R.id.txtNoEligibleAccnts, "field 'txtNoEligibleAccnts'", TextView.class);
    target.fragment_estatement_ll = Utils.findRequiredViewAsType(source, R.id.fragment_estatement_ll, "field 'fragment_estatement_ll'", LinearLayout.class);
    target.overlay_fragment_container = Utils.findRequiredView(source, R.id.error_overlay_layout_rl, "field 'overlay_fragment_container'");
    target.btn_goHome = Utils.findRequiredViewAsType(source, R.id.btn_goHome, "field 'btn_goHome'", TextView.class);
    target.estatementProgressBar = Utils.findRequiredViewAsType(source, R.id.estatement_progress, "field 'estatementProgressBar'", ProgressBar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_of_estatements, "field 'listView'", ListView.class);
    target.noEstatementsTxt = Utils.findRequiredViewAsType(source, R.id.no_estatements, "field 'noEstatementsTxt'", TextView.class);
    target.estatementResultsTxt = Utils.findRequiredViewAsType(source, R.id.results_txt, "field 'estatementResultsTxt'", TextView.class);
  }

  @Override
  public final void unbind() {
    ViewEstatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind throws even if a later step fails.
    this.target = null;

    target.sourceAccountSpinner = null;
    target.timePeriodSpinner = null;
    target.continueButton = null;
    target.txtNoEligibleAccnts = null;
    target.fragment_estatement_ll = null;
    target.overlay_fragment_container = null;
    target.btn_goHome = null;
    target.estatementProgressBar = null;
    target.companyName = null;
    target.listView = null;
    target.noEstatementsTxt = null;
    target.estatementResultsTxt = null;

    // Removing the listeners drops each listener's reference to the fragment while the views may
    // still be alive.
    selectFromAccountView.setOnClickListener(null);
    selectFromAccountView = null;
    selectTimePeriodView.setOnClickListener(null);
    selectTimePeriodView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;

    super.unbind();
  }
}
