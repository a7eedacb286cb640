/*
 * Forwards a click on the view it is attached to into the fragment's currencySelected(). The
 * ButterKnife DebouncingOnClickListener base filters rapid repeat clicks before calling doClick.
 */
package com.obtelio.mobile.bud.movemoney.transferfunds;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click Listener for currency warning.
 */
public final class PersonalTransferFragment_ViewBinding$CurrencyWarningClickListener extends DebouncingOnClickListener {
    /**
     * Set once in the constructor. The binding detaches this listener in unbind, so the view stops
     * holding the fragment.
     */
    public final PersonalTransferFragment fragment;

    public PersonalTransferFragment_ViewBinding$CurrencyWarningClickListener(PersonalTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.currencySelected();
    }
}
