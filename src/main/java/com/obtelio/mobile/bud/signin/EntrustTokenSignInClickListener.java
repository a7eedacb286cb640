/*
 * Routes sign-in button clicks to EntrustTokenFragment.signin, with the debouncing base class
 * dropping rapid repeat clicks.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EntrustTokenSignInClickListener extends DebouncingOnClickListener {
    public final EntrustTokenFragment fragment;

    public EntrustTokenSignInClickListener(EntrustTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.signin();
    }
}
