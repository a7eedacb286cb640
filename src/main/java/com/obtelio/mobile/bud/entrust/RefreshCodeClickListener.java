/*
 * Reveals a code row when its hidden layout is tapped, through expandCode, which marks the entry
 * selected and starts the countdown.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;

public final class RefreshCodeClickListener implements View.OnClickListener {


    public final TokenIdentityAdapter.TokenCodeViewHolder holder;
    public final int position;

    public RefreshCodeClickListener(TokenIdentityAdapter.TokenCodeViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        holder.expandCode(position);
    }
}
