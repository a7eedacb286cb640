/*
 * Forwards clicks on the continue button to the fragment's onContinueClick. The Butter Knife
 * debouncing base class ignores repeat clicks that arrive in quick succession.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContinueClickListener extends DebouncingOnClickListener {
    public final PayeeAddUpdateFragment fragment;

    public ContinueClickListener(PayeeAddUpdateFragment target) {
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onContinueClick();
    }
}
