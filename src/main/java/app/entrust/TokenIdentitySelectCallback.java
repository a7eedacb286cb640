/*
 * Carries the identity list fragment, the chosen identity's id and its list position for an
 * empty-result service callback, and declares no methods of its own.
 */
package app.entrust;

import app.network.callbacks.EntrustTokenService;

import com.obtelio.mobile.bud.entrust.TokenIdentityListFragment;

public final class TokenIdentitySelectCallback implements EntrustTokenService.EntrustEmptyCallback {
    public final TokenIdentityListFragment fragment;
    public final String identityId;
    public final int position;

    public TokenIdentitySelectCallback(TokenIdentityListFragment owner, String identityId, int position) {
        this.fragment = owner;
        this.identityId = identityId;
        this.position = position;
    }
}
