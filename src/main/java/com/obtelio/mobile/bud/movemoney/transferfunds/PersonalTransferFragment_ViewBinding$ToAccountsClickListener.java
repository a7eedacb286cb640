/*
 * Forwards a click on the view it is attached to into the fragment's toAccountsFieldClicked(). The
 * debouncing base drops rapid repeat clicks before doClick runs.
 */
package com.obtelio.mobile.bud.movemoney.transferfunds;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click Listener for the to account button.
 */
public final class PersonalTransferFragment_ViewBinding$ToAccountsClickListener extends DebouncingOnClickListener {
    /**
     * Set once in the constructor. The binding detaches this listener in unbind, so the view stops
     * holding the fragment.
     */
    public final PersonalTransferFragment fragment;

    public PersonalTransferFragment_ViewBinding$ToAccountsClickListener(PersonalTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.toAccountsFieldClicked();
    }
}
