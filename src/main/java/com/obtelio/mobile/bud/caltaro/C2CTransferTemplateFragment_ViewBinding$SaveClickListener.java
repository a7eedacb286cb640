/*
 * Forwards a tap on the save button to the editor's save method. The debouncing base class drops a
 * repeated tap that arrives before its posted re-enable runs, so a double tap does not save twice.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class C2CTransferTemplateFragment_ViewBinding$SaveClickListener extends DebouncingOnClickListener {
    public final C2CTransferTemplateFragment fragment;

    public C2CTransferTemplateFragment_ViewBinding$SaveClickListener(C2CTransferTemplateFragment c2CTransferTemplateFragment) {
        this.fragment = c2CTransferTemplateFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.save();
    }
}
