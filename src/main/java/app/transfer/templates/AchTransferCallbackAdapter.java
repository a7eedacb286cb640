/*
 * Holds the AchBanksLoaderCallback step that created it, so the templates listeners it is given to
 * stay linked to the ACH chain.
 */
package app.transfer.templates;

import app.network.callbacks.AchTemplateManager;

public final class AchTransferCallbackAdapter implements AchTemplateManager.AchTemplateObserver {
    public final AchBanksLoaderCallback delegate;

    public AchTransferCallbackAdapter(AchBanksLoaderCallback achBanksLoaderCallback) {
        this.delegate = achBanksLoaderCallback;
    }
}
