package app.kyc;

import app.network.callbacks.PlaceholderHandler;

import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * Keeps the screen that sent a make-request action, so the reply listeners can show the result
 * screen from it.
 */
public final class KycFragmentHolder implements PlaceholderHandler.AccountRequestCallback {
    public final BaseFragment fragment;

    public KycFragmentHolder(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
