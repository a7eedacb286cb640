/*
 * Forwards taps on the add-payee text to AlneNoFragment.onClick; its debouncing base class drops
 * taps that follow too closely.
 */
package com.obtelio.mobile.bud.manage_payees;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickDelegate extends DebouncingOnClickListener {
    public final AlneNoFragment fragment;

    public ClickDelegate(AlneNoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClick();
    }
}
