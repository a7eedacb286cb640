/*
 * Decides which actions the current holder may take by checking whether Entitlement values are
 * present in the inherited theme collection. Three static lookups map each of six transfer types
 * to its multi-approve-required, cancel and create/edit entitlement, and throw
 * IllegalArgumentException for any other type. canApprove and canRelease have their own per-type
 * switches. The transfer checks combine an entitlement with the transfer's status, enabled,
 * urgent, recurring and approvalStatus fields. getAvailableAction ranks the outcomes as release,
 * then approve, then delete, while every argument-free check returns false when theme is null or
 * empty.
 */
package app.rules;

import app.auth.entitlement.Entitlement;
import app.payments.pending.PendingTransfer;
import app.payments.pending.PendingTransfer.ApprovalStatus;
import app.payments.pending.PendingTransfer.TransferStatus;
import app.payments.pending.TransferAction;
import app.transfer.model.TransferType;
import app.transfers.model.ScheduledTransfer;
import app.util.NullableStrings;

public final class EntitlementChecker extends StateHolder implements EntitlementHolder {

    /**
     * Maps each of the six handled transfer types to its multi-approve-required entitlement, which
     * canApprove and canRelease consult to add extra conditions. Any other type hits the empty
     * default, leaves the switch and is rejected by the exception below.
     */
    public static Entitlement getMultiApproveRequired(final TransferType type) {
        switch (type) {
            case BILLPAY_TRANSFER:
                return Entitlement.BILLPAY_MULTI_APPROVE_REQUIRED;
            case PERSONAL_TRANSFER:
                return Entitlement.PERSONAL_MULTI_APPROVE_REQUIRED;
            case C2C_TRANSFER:
                return Entitlement.C2C_MULTI_APPROVE_REQUIRED;
            case ACH_TRANSFER:
                return Entitlement.ACH_MULTI_APPROVE_REQUIRED;
            case WIRE_TRANSFER:
                return Entitlement.WIRE_MULTI_APPROVE_REQUIRED;
            case STOP_PAYMENT:
                return Entitlement.STOP_PAYMENT_MULTI_APPROVE_REQUIRED;
            default:
        }

        throw new IllegalArgumentException(String.format("No MULTI_APPOVAL_REQUIRED entitlement registered for Transfer type: %s", type));
    }

    /**
     * Cancel entitlement per transfer type, shared by canCancel and canDeleteTransfer; types
     * outside the six throw in the same way.
     */
    public static Entitlement getDeleteEntitlement(final TransferType type) {
        switch (type) {
            case BILLPAY_TRANSFER:
                return Entitlement.BILLPAY_CANCEL;
            case PERSONAL_TRANSFER:
                return Entitlement.PERSONAL_TRANSFER_CANCEL;
            case C2C_TRANSFER:
                return Entitlement.C2C_TRANSFER_CANCEL;
            case ACH_TRANSFER:
                return Entitlement.ACH_TRANSFER_CANCEL;
            case WIRE_TRANSFER:
                return Entitlement.WIRE_TRANSFER_CANCEL;
            case STOP_PAYMENT:
                return Entitlement.STOP_PAYMENT_CANCEL;
            default:
        }

        throw new IllegalArgumentException(String.format("No DELETE entitlement registered for Transfer type: %s", type));
    }

    /**
     * Create/edit entitlement per transfer type, used by both canEditTransfer overloads; types
     * outside the six throw.
     */
    public static Entitlement getEditEntitlement(final TransferType type) {
        switch (type) {
            case BILLPAY_TRANSFER:
                return Entitlement.BILLPAY_CREATE_EDIT;
            case PERSONAL_TRANSFER:
                return Entitlement.PERSONAL_TRANSFER_CREATE_EDIT;
            case C2C_TRANSFER:
                return Entitlement.C2C_TRANSFER_CREATE_EDIT;
            case ACH_TRANSFER:
                return Entitlement.ACH_TRANSFER_CREATE_EDIT;
            case WIRE_TRANSFER:
                return Entitlement.WIRE_TRANSFER_CREATE_EDIT;
            case STOP_PAYMENT:
                return Entitlement.STOP_PAYMENT_CREATE_EDIT;
            default:
        }

        throw new IllegalArgumentException(String.format("No EDIT entitlement registered for Transfer type: %s", type));
    }

    @Override
    public final boolean canApprove(final PendingTransfer transfer) {
        // Starts false, so any failed state or entitlement test leaves approval denied.
        boolean approve = false;
        final TransferStatus details = transfer.details;
        // The first clause rules out FLAGGED, so the ternary always takes its ENTERED branch and
        // the whole test holds only for ENTERED transfers. A null details also fails it.
        if (!TransferStatus.FLAGGED.equals(details) && (TransferStatus.FLAGGED.equals(details) ? NullableStrings.isNullOrEmpty(transfer.status) : TransferStatus.ENTERED.equals(details))) {
            final Entitlement approveEntitlement;
            // transfer.limits carries the transfer type here; a type outside the six throws
            // instead of simply denying approval.
            switch (transfer.limits) {
                case BILLPAY_TRANSFER:
                    approveEntitlement = Entitlement.BILLPAY_APPROVE;
                    break;
                case PERSONAL_TRANSFER:
                    approveEntitlement = Entitlement.PERSONAL_TRANSFER_APPROVE;
                    break;
                case C2C_TRANSFER:
                    approveEntitlement = Entitlement.C2C_TRANSFER_APPROVE;
                    break;
                case ACH_TRANSFER:
                    approveEntitlement = Entitlement.ACH_TRANSFER_APPROVE;
                    break;
                case WIRE_TRANSFER:
                    approveEntitlement = Entitlement.WIRE_TRANSFER_APPROVE;
                    break;
                case STOP_PAYMENT:
                    approveEntitlement = Entitlement.STOP_PAYMENT_APPROVE;
                    break;
                default:
                    throw new IllegalArgumentException(String.format("No APPROVE entitlement registered for Transfer type: %s", transfer.limits));
            }

            // Approval needs the type's approve entitlement, plus either the absence of the
            // multi-approve-required entitlement or a transfer whose enabled is false. Example: a
            // holder with WIRE_TRANSFER_APPROVE and WIRE_MULTI_APPROVE_REQUIRED gets true only for
            // an ENTERED wire that is not enabled.
            if (theme.contains(approveEntitlement) && (!theme.contains(getMultiApproveRequired(transfer.limits)) || !transfer.enabled)) {
                approve = true;
            }

        }
        return approve;
    }

    @Override
    public final boolean canChangePassword() {
        // A null or empty theme short-circuits to false before contains is called; the other
        // argument-free checks below use the same guard.
        return ((theme != null) && (theme.size() != 0)) && theme.contains(Entitlement.CHANGE_PASSWORD);
    }

    @Override
    public final boolean canEditAchTransfer() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.ACH_TRANSFER_CREATE_EDIT);
    }

    @Override
    public final boolean canEditBillpayTransfer() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.BILLPAY_CREATE_EDIT);
    }

    @Override
    public final boolean canEditC2cTransfer() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.C2C_TRANSFER_CREATE_EDIT);
    }

    @Override
    public final boolean hasWireDominionSecurities() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.WIRE_TRANSFER_DOMINION_SECURITIES);
    }

    @Override
    public final boolean canEditPersonalTransfer() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.PERSONAL_TRANSFER_CREATE_EDIT);
    }

    @Override
    public final boolean canEditWireTransfer() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.WIRE_TRANSFER_CREATE_EDIT);
    }

    @Override
    public final boolean canCancel(final ScheduledTransfer transfer) {
        // Needs both the type's cancel entitlement and a recurring scheduled transfer.
        return theme.contains(getDeleteEntitlement(transfer.type)) && transfer.recurring;
    }

    @Override
    public final boolean canDeleteTransfer(final PendingTransfer transfer) {
        // Deletion needs the cancel entitlement for the transfer's type, an enabled transfer, and
        // a known approvalStatus other than PROCESSING; a null approvalStatus denies.
        return theme.contains(getDeleteEntitlement(transfer.limits))
                && transfer.enabled
                && transfer.approvalStatus != null
                && !transfer.approvalStatus.equals(ApprovalStatus.PROCESSING);
    }

    @Override
    public final boolean canEditTransfer(final ScheduledTransfer transfer) {
        // Same shape as canCancel, but with the create/edit entitlement: both it and recurring
        // must hold.
        return theme.contains(getEditEntitlement(transfer.type)) && transfer.recurring;
    }

    /**
     * A pending transfer is editable under the same state rule as canDeleteTransfer, with the
     * type's create/edit entitlement in place of the cancel one.
     */
    public final boolean canEditTransfer(final PendingTransfer transfer) {
        return theme.contains(getEditEntitlement(transfer.limits))
                && transfer.enabled
                && transfer.approvalStatus != null
                && !transfer.approvalStatus.equals(ApprovalStatus.PROCESSING);
    }

    @Override public final boolean canManageAchTemplates() {
        // Template management needs both the manage-templates entitlement and the matching
        // create/edit one, so losing create/edit also removes template access; the billpay payee,
        // C2C and wire variants pair theirs the same way.
        return theme != null && theme.size() != 0 &&
                theme.contains(Entitlement.ACH_TRANSFER_MANAGE_TEMPLATES)
                && theme.contains(Entitlement.ACH_TRANSFER_CREATE_EDIT);
    }

    @Override
    public final boolean canManageBillpayPayees() {
        return theme != null && theme.size() != 0
                && theme.contains(Entitlement.BILLPAY_MANAGE_PAYEE)
                && theme.contains(Entitlement.BILLPAY_CREATE_EDIT);
    }

    @Override
    public final boolean canManageC2cTemplates() {
        return theme != null && theme.size() != 0
                && theme.contains(Entitlement.C2C_TRANSFER_MANAGE_TEMPLATES)
                && theme.contains(Entitlement.C2C_TRANSFER_CREATE_EDIT);
    }

    @Override
    public final boolean canManageStatements() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.MANAGE_STATEMENTS);
    }

    @Override
    public final boolean canManageWireTemplates() {
        return theme != null && theme.size() != 0
                && theme.contains(Entitlement.WIRE_TRANSFER_MANAGE_TEMPLATES)
                && theme.contains(Entitlement.WIRE_TRANSFER_CREATE_EDIT);
    }

    @Override public final boolean canBulkApprove() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.BULK_APPROVAL);
    }

    @Override
    public final boolean canViewEStatements() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.E_STATEMENT);
    }

    @Override
    public final boolean canViewTransferHistory() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.TRANSFER_HISTORY);
    }

    @Override
    public final boolean canAccessTransfers() {
        // Any release or approve entitlement for the six types grants access, as does a view
        // entitlement for personal, wire, billpay or ACH. C2C and stop payment have no view
        // entitlement in this list, so for them only release or approve count.
        return theme != null && theme.size() != 0
                && (theme.contains(Entitlement.BILLPAY_RELEASE)
                || theme.contains(Entitlement.BILLPAY_APPROVE)
                || theme.contains(Entitlement.PERSONAL_TRANSFER_RELEASE)
                || theme.contains(Entitlement.PERSONAL_TRANSFER_APPROVE)
                || theme.contains(Entitlement.C2C_TRANSFER_RELEASE)
                || theme.contains(Entitlement.C2C_TRANSFER_APPROVE)
                || theme.contains(Entitlement.ACH_TRANSFER_RELEASE)
                || theme.contains(Entitlement.ACH_TRANSFER_APPROVE)
                || theme.contains(Entitlement.WIRE_TRANSFER_RELEASE)
                || theme.contains(Entitlement.WIRE_TRANSFER_APPROVE)
                || theme.contains(Entitlement.STOP_PAYMENT_RELEASE)
                || theme.contains(Entitlement.STOP_PAYMENT_APPROVE)
                || theme.contains(Entitlement.PERSONAL_TRANSFER_VIEW)
                || theme.contains(Entitlement.WIRE_TRANSFER_VIEW)
                || theme.contains(Entitlement.BILLPAY_VIEW)
                || theme.contains(Entitlement.ACH_TRANSFER_VIEW));
    }

    @Override
    public final boolean canRelease(final PendingTransfer transfer) {
        // Stays false unless the checks below reach the assignment to true.
        boolean release = false;

        final TransferStatus details = transfer.details;

        // FLAGGED transfers are never released. A null details passes this test but then fails the
        // status test below.
        if (!TransferStatus.FLAGGED.equals(details)) {
            final Entitlement releaseEntitlement;
            // The release entitlement comes from transfer.limits over the same six types; any
            // other type throws.
            switch (transfer.limits) {
                case BILLPAY_TRANSFER:
                    releaseEntitlement = Entitlement.BILLPAY_RELEASE;
                    break;
                case PERSONAL_TRANSFER:
                    releaseEntitlement = Entitlement.PERSONAL_TRANSFER_RELEASE;
                    break;
                case C2C_TRANSFER:
                    releaseEntitlement = Entitlement.C2C_TRANSFER_RELEASE;
                    break;
                case ACH_TRANSFER:
                    releaseEntitlement = Entitlement.ACH_TRANSFER_RELEASE;
                    break;
                case WIRE_TRANSFER:
                    releaseEntitlement = Entitlement.WIRE_TRANSFER_RELEASE;
                    break;
                case STOP_PAYMENT:
                    releaseEntitlement = Entitlement.STOP_PAYMENT_RELEASE;
                    break;
                default:
                    throw new IllegalArgumentException(String.format("No RELEASE entitlement registered for Transfer type: %s", transfer.limits));

            }

            // With FLAGGED already excluded, the ternary takes its second branch, and because ?:
            // binds looser than || that branch reads as ENTERED || APPROVED. Release requires both
            // this status and the type's release entitlement.
            if (theme.contains(releaseEntitlement)
                    && (TransferStatus.FLAGGED.equals(details)
                    ? NullableStrings.isNullOrEmpty(transfer.destinationAccount)
                    : TransferStatus.ENTERED.equals(details)
                    || TransferStatus.APPROVED.equals(details))) {

                // Holders with the multi-approve-required entitlement face extra limits. An
                // ENTERED transfer is releasable only if it is not enabled, since here too only
                // the ENTERED branch of the ternary can apply. An enabled urgent one is refused.
                if (theme.contains(getMultiApproveRequired(transfer.limits))) {
                    if (TransferStatus.FLAGGED.equals(details) ? NullableStrings.isNullOrEmpty(transfer.status) :
                            TransferStatus.ENTERED.equals(details)) {
                        return !transfer.enabled;
                    }
                    // release is still false at this point, so this returns false. Example: an
                    // APPROVED, enabled, urgent transfer under multi-approve-required gives false,
                    // while the same transfer without urgent falls through and gives true.
                    if (transfer.enabled && transfer.urgent) {
                        return release;
                    }
                }
                // Reached when the multi-approve-required entitlement is absent, or when it is
                // held and the transfer is APPROVED and not both enabled and urgent.
                release = true;
            }
        }

        return release;

    }

    @Override
    public final boolean canSecureMessage() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.SECURE_MESSAGE);
    }

    @Override
    public final boolean canViewAccountDetails() {
        return theme != null && theme.size() != 0 && theme.contains(Entitlement.ACCOUNT_DETAILS);
    }

    @Override
    public final TransferAction getAvailableAction(final PendingTransfer itemToCheck) {
        // NONE is returned when none of the three checks passes.
        TransferAction action = TransferAction.NONE;

        // The order sets priority: release beats approve, which beats delete, and a later check
        // runs only when the earlier ones fail. Each of the three can throw
        // IllegalArgumentException for a type outside the six.
        if (canRelease(itemToCheck)) {
            action = TransferAction.RELEASE;

        } else if (canApprove(itemToCheck)) {
            action = TransferAction.APPROVE;

        } else if (canDeleteTransfer(itemToCheck)) {
            action = TransferAction.DELETE;
        }

        return action;
    }

}
