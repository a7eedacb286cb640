/*
 * Handles a tap on the template editor's delete control by building and showing a confirmation
 * dialog with the delete title and message. The template is deleted only if the user confirms,
 * through DeleteConfirmRunnable, which reaches the editor through this listener's fragment field.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.DialogFactory;

import com.obtelio.mobile.android.R;

public final class C2CTransferTemplateFragment$DeleteClickListener implements View.OnClickListener {
    public final C2CTransferTemplateFragment fragment;

    public C2CTransferTemplateFragment$DeleteClickListener(C2CTransferTemplateFragment c2CTransferTemplateFragment) {
        this.fragment = c2CTransferTemplateFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        DialogFactory.showDeleteDialog(fragment.getContext(), fragment.getString(R.string.delete), fragment.getString(R.string.delete_template), new C2CTransferTemplateFragment$DeleteClickListener$DeleteConfirmRunnable(this)).show();
    }
}
