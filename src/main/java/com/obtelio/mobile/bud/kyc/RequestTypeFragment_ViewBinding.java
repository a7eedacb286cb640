/*
 * Assigns RequestTypeFragment's four view fields from the inflated layout and sets them back to
 * null on unbind. All four lookups are optional, so a missing id leaves the field null instead of
 * throwing, which is why updateStepProgress checks each field first. The first unbind clears the
 * fragment reference, so a second unbind throws.
 */
package com.obtelio.mobile.bud.kyc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;
import com.obtelio.mobile.bud.common.StepProgressBar;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;

public class RequestTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  public RequestTypeFragment fragment;

  public RequestTypeFragment_ViewBinding(RequestTypeFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;
    // An optional lookup returns null only when the id is absent. A view of the wrong type still
    // throws.
    fragment.stepProgressBar = Utils.findOptionalViewAsType(source, R.id.step_bar_view, "field 'stepProgressBar'", StepProgressBar.class);
    fragment.compoundSpinnerSelectorRequestType = Utils.findOptionalViewAsType(source, R.id.selectRequestType, "field 'compoundSpinnerSelectorRequestType'", CompoundSpinnerSelector.class);
    fragment.compoundSpinnerSelectorProfileInformationType = Utils.findOptionalViewAsType(source, R.id.selectProfileInformationType, "field 'compoundSpinnerSelectorProfileInformationType'", CompoundSpinnerSelector.class);
    fragment.linearLayoutProgressBarLoader = Utils.findOptionalViewAsType(source, R.id.progress_bar_layout, "field 'linearLayoutProgressBarLoader'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    RequestTypeFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.stepProgressBar = null;
    fragment.compoundSpinnerSelectorRequestType = null;
    fragment.compoundSpinnerSelectorProfileInformationType = null;
    fragment.linearLayoutProgressBarLoader = null;

    super.unbind();
  }
}
