/*
 * Forwards clicks on the help image to the fragment's onHelpClick. The Butter Knife debouncing
 * base class ignores repeat clicks that arrive in quick succession.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class HelpClickListener extends DebouncingOnClickListener {
    public final PayeeAddUpdateFragment fragment;

    public HelpClickListener(PayeeAddUpdateFragment target) {
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onHelpClick();
    }
}
