/*
 * Forwards a click on the sign-in button to EntrustGridCardFragment.signin, and butterknife's
 * debouncing base class drops rapid repeat clicks.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CardSignInClickListener extends DebouncingOnClickListener {
    public final EntrustGridCardFragment fragment;

    public CardSignInClickListener(EntrustGridCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.signin();
    }
}
