/*
 * Relays a click on the continue button to DominionTransferFragment.continueClicked. The view
 * binding attaches it, and the debouncing base class drops rapid repeat clicks.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DominionContinueClickListener extends DebouncingOnClickListener {
    public final DominionTransferFragment fragment;

    public DominionContinueClickListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.continueClicked();
    }
}
