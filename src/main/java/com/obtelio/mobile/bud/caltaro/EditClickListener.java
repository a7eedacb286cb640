/*
 * Opens the tapped row's saved template in editable mode, using the row position captured at bind
 * time as an index into the host's template list.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

import app.transfer.model.SavedTransfer;

public final class EditClickListener implements View.OnClickListener {
  public final int position;
  public final TransferTemplateAdapter.TemplateViewHolder holder;

  public EditClickListener(int position, TransferTemplateAdapter.TemplateViewHolder viewHolder) {
    this.position = position;
    this.holder = viewHolder;
  }

  @Override
  public void onClick(View view) {
    // The holder's host is cast to the list fragment, so the row must belong to that fragment's
    // list.
    ACHTransferTemplateListFragment home = (ACHTransferTemplateListFragment) this.holder.host;
    SavedTransfer ach = home.caltaRo.achTemplates.get(position);
    home.openTemplate(ach, false);
  }
}
