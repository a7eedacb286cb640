package com.obtelio.mobile.bud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to continueButton, so quick repeat taps are dropped.
 */
public final class FinishClickListener extends DebouncingOnClickListener {
    public final PinChangeSucessFragment fragment;

    public FinishClickListener(PinChangeSucessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View root) {
        this.fragment.continueButton();
    }
}
