/*
 * Binds the shared bank-search views onto the base fragment and wires the Continue and
 * cannot-find-bank clicks to its methods through debouncing listeners. The constructor assigns
 * each field after the superclass binds; unbind nulls those fields, detaches both listeners, then
 * calls the superclass, and throws if bindings were already cleared.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public class BankSearchBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BankSearchBaseFragment fragment;

  public View continueButtonView;
  public View cannotFindBankView;

  public BankSearchBaseFragment_ViewBinding(final BankSearchBaseFragment target, View source) {
    super(target, source);

    this.fragment = target;

    View view;
    // Found as a plain View because it backs both a field and a click method; castView then checks
    // it is a SpinnerButton.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", SpinnerButton.class);
    continueButtonView = view;
    // Clicks go through a listener holding the fragment, which calls continueClicked.
    view.setOnClickListener(new ContinueButtonClickListener(target));
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shared_recycler_view, "field 'recyclerView'", RecyclerView.class);

    // Same pattern as Continue: one view serves as both the field and the manual-entry click
    // target.
    view = Utils.findRequiredView(source, R.id.cannot_find_bank_txt, "field 'cannotFindBankTxt' and method 'cannotFindBankClick'");
    target.cannotFindBankTxt = Utils.castView(view, R.id.cannot_find_bank_txt, "field 'cannotFindBankTxt'", TextView.class);
    cannotFindBankView = view;
    view.setOnClickListener(new CannotFindBankClickListener(target));

    target.bankFoundTxt = Utils.findRequiredViewAsType(source, R.id.bank_found_txt, "field 'bankFoundTxt'", TextView.class);
    target.bankSearchProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'bankSearchProgressBar'", ProgressBar.class);
    target.noBanksFound = Utils.findRequiredViewAsType(source, R.id.no_banks_found, "field 'noBanksFound'", TextView.class);
    target.banksFoundLayout = Utils.findRequiredViewAsType(source, R.id.sub_title_layout, "field 'banksFoundLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BankSearchBaseFragment target = fragment;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.continueButton = null;
    target.recyclerView = null;
    target.cannotFindBankTxt = null;
    target.bankFoundTxt = null;
    target.bankSearchProgressBar = null;
    target.noBanksFound = null;
    target.banksFoundLayout = null;

    // The views are kept separately so their listeners can be removed here, dropping the
    // references to the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    cannotFindBankView.setOnClickListener(null);
    cannotFindBankView = null;

    // The superclass is unbound last, after this level's fields are cleared.
    super.unbind();
  }
}
