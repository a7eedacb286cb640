/*
 * Click handler for the pending-transfer queue screen that opens the send-money menu through the
 * queue fragment's navigateTo.
 */
package ui.pendingactions;

import android.view.View;

import com.obtelio.mobile.bud.movemoney.send_money.SendMoneyMenuFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferQueueFragment;

public final class SendMoneyClickListener implements View.OnClickListener {
    public final PendingTransferQueueFragment fragment;

    public SendMoneyClickListener(final PendingTransferQueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Navigate to the send money fragment
        final SendMoneyMenuFragment frag = SendMoneyMenuFragment.newInstance();
        fragment.navigateTo(frag, true);
    }
}
