/*
 * Forwards a debounced click on the finish button to the fragment's submitAnswers; the base class
 * drops rapid repeat clicks, so one burst of taps submits once.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PvqSetupFragment_ViewBinding$SubmitAnswersListener extends DebouncingOnClickListener {
  public final PvqSetupFragment fragment;

  public PvqSetupFragment_ViewBinding$SubmitAnswersListener(PvqSetupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.submitAnswers();
  }
}
