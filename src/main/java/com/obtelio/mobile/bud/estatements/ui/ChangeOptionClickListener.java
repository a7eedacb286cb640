/*
 * Click listener that calls the detail fragment's changeOptionTapped when the bound view is
 * tapped, with repeat taps filtered by its debouncing base class.
 */
package com.obtelio.mobile.bud.estatements.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the option spinner to the fragment.
 */
public final class ChangeOptionClickListener extends DebouncingOnClickListener {
    public final ManageEstatementDetailFragment fragment;

    public ChangeOptionClickListener(ManageEstatementDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.changeOptionTapped();
    }
}
