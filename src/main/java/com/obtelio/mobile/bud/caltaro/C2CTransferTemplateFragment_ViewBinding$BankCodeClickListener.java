/*
 * Forwards a tap on the bank code selector to the editor's bankCodeTapped. As a ButterKnife
 * DebouncingOnClickListener, it drops a second tap that arrives before its posted re-enable runs,
 * so a quick double tap calls it once.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class C2CTransferTemplateFragment_ViewBinding$BankCodeClickListener extends DebouncingOnClickListener {
    public final C2CTransferTemplateFragment fragment;

    public C2CTransferTemplateFragment_ViewBinding$BankCodeClickListener(C2CTransferTemplateFragment c2CTransferTemplateFragment) {
        this.fragment = c2CTransferTemplateFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.bankCodeTapped();
    }
}
