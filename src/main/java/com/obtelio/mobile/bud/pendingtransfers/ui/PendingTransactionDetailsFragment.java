/*
 * Shows one pending transfer and runs the user's actions on it: release, approve, reject, cancel,
 * delete, edit and CSV export. Each action listener shows a confirmation dialog. Its action
 * callback checks whether the transfer is recurring, meaning a WireTransfer whose frequency
 * description differs from the one-time label. If so, it asks whether to act on all occurrences
 * (index 0) or only this instance, and then calls submitAction with the matching TransferAction.
 * submitAction pushes a progress screen and sends the request through pendingTransferService; on
 * success it returns to the history or pending list, and on a ChallengeException it hands the
 * transfer and action to a ResultRouter. Editing goes through the template and payee managers
 * created in onViewCreated, and CSV export keeps the downloaded bytes in csvData until the file
 * picker result arrives.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import app.annotation.LayoutRes;
import app.config.PropertyTree;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.dialogs.ItemSelectCallback;
import app.dialogs.ReasonCallback;
import app.dialogs.ReasonDialogFragment;
import app.endpoint.EndpointFactory;
import app.errors2.ChallengeException;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.CsvDownloadListener;
import app.network.callbacks.DocumentCreateRequest;
import app.network.callbacks.PayeeLookupListener;
import app.network.callbacks.PayeeService;
import app.network.callbacks.PendingTransactionErrorListener;
import app.network.callbacks.PendingTransferService;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;
import app.transfer.templates.AchCaltaRo;
import app.transfer.templates.C2cCaltaRo;
import app.transfer.templates.WireCaltaRo;
import app.transfers.TransferGrouping;
import app.ui.flow.ResultRouter;
import ui.pendingactions.AchTransferCallback;
import ui.pendingactions.C2CTransferCallback;
import ui.pendingactions.PayBillsCallback;
import ui.pendingactions.PendingTransferProgressFragment;
import ui.pendingactions.WireTransferCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.DownloadCsvRequest;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.DownloadCsvResponseDTO;

import permissions.PermissionHelper;

import app.session.SessionManager;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class PendingTransactionDetailsFragment extends BaseFragment {
    //-------//
    // State //
    //-------//

    public PendingTransfer transaction;
    /**
     * Created in onViewCreated; loads wire templates when editing a WIRE_TRANSFER and is closed in
     * onStop.
     */
    public WireCaltaRo wireTransferManager;
    /**
     * Loads C2C templates for editing; onStop cancels five of its services one by one.
     */
    public C2cCaltaRo c2cTransferManager;
    /**
     * Loads ACH templates for editing; onStop cancels five of its services.
     */
    public AchCaltaRo achTransferManager;
    public ArrayList selectedItems;
    public TransferGrouping transferGrouping;
    /**
     * Picks the screen opened after a successful action: HistoryAndUpcomingFragment when true,
     * PendingTransferBaseFragment otherwise. It is unboxed in those callbacks, so it must not be
     * set to null.
     */
    public Boolean fromHistory = false;
    /**
     * Queue the transfer was opened from: 0 for the approvals queue, 1 for the processing queue.
     */
    public int queueType;
    /**
     * Error message of the queued item the details were opened from, if any.
     */
    public String errorMessage;

    /**
     * Looks up payees when a BILLPAY_TRANSFER is edited; cancelled in onStop.
     */
    public PayeeService billPayManager;
    /**
     * Sends every action request built by submitAction, both single and series.
     */
    public PendingTransferService pendingTransferService;

    // Misc
    public FragmentManager childFragmentManager;
    /**
     * Passed to submitPendingAction as a separate argument after the transfer's own memo; it is
     * not assigned anywhere in this class.
     */
    public String memo;
    /**
     * Filled by the reject reason dialog just before REJECT is submitted and passed to
     * submitPendingAction.
     */
    public String rejectReason;
    /**
     * Holds the CSV bytes from onBytesDownloaded until onActivityResult writes them to the file
     * the user picked.
     */
    public byte[] csvData;

    public static final int RESULT_NONE = 0;
    @BindView(R.id.toolbar_actionbar)
    Toolbar toolbar;


    //--------------------//
    // Lifecycle Overides //
    //--------------------//

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        // pendingTransferService is not created here. It must be assigned before submitAction or
        // onStop() run, because both use it without a null check.
        final Context fragmentContext = getContext();

        // Holds the parent fragment manager; RejectClickListener shows its reason dialog on it.
        childFragmentManager = getParentFragmentManager();

        // onStop() cancels through all four managers, so this method must have run before onStop() is
        // called.
        c2cTransferManager = new C2cCaltaRo(fragmentContext);
        wireTransferManager = new WireCaltaRo(fragmentContext);
        achTransferManager = new AchCaltaRo(fragmentContext);

        // With the three template managers above, this gives editTransaction one loader for each
        // supported transfer type.
        billPayManager = new PayeeService(fragmentContext);
    }


    /**
     * Receives the result of the create-document picker that downloadCsv starts with request code
     * 5005.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a cancelled picker are ignored; data is read only on RESULT_OK.
        if (requestCode == 5005 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();

            if (uri != null) {
                // Takes a persistable read and write grant on the chosen document before opening
                // it for output.
                requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    // If the resolver returns no stream, nothing is written and no toast is shown.
                    OutputStream output = requireContext().getContentResolver().openOutputStream(uri);
                    if (output != null) {
                        try {
                            // Writes the whole buffer in one call; csvData was set before the
                            // picker was launched.
                            output.write(csvData);
                        } finally {
                            // The stream is closed even if the write fails; that IOException then
                            // reaches the catch below.
                            output.close();
                        }

                        // Reached only after both the write and the close succeed.
                        Toast.makeText(getContext(), getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    // The exception message may be null; it is wrapped in a ServiceError so it
                    // goes through the same error path as network failures.
                    String message = e.getMessage();
                    progressHelper.handleError(new ServiceError(message));
                }
            }
        }
    }

    // Cancels the outstanding requests of every service used by this screen
    @Override
    public final void onStop() {
        // The superclass runs first; the cancellations below assume onViewCreated has set every
        // manager.
        super.onStop();

        pendingTransferService.cancel();

        c2cTransferManager.templatesService.cancel();
        c2cTransferManager.accountsService.cancel();
        c2cTransferManager.codesService.cancel();
        c2cTransferManager.currenciesService.cancel();
        c2cTransferManager.recipientsService.cancel();
        // The wire manager closes its services with a single call instead of per-service cancels.
        wireTransferManager.closeServices();
        achTransferManager.accountsService.cancel();
        achTransferManager.beneficiaryBanksService.cancel();
        achTransferManager.templatesService.cancel();
        achTransferManager.codesService.cancel();
        achTransferManager.currenciesService.cancel();

        billPayManager.cancel();
    }


    //----------------//
    // Event Listener //
    //----------------//

    public final class ReleaseClickListener implements View.OnClickListener {
        /**
         * Captures the outer fragment so the sequence action and choice classes can reach
         * transaction and submitAction through the listener chain.
         */
        private final PendingTransactionDetailsFragment fragment = PendingTransactionDetailsFragment.this;

        @Override
        public final void onClick(View button) {
            // The dialog gets an empty ReleaseConfirmAction and a ReleaseSequenceAction, with the
            // no and yes strings as button labels and empty title and trailing text.
            DialogFactory.showTouchAwareDialog(
                    baseActivity, "", getString(R.string.confirm_release), new ReleaseConfirmAction(), new ReleaseSequenceAction(this),
                    getString(R.string.dialog_no), getString(R.string.dialog_yes), "").show();
        }
    }
    /**
     * Runs from the release confirmation and decides between a direct RELEASE and asking about the
     * recurring series.
     */
    public final class ReleaseSequenceAction implements ActionCallback {
        private final ReleaseClickListener clickListener;
        public ReleaseSequenceAction(ReleaseClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public final void run() {
            // A transfer counts as recurring only when it is a WireTransfer whose frequency
            // description differs from the one-time label; the frequency must be non-null for
            // wires.
            if (clickListener.fragment.transaction instanceof WireTransfer &&
                    !(((WireTransfer)clickListener.fragment.transaction).frequency.getFrequencyDescription()).equals(getString(R.string.one_time_payment_confirmation_message_label))) {
                // The order of the options matters: index 0 is all occurrences and index 1 is this
                // instance, which ReleaseSequenceChoice relies on.
                DialogFactory.showSingleChoiceDialog(
                        baseActivity, getString(R.string.release_sequence), new CharSequence[]{getString(R.string.all_occurences), getString(R.string.this_instance)},
                        new ReleaseSequenceCancelAction(), new ReleaseSequenceChoice(this)
                ).show();
            } else {
                // Non-wire transfers and one-time wires release immediately, with no choice
                // dialog.
                clickListener.fragment.submitAction(TransferAction.RELEASE);
            }
        }
    }
    public final class ReleaseSequenceCancelAction implements ActionCallback {
        @Override
        public final void run() {
        }
    }
    /**
     * Turns the picked index into a release action.
     */
    public final class ReleaseSequenceChoice implements ItemSelectCallback {
        private final ReleaseSequenceAction sequenceAction;
        public ReleaseSequenceChoice(ReleaseSequenceAction sequenceAction) {
            this.sequenceAction = sequenceAction;
        }
        @Override
        public final void onItemSelected(int itemIndex) {
            final ReleaseSequenceAction action = sequenceAction;
            // Index 0 sends RELEASE_ALL; any other index, for example 1 for this instance, sends
            // RELEASE.
            if (itemIndex == 0) {
                action.clickListener.fragment.submitAction(TransferAction.RELEASE_ALL);
            } else {
                action.clickListener.fragment.submitAction(TransferAction.RELEASE);
            }
        }
    }
    /**
     * Empty first callback of the release confirmation dialog.
     */
    public final class ReleaseConfirmAction implements ActionCallback {
        @Override
        public final void run() { }
    }
    /**
     * Same flow as release, with the approve strings and approve actions.
     */
    public final class ApproveClickListener implements View.OnClickListener {
        private final PendingTransactionDetailsFragment fragment = PendingTransactionDetailsFragment.this;

        @Override
        public final void onClick(View button) {
            // The second callback, ApproveSequenceAction, carries the approval logic;
            // ApproveConfirmAction does nothing.
            DialogFactory.showTouchAwareDialog(
                    baseActivity, "", getString(R.string.confirm_approve), new ApproveConfirmAction(), new ApproveSequenceAction(this),
                    getString(R.string.dialog_no), getString(R.string.dialog_yes), "").show();
        }
    }
    public final class ApproveSequenceAction implements ActionCallback {
        private final ApproveClickListener clickListener;
        public ApproveSequenceAction(ApproveClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public final void run() {
            // Same recurring test as for release: a wire whose frequency description is not the
            // one-time label.
            if (clickListener.fragment.transaction instanceof WireTransfer &&
                    !(((WireTransfer)clickListener.fragment.transaction).frequency.getFrequencyDescription()).equals(getString(R.string.one_time_payment_confirmation_message_label))) {
                // Index 0 is all occurrences, which ApproveSequenceChoice turns into APPROVE_ALL.
                DialogFactory.showSingleChoiceDialog(
                        baseActivity, getString(R.string.approve_sequence), new CharSequence[]{getString(R.string.all_occurences),
                                getString(R.string.this_instance)}, new ApproveSequenceCancelAction(), new ApproveSequenceChoice(this)
                ).show();
            } else {
                // Non-recurring transfers are approved as a single instance.
                clickListener.fragment.submitAction(TransferAction.APPROVE);
            }
        }
    }
    public final class ApproveSequenceCancelAction implements ActionCallback {
        @Override
        public final void run() {
        }
    }
    public final class ApproveSequenceChoice implements ItemSelectCallback {
        private final ApproveSequenceAction sequenceAction;
        public ApproveSequenceChoice(ApproveSequenceAction sequenceAction) {
            this.sequenceAction = sequenceAction;
        }
        @Override
        public final void onItemSelected(int itemIndex) {
            final ApproveSequenceAction action = sequenceAction;
            // Index 0 sends APPROVE_ALL; any other index sends APPROVE.
            if (itemIndex == 0) {
                action.clickListener.fragment.submitAction(TransferAction.APPROVE_ALL);
            } else {
                action.clickListener.fragment.submitAction(TransferAction.APPROVE);
            }
        }
    }
    public final class ApproveConfirmAction implements ActionCallback {
        @Override
        public final void run() { }
    }
    public final class RejectClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View button) {
            // The reason dialog opens only when the transfer is a WireTransfer whose frequency
            // description equals the one-time label; for any other transfer this click does
            // nothing.
            if (transaction instanceof WireTransfer &&
                    ((WireTransfer)transaction).frequency.getFrequencyDescription().equals(getString(R.string.one_time_payment_confirmation_message_label))) {
                // The reason the user enters is stored first, because submitPendingAction reads
                // rejectReason when REJECT is sent.
                ReasonDialogFragment dialog = ReasonDialogFragment.newInstance(baseActivity.getString(R.string.reject_payment), new ReasonCallback() {
                    @Override
                    public void onSubmit(String reason) {
                        rejectReason = reason;
                        submitAction(TransferAction.REJECT);
                    }

                    // Confirming without submitting a reason starts no request.
                    @Override
                    public void onConfirm() {
                    }
                });
                // childFragmentManager is set in onViewCreated, so the view must have been created
                // before this click.
                dialog.show(childFragmentManager, "CustomDialogFragment");

            }
        }
    }

    /**
     * Builds its callbacks as anonymous classes instead of named ones; the flow is the same as for
     * release and approve.
     */
    public final class CancelClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View button) {
            DialogFactory.showTouchAwareDialog(
                    baseActivity, "", getString(R.string.cancel_payment_confirm), new CancelConfirmAction(), new ActionCallback() {
                        @Override
                        public final void run() {
                            if (transaction instanceof WireTransfer &&
                                    !(((WireTransfer)transaction).frequency.getFrequencyDescription()).equals(getString(R.string.one_time_payment_confirmation_message_label))) {
                                // The choice dialog reuses the cancel confirmation string as its
                                // title; the options are ordered all occurrences, then this
                                // instance.
                                DialogFactory.showSingleChoiceDialog(
                                        baseActivity, getString(R.string.cancel_payment_confirm), new CharSequence[]{getString(R.string.all_occurences), getString(R.string.this_instance)},
                                        new CancelSequenceCancelAction(), new ItemSelectCallback() {
                                            @Override
                                            public void onItemSelected(int itemIndex) {
                                                // Index 0, all occurrences, cancels the whole series.
                                                submitAction(itemIndex == 0 ? TransferAction.DELETE_ALL : TransferAction.CANCEL);
                                            }
                                        }
                                ).show();
                            } else {
                                // Non-wire and one-time wire transfers are cancelled as a single
                                // item.
                                submitAction(TransferAction.CANCEL);
                            }
                        }
                    },
                    getString(R.string.dialog_no), getString(R.string.dialog_yes), "").show();
        }
    }


    /**
     * Same flow as release, with the delete strings and the DELETE and DELETE_ALL actions.
     */
    public final class DeleteClickListener implements View.OnClickListener {
        private final PendingTransactionDetailsFragment fragment = PendingTransactionDetailsFragment.this;

        @Override
        public final void onClick(View button) {
            DialogFactory.showTouchAwareDialog(
                    baseActivity, "", getString(R.string.delete_message), new DeleteConfirmAction(), new DeleteSequenceAction(this),
                    getString(R.string.dialog_no), getString(R.string.dialog_yes), "").show();
        }
    }
    public final class DeleteSequenceAction implements ActionCallback {
        private final DeleteClickListener clickListener;
        public DeleteSequenceAction(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public final void run() {
            // Recurring wires get the all-or-this-instance choice; everything else is deleted
            // directly.
            if (clickListener.fragment.transaction instanceof WireTransfer &&
                    !(((WireTransfer)clickListener.fragment.transaction).frequency.getFrequencyDescription()).equals(getString(R.string.one_time_payment_confirmation_message_label))) {
                DialogFactory.showSingleChoiceDialog(
                        baseActivity, getString(R.string.delete_transaction), new CharSequence[]{getString(R.string.all_occurences), getString(R.string.this_instance)},
                        new DeleteSequenceCancelAction(), new DeleteSequenceChoice(this)
                ).show();
            } else {
                clickListener.fragment.submitAction(TransferAction.DELETE);
            }
        }
    }
    public final class DeleteSequenceCancelAction implements ActionCallback {
        @Override
        public final void run() {
        }
    }
    public final class DeleteSequenceChoice implements ItemSelectCallback {
        private final DeleteSequenceAction sequenceAction;
        public DeleteSequenceChoice(DeleteSequenceAction sequenceAction) {
            this.sequenceAction = sequenceAction;
        }
        @Override
        public final void onItemSelected(int itemIndex) {
            final DeleteSequenceAction action = sequenceAction;
            // Index 0 sends DELETE_ALL; any other index sends DELETE.
            if (itemIndex == 0) {
                action.clickListener.fragment.submitAction(TransferAction.DELETE_ALL);
            } else {
                action.clickListener.fragment.submitAction(TransferAction.DELETE);
            }
        }
    }
    public final class DeleteConfirmAction implements ActionCallback {
        @Override
        public final void run() { }
    }

    // Edit
    public final class EditClickListener implements View.OnClickListener {
        /**
         * Picks the recurringStatus string passed to editTransaction: recurring wires ask first,
         * and all other transfers use nonRecurringTransfer.
         */
        @Override
        public final void onClick(View button) {
            if (transaction instanceof WireTransfer &&
                    !(((WireTransfer)transaction).frequency.getFrequencyDescription()).equals(getString(R.string.one_time_payment_confirmation_message_label))) {
                DialogFactory.showSingleChoiceDialog(
                        baseActivity, getString(R.string.edit_transaction_question), new CharSequence[]{getString(R.string.all_occurences), getString(R.string.this_instance)},
                        new EditSequenceCancelAction(), new ItemSelectCallback() {
                            @Override
                            public void onItemSelected(int itemIndex) {
                                // Index 0, all occurrences, gives recurringTransfer; index 1 gives
                                // singleInstance.
                                if (itemIndex == 0) {
                                    editTransaction(PendingTransactionDetailsFragment.this, "recurringTransfer");
                                } else {
                                    editTransaction(PendingTransactionDetailsFragment.this, "singleInstance");
                                }
                            }
                        }
                ).show();
            } else {
                editTransaction(PendingTransactionDetailsFragment.this, "nonRecurringTransfer");
            }
        }
    }
    public final class EditSequenceCancelAction implements ActionCallback {
        @Override
        public final void run() {
        }
    }
    /**
     * Dispatches on transaction.limits to start whatever load the edit screen needs, then hands
     * the fragment, recurringStatus and edit button to a callback from ui.pendingactions. The
     * fragment's view must exist and onViewCreated must have run, because the button is looked up
     * in the view and the managers are used directly.
     */
    public static void editTransaction(PendingTransactionDetailsFragment pendingTransactionDetailsFragment, String recurringStatus) {
        final PendingTransfer transaction    = pendingTransactionDetailsFragment.transaction;
        final View linearLayout  = pendingTransactionDetailsFragment.getView();
        final SpinnerButton editButton = linearLayout.findViewById(R.id.edit_btn);
        // destinationName is the lookup key passed to each manager.
        String transferId = transaction.destinationName;
        switch (transaction.limits) {
            case C2C_TRANSFER:
                // Each asynchronous branch first puts the edit button into its loading state and
                // passes the button on to its callback.
                pendingTransactionDetailsFragment.setLoading(true, editButton);
                PropertyTree props = SessionManager.getInstance().config;
                // Two flags from the session configuration are passed to the C2C template load.
                boolean bankCodeDisabled = props.getBoolean("c2c_transfer.form.BANK_CODE.disabled");
                boolean currencyDisabled = props.getBoolean("c2c_transfer.form.CURRENCY.disabled");
                pendingTransactionDetailsFragment.c2cTransferManager.loadTemplates(transferId, bankCodeDisabled, currencyDisabled, new C2CTransferCallback(pendingTransactionDetailsFragment, recurringStatus, editButton));
                break;
            case WIRE_TRANSFER:
                pendingTransactionDetailsFragment.setLoading(true, editButton);
                pendingTransactionDetailsFragment.wireTransferManager.loadWireTemplates(transferId, new WireTransferCallback(pendingTransactionDetailsFragment, recurringStatus, editButton));
                break;
            case ACH_TRANSFER:
                pendingTransactionDetailsFragment.setLoading(true, editButton);
                pendingTransactionDetailsFragment.achTransferManager.loadTemplates(transferId, new AchTransferCallback(pendingTransactionDetailsFragment, recurringStatus, editButton));
                break;
            case BILLPAY_TRANSFER:
                pendingTransactionDetailsFragment.setLoading(true, editButton);
                // The bill-pay branch reads purpose through a cast, so a BILLPAY_TRANSFER item
                // must be a WireTransfer instance or the cast throws.
                final WireTransfer wireTransfer = (WireTransfer)pendingTransactionDetailsFragment.transaction;
                pendingTransactionDetailsFragment.billPayManager.getPayeeList(transferId, new PayeeLookupListener(
                        pendingTransactionDetailsFragment.billPayManager, wireTransfer.purpose,
                        new PayBillsCallback(pendingTransactionDetailsFragment, recurringStatus, editButton)));
                break;
            // Personal transfers need no load; the transfer and recurringStatus are passed as
            // arguments to a new PersonalTransferFragment.
            case PERSONAL_TRANSFER:
                PersonalTransferFragment transferFragment = new PersonalTransferFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("transfer", pendingTransactionDetailsFragment.transaction);
                bundle.putString("recurringStatus", recurringStatus);
                transferFragment.setArguments(bundle);

                pendingTransactionDetailsFragment.navigateTo(transferFragment, true);

                break;
            // Any other transfer type only shows an unsupported-edit dialog with an OK button.
            default:
                DialogFactory.showActionDialog(
                        pendingTransactionDetailsFragment.getContext(), pendingTransactionDetailsFragment.getString(R.string.editing_transfer_not_supported), null, null, "OK").show();
                break;
        }
    }
    /**
     * Sends one TransferAction for the current transaction and handles the reply.
     */
    public final void submitAction(TransferAction action) {
        // The progress screen is pushed before the request, and both reply paths call goBack to
        // leave it.
        PendingTransferProgressFragment progressFragment = new PendingTransferProgressFragment();
        baseActivity.pushRootFragment(progressFragment);

        // Only the three series actions on a WireTransfer use the recurring endpoint with the
        // frequency count; every other combination, such as CANCEL or REJECT, takes the
        // single-action path.
        if (transaction instanceof WireTransfer && (action.equals(TransferAction.DELETE_ALL) ||
                action.equals(TransferAction.APPROVE_ALL) || action.equals(TransferAction.RELEASE_ALL))) {
            pendingTransferService.submitRecurringAction(
                    action, ((WireTransfer)transaction).frequency.getCount(), transaction.limits, null, null, null,
                    new PendingTransferService.RecurringActionCallback() {
                        @Override public void onSuccess(String message) {
                            // On success goBack runs once, then the list screen chosen by
                            // fromHistory is opened.
                            goBack();
                           if(fromHistory) {
                               ((BaseActivity)getActivity()).openFragment(new HistoryAndUpcomingFragment());
                           } else {
                               ((BaseActivity) getActivity()).openFragment(new PendingTransferBaseFragment());
                           }
                           // The toast text comes from CommonHelper by transfer type and action;
                           // baseActivity must be a PostAuthMainActivity for the cast that
                           // follows.
                           Toast toast=Toast.makeText(Application.instance, CommonHelper.getTransferActionMessage(
                                        transaction.limits, action), Toast.LENGTH_LONG);
                            toast.show();
                            ((PostAuthMainActivity)baseActivity).requestNotificationInterval("true");
                        }
                        @Override public void onError(ServiceError error) {
                            // On error goBack runs twice, compared with once on success.
                            goBack();
                            goBack();

                            // A ChallengeException is passed to a ResultRouter loaded with this
                            // fragment, the transfer and the action, instead of being shown as an
                            // error.
                            if (error instanceof ChallengeException) {
                                final ResultRouter router = new ResultRouter();
                                router.fragment = PendingTransactionDetailsFragment.this;
                                router.transfer  = transaction;
                                router.action = action;
                                router.accept((ChallengeException)error);
                            } else {
                                // Any other error is shown through progressHelper.
                                progressHelper.handleError(error);
                            }
                        }
                    });
        } else {
            // Passes the transfer's memo, its type, three nulls, then this fragment's memo and
            // rejectReason; the two memo arguments come from different sources.
            pendingTransferService.submitPendingAction(
                    action, transaction.memo, transaction.limits, null, null, null, memo, rejectReason,
                    new PendingTransferService.PendingActionCallback() {
                        @Override public void onSuccess(String message) {
                            goBack();
                            if(fromHistory) {
                                ((BaseActivity)getActivity()).openFragment(new HistoryAndUpcomingFragment());
                            } else {
                                ((BaseActivity) getActivity()).openFragment(new PendingTransferBaseFragment());
                            }
                            Toast toast=Toast.makeText(Application.instance, CommonHelper.getTransferActionMessage(
                                    transaction.limits, action), Toast.LENGTH_LONG);
                            toast.show();
                            ((PostAuthMainActivity)baseActivity).requestNotificationInterval("true");
                        }
                        @Override public void onError(ServiceError error) {
                            goBack();
                            goBack();

                            // The challenge and error handling matches the recurring path above.
                            if (error instanceof ChallengeException) {
                                final ResultRouter router = new ResultRouter();
                                router.fragment = PendingTransactionDetailsFragment.this;
                                router.transfer  = transaction;
                                router.action = action;
                                router.accept((ChallengeException)error);
                            } else {
                                progressHelper.handleError(error);
                            }
                        }
                    });
        }
    }


    /**
     * Starts the CSV export once the app can write the file.
     */
    public final class SaveCsvClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View button) {

            // From API 30 no storage permission is checked. Below it, WRITE_EXTERNAL_STORAGE must
            // already be granted; otherwise this click only requests it, and the user has to tap
            // again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // api 30
                downloadCsv();
            } else if (PermissionHelper.hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                downloadCsv();
            } else {
              PermissionHelper.requestPermission(
                  baseActivity, getString(R.string.rationale_storage), "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    // Requests the multi-wire CSV of this transaction; the bytes are saved once the user picks a file
    public final void downloadCsv() {
        // The spinner is dismissed and the screen unblocked when the bytes arrive. The user then
        // picks the target file, and onActivityResult writes it.
        setUiBlocked(true);
        baseActivity.showLoadingSpinner();
        Context context;
        // One context is captured and reused to prepare and queue the request.
        DocumentCreateRequest documentRequest = new DocumentCreateRequest(context = getContext());
        // The confirmation value identifies the transaction to the CSV endpoint.
        String confirmation = transaction.confirmation;
        DocumentCreateRequest.DocumentCallback callback = new DocumentCreateRequest.DocumentCallback() {
            @Override
            public void onBytesDownloaded(byte[] bytes) {
                // The bytes are kept in a field because the write happens later, in
                // onActivityResult.
                csvData = bytes;
                baseActivity.fadeOutSpinner();
                setUiBlocked(false);

                // Opens the system create-document picker for an openable text/csv file; its
                // result comes back under code 5005.
                Intent createIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                createIntent.addCategory(Intent.CATEGORY_OPENABLE);
                createIntent.setType("text/csv");
                startActivityForResult(createIntent, 5005);
            }
            @Override
            public void onError(String error) {
                // The error path also clears the spinner and unblocks the screen before reporting.
                baseActivity.fadeOutSpinner();
                setUiBlocked(false);
                progressHelper.handleError(new ServiceError(error));
            }
        };
        // The request carries the confirmation and the multiwirecsv type.
        DownloadCsvRequest request = new DownloadCsvRequest(confirmation, "multiwirecsv");
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.MULTI_WIRE_FILE_DATA_STREAM_ACTION, DownloadCsvResponseDTO.class);
        volleyRequest.setTag("b1");
        volleyRequest.prepareRequest(request, context);
        // Both listeners are built from the same documentRequest and the callback above.
        volleyRequest.successListener = new CsvDownloadListener(documentRequest, callback);
        volleyRequest.errorListener = new PendingTransactionErrorListener(documentRequest, callback);
        // The request is queued asynchronously, so downloadCsv returns while the screen stays
        // blocked.
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }

    //----------------//
    // View Utilities //
    //----------------//
    public final String getStatusLabel(PendingTransfer transfer) {
        String status;
        switch (transfer.details) {
            case ENTERED:
                // Formatting with a lone %s returns the looked-up string unchanged.
                status = String.format("%s", getString(R.string.awaiting_approval));
                break;
            case APPROVED:
                status = String.format("%s", getString(R.string.awaiting_release));
                break;
            case RELEASED:
                status = String.format("%s", getString(R.string.released));
                break;
            case FLAGGED:
                status = String.format("%s", getString(R.string.flagged));
                break;
            case CANCELED:
                status = String.format("%s", getString(R.string.cancelled));
                break;
            case MEMOPOSTED:
                status = String.format("%s", getString(R.string.memo_posted));
                break;
            case PROCESSING:
                status = String.format("%s", getString(R.string.processing_enum));
                break;
            default:
                status = String.format("%s", getString(R.string.unknown_status));
                break;
        }
        return status;
    }
}
