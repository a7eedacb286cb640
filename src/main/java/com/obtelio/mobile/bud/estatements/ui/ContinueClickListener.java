/*
 * Click listener that calls the detail fragment's continueClicked when the bound button is tapped,
 * with repeat taps filtered by its debouncing base class.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the continue button to the fragment.
 */
public final class ContinueClickListener extends DebouncingOnClickListener {
    public final ManageEstatementDetailFragment fragment;

    public ContinueClickListener(ManageEstatementDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.continueClicked();
    }
}
