/*
 * Handles the soft-token service's reply for the full-screen PIN fragment. Each outcome first
 * fades the spinner and unblocks the UI, so the screen is usable again before the next step runs.
 * Errors go to the progress helper. Success opens the one-time-password screen for the preset user
 * id. Unlike the bottom-sheet callback, nothing is dismissed afterwards.
 */
package app.entrust;

import app.errors2.ServiceError;
import app.network.callbacks.EntrustTokenService;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.entrust.EntrustPinFullScreenFragment;
import com.obtelio.mobile.bud.entrust.TokenOneTimePasswordFragment;

public final class EntrustPinFullScreenCallback implements EntrustTokenService.SoftTokenCallback {
    public final EntrustPinFullScreenFragment fragment;

    public EntrustPinFullScreenCallback(EntrustPinFullScreenFragment owner) {
        this.fragment = owner;
    }

    @Override // app.network.callbacks.EntrustTokenService.SoftTokenCallback
    public final void onError(ServiceError serviceError) {
        BaseFragment entrustPinFullScreenFragment = this.fragment;
        entrustPinFullScreenFragment.baseActivity.fadeOutSpinner();
        Boolean uiBlocked = Boolean.FALSE;
        int pinCount = EntrustPinFullScreenFragment.incorrectPinCount;
        entrustPinFullScreenFragment.setUiBlocked(uiBlocked);
        entrustPinFullScreenFragment.progressHelper.handleError(serviceError);
    }

    @Override // app.network.callbacks.EntrustTokenService.SoftTokenCallback
    public final void onSuccess() {
        EntrustPinFullScreenFragment entrustPinFullScreenFragment = this.fragment;
        entrustPinFullScreenFragment.baseActivity.fadeOutSpinner();
        Boolean uiBlocked = Boolean.FALSE;
        int pinCount = EntrustPinFullScreenFragment.incorrectPinCount;
        entrustPinFullScreenFragment.setUiBlocked(uiBlocked);
        // The preset user id identifies the user to the one-time-password screen, rather than a
        // name typed on this screen.
        entrustPinFullScreenFragment.navigateTo(TokenOneTimePasswordFragment.newInstance(1, entrustPinFullScreenFragment.presetUserId, false, entrustPinFullScreenFragment.preAuthActivity), true);
    }
}
