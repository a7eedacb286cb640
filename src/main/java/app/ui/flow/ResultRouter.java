/*
 * Each branch builds the target fragment and copies the transfer, the action and the isFromPvq
 * flag into its public fields. It then pops the current screen with goBack before navigateTo
 * pushes the new one.
 */
package app.ui.flow;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.signin.EntrustOperationFragment;
import com.obtelio.mobile.bud.signin.PvqFragmentPendingTransfers;
import com.obtelio.mobile.bud.signin.SignInEntrustFragment;

import java.util.Map;

import app.errors2.ChallengeException;
import app.errors2.GridCardChallenge;
import app.errors2.ParameterizedChallenge;
import app.errors2.TokenChallenge;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;

/**
 * Opens the screen that answers a pending-transfer challenge: questions, grid card or token. Other
 * challenge types do nothing. fragment, transfer and action must be set before accept is called.
 */
public final class ResultRouter implements Callback<ChallengeException>{
    /**
     * Used both to read the grid delimiter string and to navigate; it is also the screen popped
     * before each push.
     */
    public BaseFragment fragment;
    public PendingTransfer transfer;
    public TransferAction action;
    /**
     * Copied into the target's isSubmitting or showHistory field; it does not affect which screen
     * is chosen.
     */
    public boolean isFromPvq;

    @Override
    public final void accept(ChallengeException challengeException) {
        // The challenge's parameters map is handed to the questions screen unchanged as its
        // questions.
        if (challengeException instanceof ParameterizedChallenge) {
            PendingTransfer transfer = this.transfer;
            Map<String, String> questions = ((ParameterizedChallenge) challengeException).parameters;
            TransferAction action = this.action;
            boolean showHistory = isFromPvq;
            PvqFragmentPendingTransfers pvqFragment = new PvqFragmentPendingTransfers();
            pvqFragment.pendingTransfer = transfer;
            pvqFragment.action = action;
            pvqFragment.questions = questions;
            pvqFragment.isSubmitting = showHistory;
            // Every branch pops first and then pushes with true as navigateTo's second argument.
            fragment.goBack();
            fragment.navigateTo(pvqFragment, true);
        } else if (challengeException instanceof GridCardChallenge) {
            PendingTransfer transfer = this.transfer;
            // The cell string is split on the grid_card_delimiter resource, which String.split
            // treats as a regular expression; if that delimiter were a comma, "A1,B2,C3" would
            // give three grid positions.
            String[] grid = ((GridCardChallenge) challengeException).cells.split(fragment.getString(R.string.grid_card_delimiter));
            TransferAction action = this.action;
            Boolean showHistory = isFromPvq;
            EntrustOperationFragment entrustOperationFragment = new EntrustOperationFragment();
            // transfer must be non-null here, because its memo names the transfer.
            entrustOperationFragment.gridValue = transfer.memo;
            entrustOperationFragment.paymentRequest = transfer;
            entrustOperationFragment.action = action;
            entrustOperationFragment.gridPositions = grid;
            entrustOperationFragment.showHistory = showHistory;
            fragment.goBack();
            fragment.navigateTo(entrustOperationFragment, true);
        } else if (challengeException instanceof TokenChallenge) {
            PendingTransfer transfer = this.transfer;
            TransferAction action = this.action;
            Boolean showHistory = isFromPvq;
            SignInEntrustFragment signInEntrustFragment = new SignInEntrustFragment();
            signInEntrustFragment.request = transfer;
            signInEntrustFragment.action = action;
            signInEntrustFragment.showHistory = showHistory;
            fragment.goBack();
            fragment.navigateTo(signInEntrustFragment, true);
        }
    }
}
