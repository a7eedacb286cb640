/*
 * Forwards a debounced click on the save button to the fragment's save, collapsing taps that
 * arrive in quick succession into one call.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WireTemplateSaveClickListener extends DebouncingOnClickListener {
    public final WireTransferTemplateFragment fragment;

    public WireTemplateSaveClickListener(WireTransferTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.save();
    }
}
