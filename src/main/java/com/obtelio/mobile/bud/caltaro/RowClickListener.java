/*
 * Handles a tap on a template row. The tap ends list-wide edit mode if it is on, and is ignored
 * while the row shows its delete confirmation. It closes the row if the row is swiped open. Only
 * from a closed row, and only when the session may edit ACH transfers, does it open a transfer
 * screen prefilled from the host's cached template data.
 */
package com.obtelio.mobile.bud.caltaro;

import android.os.Bundle;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferFragment;

import java.io.Serializable;

import app.session.SessionManager;
import app.transfer.model.SavedTransfer;
import app.transfer.templates.AchCaltaRo;

public final class RowClickListener implements View.OnClickListener {
  public final int position;
  public final TransferTemplateAdapter.TemplateViewHolder holder;
  public final TransferTemplateAdapter adapter;

  public RowClickListener(int position, TransferTemplateAdapter.TemplateViewHolder viewHolder,
      TransferTemplateAdapter adapter) {
    this.adapter = adapter;
    this.holder = viewHolder;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // In edit mode a tap only ends edit mode and closes every swiped row; no screen is opened.
    if (adapter.editMode) {
      adapter.editMode = false;
      adapter.closeAllItems();
    } else if (!holder.rowState.equals(TransferTemplateAdapter.RowState.DELETE_CONFIRM)) {
      // A row that is partly or fully open is closed with animation instead, so a tap meant to
      // dismiss the swipe doesn't start a transfer.
      if (holder.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
        ACHTransferTemplateListFragment home = (ACHTransferTemplateListFragment) this.holder.host;
        AchCaltaRo achCaltaRo = home.caltaRo;
        SavedTransfer selectedTemplate = achCaltaRo.achTemplates.get(position);

        SessionManager.getInstance();
        if (SessionManager.getEntitlementChecker().canEditAchTransfer()) {
          ACHTransferFragment achTransferFragment = new ACHTransferFragment();
          Bundle arguments = new Bundle();
          // The transfer screen reads these four keys; each cached list must really be
          // Serializable or its cast throws ClassCastException.
          arguments.putSerializable("ACHTransferTemplate", selectedTemplate);
          arguments.putSerializable("BankCode", (Serializable) achCaltaRo.bankCodes);
          arguments.putSerializable("Account", (Serializable) achCaltaRo.sourceAccounts);
          arguments.putSerializable("BeneficiaryBankInformation",
              (Serializable) achCaltaRo.beneficiaryBanks);
          achTransferFragment.setArguments(arguments);
          home.navigateTo(achTransferFragment, true);

        }
      } else {
        holder.swipeLayout.close(true, true);
      }
    }
  }

}
