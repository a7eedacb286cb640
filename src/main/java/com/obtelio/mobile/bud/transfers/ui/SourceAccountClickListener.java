/*
 * Relays a click on the source account selector to
 * DominionTransferFragment.sourceAccountFieldTapped. The view binding attaches it, and its base
 * class drops rapid repeat clicks.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SourceAccountClickListener extends DebouncingOnClickListener {
    public final DominionTransferFragment fragment;

    public SourceAccountClickListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.sourceAccountFieldTapped();
    }
}
