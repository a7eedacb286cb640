/*
 * Forwards a save-button click to the fragment's save. DebouncingOnClickListener drops a repeat
 * click that comes in quick succession, so a fast double tap submits once.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveClickListener extends DebouncingOnClickListener {
    public final ACHTransferTemplateFragment fragment;

    public SaveClickListener(ACHTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.save();
    }
}
