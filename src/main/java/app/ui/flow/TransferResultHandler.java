/*
 * Routes a wire-transfer challenge result to the screen that answers it: questions, grid card or
 * token. First, for any result type, the result's session id is stored on the owner's transfer.
 * The matching fragment is then filled from the owner and pushed with navigateTo, while other
 * result types only update the session id. Both fragment and owner must be set before accept is
 * called.
 */
package app.ui.flow;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.signin.PvqFragmentWireTransfer;
import com.obtelio.mobile.bud.signin.WireTransferReleaseFragment;
import com.obtelio.mobile.bud.signin.WireTransferReleaseFragment2;

import app.errors2.ChallengeResult;
import app.errors2.GridCardResult;
import app.errors2.PvqResult;
import app.errors2.TokenResult;
import app.transfer.model.WireTransferTemplate;
import app.transfer.wire.WireTransferState;

public final class TransferResultHandler implements Callback {
    public BaseFragment fragment;
    public WireTransferState owner;

    @Override
    public final void accept(Object result) {
        ChallengeResult challenge = (ChallengeResult) result;
        owner.transfer.setSessionId(challenge.sessionId);
        if (challenge instanceof PvqResult) {
            PvqResult pvq = (PvqResult) challenge;
            WireTransferState presenter = owner;
            PvqFragmentWireTransfer pvqFragment = new PvqFragmentWireTransfer();
            pvqFragment.questions = pvq.answers;
            pvqFragment.pvqPresenter = presenter;
            fragment.navigateTo(pvqFragment, true);
        } else if (challenge instanceof GridCardResult) {
            WireTransferState presenter = owner;
            // The grid string is split on the grid_card_delimiter resource, used as a regular
            // expression, which gives one entry per cell.
            String[] grid = ((GridCardResult) challenge).cells.split(fragment.getString(R.string.grid_card_delimiter));
            WireTransferReleaseFragment releaseFragment = new WireTransferReleaseFragment();
            WireTransferTemplate transferData = presenter.template;
            // Without a template the release screen gets the fixed title "Mobile Transfer".
            if (transferData != null) {
                releaseFragment.gridValue = transferData.name;
            } else {
                releaseFragment.gridValue = "Mobile Transfer";
            }
            // The release screen gets the owner itself, so it works on the same WireTransferState
            // object as this handler.
            releaseFragment.transfer = presenter;
            releaseFragment.gridPositions = grid;
            fragment.navigateTo(releaseFragment, true);
        } else if (challenge instanceof TokenResult) {
            // A token release needs only the shared state; no challenge data is passed.
            WireTransferState presenter = owner;
            WireTransferReleaseFragment2 releaseFragment = new WireTransferReleaseFragment2();
            releaseFragment.viewModel = presenter;
            fragment.navigateTo(releaseFragment, true);
        }
    }
}
