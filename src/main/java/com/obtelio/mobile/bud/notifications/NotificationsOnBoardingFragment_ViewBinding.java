/*
 * Wires the continue button of NotificationsOnBoardingFragment to onClickContinue through a
 * debouncing listener. On unbind it removes that listener and drops the view reference before the
 * base binding unbinds.
 */
package com.obtelio.mobile.bud.notifications;

import android.view.View;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class NotificationsOnBoardingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public NotificationsOnBoardingFragment target;

  public View continueView;

  public NotificationsOnBoardingFragment_ViewBinding(final NotificationsOnBoardingFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_continue, "method 'onClickContinue'");
    continueView = view;
    view.setOnClickListener(new OnboardingContinueClickListener(target));
  }

  @Override
  public final void unbind() {
    NotificationsOnBoardingFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener stops clicks from reaching the fragment after unbind.
    continueView.setOnClickListener(null);
    continueView = null;

    super.unbind();
  }
}
