/*
 * Passes taps on the EULA continue button to the fragment's eulacontinue method, which sends the
 * statement change when the checkbox is checked; the debouncing base class stops a quick double
 * tap from firing twice.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for btnEulaContinue.
 */
public final class EstatementEulaContinueClickListener extends DebouncingOnClickListener {
    public final ManageEstatementEulaFragment fragment;

    public EstatementEulaContinueClickListener(ManageEstatementEulaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.eulacontinue();
    }
}
