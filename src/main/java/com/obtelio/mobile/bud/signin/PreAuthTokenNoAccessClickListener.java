/*
 * Routes no-access button clicks to EntrustTokenFragmentPreAuth.noAccessToProtectedDevice, with
 * the debouncing base class dropping rapid repeat clicks.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PreAuthTokenNoAccessClickListener extends DebouncingOnClickListener {
    public final EntrustTokenFragmentPreAuth auth;

    public PreAuthTokenNoAccessClickListener(EntrustTokenFragmentPreAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void doClick(View view) {
        auth.noAccessToProtectedDevice();
    }
}
