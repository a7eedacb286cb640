/*
 * Forwards a tap on the source account selector to the editor's sourceAccountFieldClicked. The
 * base class ignores a second tap until its posted re-enable runs, so a rapid double tap still
 * results in only one call.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class C2CTransferTemplateFragment_ViewBinding$SourceAccountClickListener extends DebouncingOnClickListener {
    public final C2CTransferTemplateFragment fragment;

    public C2CTransferTemplateFragment_ViewBinding$SourceAccountClickListener(C2CTransferTemplateFragment c2CTransferTemplateFragment) {
        this.fragment = c2CTransferTemplateFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.sourceAccountFieldClicked();
    }
}
