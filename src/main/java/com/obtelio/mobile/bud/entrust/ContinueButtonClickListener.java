/*
 * Forwards clicks on the continue button to the fragment's continueButton method, and the
 * ButterKnife debouncing base collapses rapid repeated taps into one call.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueButtonClickListener extends DebouncingOnClickListener {
    public final TokenOneTimePasswordFragment target;

    public ContinueButtonClickListener(TokenOneTimePasswordFragment tokenOneTimePasswordFragment) {
        this.target = tokenOneTimePasswordFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.continueButton();
    }
}
