/*
 * Debounced click handler that the view binding attaches to the PIN mask button. Each accepted
 * click calls the fragment's togglePIN to show or hide the code.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TogglePinClickListener extends DebouncingOnClickListener {
    public final EntrustTokenBottomSheetFragment fragment;

    public TogglePinClickListener(EntrustTokenBottomSheetFragment entrustTokenBottomSheetFragment) {
        this.fragment = entrustTokenBottomSheetFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.fragment.togglePIN();
    }
}
