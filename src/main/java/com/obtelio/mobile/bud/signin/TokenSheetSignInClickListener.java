/*
 * Debounced click handler that the view binding attaches to the sign-in button. Each accepted
 * click calls the fragment's signin, which starts token validation.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TokenSheetSignInClickListener extends DebouncingOnClickListener {
    public final EntrustTokenBottomSheetFragment fragment;

    public TokenSheetSignInClickListener(EntrustTokenBottomSheetFragment entrustTokenBottomSheetFragment) {
        this.fragment = entrustTokenBottomSheetFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.fragment.signin();
    }
}
