/*
 * Forwards a debounced click on the add-payee button to the list fragment's addPayee, so taps in
 * quick succession produce one call.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddPayeeClickListener extends DebouncingOnClickListener {
    public final C2CTransferTemplateListFragment fragment;

    public AddPayeeClickListener(C2CTransferTemplateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.addPayee();
    }
}
