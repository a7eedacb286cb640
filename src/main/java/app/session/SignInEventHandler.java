/*
 * A callback whose behaviour is fixed by its kind at construction. Kind 1 routes a transfer's
 * sign-in challenge to the matching answer screen, taking the transfer presenter from payload and
 * the hosting fragment from target. Every other kind broadcasts the signed-out intent, using
 * target as a Context. Fields that the chosen constructor does not set stay null and must be
 * assigned before accept runs.
 */
package app.session;

import android.content.Context;
import android.content.Intent;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.signin.AchReleaseEntrustFragment;
import com.obtelio.mobile.bud.signin.AchReleaseFragment;
import com.obtelio.mobile.bud.signin.PvqFragmentACHTransfer;

import app.broadcast.LocalBroadcaster;

import app.errors2.ChallengeResult;
import app.errors2.UnsupportedException;
import app.errors2.GridCardResult;
import app.errors2.PvqResult;
import app.errors2.TokenResult;

import app.transfer.model.SavedTransfer;
import app.transfer.wire.AchTransferPresenter;
import app.ui.flow.Callback;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public final class SignInEventHandler implements Callback {
    public static SignInEventHandler sInstance;
    public final int kind;
    public Object target;
    public Object payload;

    public SignInEventHandler() {
        kind = 0;
        // Kind 0 keeps a concurrent set in target rather than a Context.
        target = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    public SignInEventHandler(androidx.fragment.app.FragmentActivity activity, Context context) {
        kind = 2;
        payload = activity;
        target = context;
    }

    /**
     * Leaves target and payload null; kind 1 needs payload to be an AchTransferPresenter and
     * target a BaseFragment.
     */
    public SignInEventHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object packageEvent) {
        // kind 1 handles a sign-in challenge for a transfer; any other kind broadcasts a sign-out
        switch (kind) {
            case 1: {
                ChallengeResult challengeResult = (ChallengeResult) packageEvent;
                AchTransferPresenter achTransfer = (AchTransferPresenter) payload;
                // The challenge's session id is copied onto the transfer before any branch runs,
                // so it is set even when the result matches none of the three types and no screen
                // opens.
                achTransfer.transfer.setSessionId(challengeResult.sessionId);

                if (challengeResult instanceof PvqResult) {
                    PvqFragmentACHTransfer pvqFragment = new PvqFragmentACHTransfer();
                    pvqFragment.questions = ((PvqResult) challengeResult).answers;
                    pvqFragment.transferPresenter = achTransfer;
                    ((BaseFragment) target).navigateTo(pvqFragment, true);
                } else if (challengeResult instanceof GridCardResult) {
                    String gridCardDelimiter = ((BaseFragment) target).getString(R.string.grid_card_delimiter);
                    // String.split treats the delimiter as a regular expression; for example,
                    // cells "A1,B2" with delimiter "," give two grid positions.
                    String[] gridStringArray = ((GridCardResult) challengeResult).cells.split(gridCardDelimiter);
                    AchReleaseFragment releaseFragment = new AchReleaseFragment();
                    SavedTransfer template = achTransfer.template;
                    if (template != null) {
                        releaseFragment.gridValue = template.draftReference;
                    } else {
                        // Fallback title when the transfer was not started from a template.
                        releaseFragment.gridValue = "Mobile Transfer";
                    }
                    releaseFragment.transferInfo = achTransfer;
                    releaseFragment.gridPositions = gridStringArray;
                    ((BaseFragment) target).navigateTo(releaseFragment, true);
                } else if (challengeResult instanceof TokenResult) {
                    AchReleaseEntrustFragment entrustFragment = new AchReleaseEntrustFragment();
                    entrustFragment.achTransfer = achTransfer;
                    ((BaseFragment) target).navigateTo(entrustFragment, true);
                }
                return;
            }
            default: {
                // The cast throws ClassCastException if the event is neither an
                // UnsupportedException nor null; nothing else in the event is read.
                UnsupportedException event = (UnsupportedException) packageEvent;
                // The intent action comes from a string resource, and the broadcast goes through
                // LocalBroadcaster for the target context.
                Intent localIntent = new Intent(((Context) target).getString(R.string.signedout_intent));
                LocalBroadcaster.getInstance((Context) target).sendBroadcast(localIntent);
                return;
            }
        }
    }
}
