/*
 * Relays a click on the bank code selector to DominionTransferFragment.bankCodeTapped.
 * DominionTransferFragment_ViewBinding attaches it, and the debouncing base class drops rapid
 * repeat clicks before doClick runs.
 */
package com.obtelio.mobile.bud.transfers.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DominionBankCodeFieldClickListener extends DebouncingOnClickListener {
    public final DominionTransferFragment fragment;

    public DominionBankCodeFieldClickListener(DominionTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.bankCodeTapped();
    }
}
