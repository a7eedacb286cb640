/*
 * Forwards clicks on the skip-for-now button to the fragment's skipForNowButtonClick method, and
 * the ButterKnife debouncing base collapses rapid repeated taps into one call.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SkipForNowClickListener extends DebouncingOnClickListener {
    public final TokenOneTimePasswordFragment target;

    public SkipForNowClickListener(TokenOneTimePasswordFragment tokenOneTimePasswordFragment) {
        this.target = tokenOneTimePasswordFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.skipForNowButtonClick();
    }
}
