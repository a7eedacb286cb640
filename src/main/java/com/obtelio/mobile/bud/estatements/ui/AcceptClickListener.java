/*
 * Passes taps on the EULA accept checkbox to the fragment's accepteula method, which shows or
 * hides the error and enables or disables continue; the debouncing base class drops rapid repeat
 * clicks.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for checkBoxEulaAccept.
 */
public final class AcceptClickListener extends DebouncingOnClickListener {
    public final ManageEstatementEulaFragment fragment;

    public AcceptClickListener(ManageEstatementEulaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.accepteula();
    }
}
