/*
 * Links the two Dominion response listeners back to the DominionSecurityCallback that sent the
 * request; it holds only that reference.
 */
package app.transfer.wire;

import app.network.callbacks.KeyedCache;

public final class SecurityResponseCallback implements KeyedCache.Marker {
    public final DominionSecurityCallback owner;

    public SecurityResponseCallback(DominionSecurityCallback dominionSecurityCallback) {
        this.owner = dominionSecurityCallback;
    }
}
