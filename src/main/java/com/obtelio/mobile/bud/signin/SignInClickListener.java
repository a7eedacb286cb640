/*
 * Forwards a click on the bottom sheet's sign-in button to its signin method, and butterknife's
 * base class ignores rapid repeat clicks.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SignInClickListener extends DebouncingOnClickListener {
    public final EntrustGridCardFragmentBottomSheet sheet;

    public SignInClickListener(EntrustGridCardFragmentBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void doClick(View view) {
        sheet.signin();
    }
}
