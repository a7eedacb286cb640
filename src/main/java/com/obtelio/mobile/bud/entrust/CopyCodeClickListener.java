/*
 * Copies a newly generated one-time code for the tapped row to the clipboard and confirms with a
 * short toast. generateOtp is called again on each tap. The copied text is the raw code, without
 * the spaces that formatCode puts into the code shown in the row.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.crypto.CryptoException;

public final class CopyCodeClickListener implements View.OnClickListener {


    public final com.obtelio.mobile.bud.entrust.TokenIdentityAdapter.TokenCodeViewHolder holder;
    /**
     * Index into the adapter's items list, fixed when the row was bound.
     */
    public final int position;

    public CopyCodeClickListener(com.obtelio.mobile.bud.entrust.TokenIdentityAdapter.TokenCodeViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        Context context = holder.adapter.fragment.getContext();
        holder.adapter.fragment.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            clipboard.setText(holder.adapter.items.get(position).identity.generateOtp());
        } catch (CryptoException e1) {
            // On CryptoException nothing is copied, so the toast below is not shown.
            e1.printStackTrace();
            return;
        }
        Toast.makeText(holder.adapter.fragment.getContext(), "Copied to clipboard" , Toast.LENGTH_SHORT).show();
    }
}
