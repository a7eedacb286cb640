/*
 * Debounced click handler that the view binding attaches to the no-access link. Each click it
 * accepts, with rapid repeat clicks dropped, calls the fragment's noAccessToProtectedDevice.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NoAccessClickListener extends DebouncingOnClickListener {
    public final EntrustTokenBottomSheetFragment fragment;

    public NoAccessClickListener(EntrustTokenBottomSheetFragment entrustTokenBottomSheetFragment) {
        this.fragment = entrustTokenBottomSheetFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.fragment.noAccessToProtectedDevice();
    }
}
