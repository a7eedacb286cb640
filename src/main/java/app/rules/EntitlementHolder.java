package app.rules;

import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.transfers.model.ScheduledTransfer;

/**
 * What the signed-in user may do: answers the rules about transfers, templates, statements and
 * messages from the user's entitlements.
 */
public interface EntitlementHolder {
    boolean canApprove(PendingTransfer transfer);

    boolean canChangePassword();

    boolean canEditAchTransfer();

    boolean canEditBillpayTransfer();

    boolean canEditC2cTransfer();

    boolean hasWireDominionSecurities();

    boolean canEditPersonalTransfer();

    boolean canEditWireTransfer();

    boolean canCancel(ScheduledTransfer transfer);

    boolean canDeleteTransfer(PendingTransfer transfer);

    boolean canEditTransfer(ScheduledTransfer transfer);

    boolean canManageAchTemplates();

    boolean canManageBillpayPayees();

    boolean canManageC2cTemplates();

    boolean canManageStatements();

    boolean canManageWireTemplates();

    boolean canBulkApprove();

    boolean canViewEStatements();

    boolean canViewTransferHistory();

    boolean canAccessTransfers();

    boolean canRelease(PendingTransfer transfer);

    boolean canSecureMessage();

    boolean canViewAccountDetails();

    TransferAction getAvailableAction(PendingTransfer itemToCheck);
}
