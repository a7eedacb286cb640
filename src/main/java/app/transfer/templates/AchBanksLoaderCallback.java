package app.transfer.templates;

import app.network.callbacks.EmptyRequestService;

/**
 * Keeps a link back to the beneficiary banks step and declares no methods of its own.
 */
public final class AchBanksLoaderCallback implements EmptyRequestService.ServiceEmptyCallback {
    public final AchBeneficiaryBanksCallback delegate;

    public AchBanksLoaderCallback(AchBeneficiaryBanksCallback achBeneficiaryBanksCallback) {
        this.delegate = achBeneficiaryBanksCallback;
    }
}
