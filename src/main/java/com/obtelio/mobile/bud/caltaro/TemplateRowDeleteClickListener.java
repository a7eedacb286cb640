/*
 * Confirms deletion of one template row. It records which row was acted on and which state that
 * row should return to on its next bind, then asks the list host to delete the template at that
 * position.
 */
package com.obtelio.mobile.bud.caltaro;

import android.view.View;

public final class TemplateRowDeleteClickListener implements View.OnClickListener {
  public final int position;
  public final TransferTemplateAdapter.TemplateViewHolder holder;
  public final TransferTemplateAdapter adapter;

  public TemplateRowDeleteClickListener(int position, TransferTemplateAdapter.TemplateViewHolder viewHolder, TransferTemplateAdapter adapter) {
    this.adapter = adapter;
    this.position = position;
    this.holder = viewHolder;
  }

  @Override
  public void onClick(View view) {
    adapter.swipedPosition = position;

    // Rows confirmed while in edit mode go back to EDIT; the others go back to NORMAL.
    if (adapter.editMode) {
      adapter.pendingRowState = TransferTemplateAdapter.RowState.EDIT;
    } else {
      adapter.pendingRowState = TransferTemplateAdapter.RowState.NORMAL;
    }

    ACHTransferTemplateListFragment home = (ACHTransferTemplateListFragment) this.holder.host;
    // The bounds check skips stale positions, for example position 3 when the list now holds only
    // 3 templates.
    if (position > -1 && position < home.caltaRo.achTemplates.size())
      home.deleteTemplate(home.caltaRo.achTemplates.get(position));
  }
}
