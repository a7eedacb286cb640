/*
 * Receives the soft-token service's result for the bottom-sheet PIN fragment. It puts the screen
 * back into an interactive state before acting on the outcome. Both paths first fade out the
 * spinner and unblock the UI. An error then goes to the fragment's progress helper. Success opens
 * the one-time-password screen and asks the sheet that hosts the pre-auth session to dismiss
 * itself.
 */
package app.entrust;

import app.errors2.ServiceError;
import app.network.callbacks.EntrustTokenService;

import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.entrust.EntrustPinFragment;
import com.obtelio.mobile.bud.entrust.TokenOneTimePasswordFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;

public final class EntrustPinCallback implements EntrustTokenService.SoftTokenCallback {
    public final EntrustPinFragment fragment;

    public EntrustPinCallback(EntrustPinFragment owner) {
        this.fragment = owner;
    }

    @Override // app.network.callbacks.EntrustTokenService.SoftTokenCallback
    public final void onError(ServiceError serviceError) {
        BaseFragment entrustPinFragment = this.fragment;
        entrustPinFragment.baseActivity.fadeOutSpinner();
        Boolean uiBlocked = Boolean.FALSE;
        int none = EntrustPinFragment.NONE;
        entrustPinFragment.setUiBlocked(uiBlocked);
        entrustPinFragment.progressHelper.handleError(serviceError);
    }

    @Override // app.network.callbacks.EntrustTokenService.SoftTokenCallback
    public final void onSuccess() {
        EntrustPinFragment entrustPinFragment = this.fragment;
        entrustPinFragment.baseActivity.fadeOutSpinner();
        Boolean uiBlocked = Boolean.FALSE;
        int none = EntrustPinFragment.NONE;
        entrustPinFragment.setUiBlocked(uiBlocked);
        // Navigation is requested before the hosting sheet is dismissed on the next line. That
        // cast requires the activity to be a PreAuthMainActivity whose session navigator is a
        // NavHostBottomSheetFragment, otherwise it throws ClassCastException.
        entrustPinFragment.navigateTo(TokenOneTimePasswordFragment.newInstance(1, entrustPinFragment.userName, false, entrustPinFragment.preAuthActivity), true);
        ((NavHostBottomSheetFragment) ((PreAuthMainActivity) entrustPinFragment.baseActivity).sessionNavigator).requestDismiss();
    }
}
