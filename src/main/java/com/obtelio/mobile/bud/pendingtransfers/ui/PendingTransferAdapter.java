/*
 * Binds the pending-transfer list, where each row shows status and detail lines and a right-edge
 * slide-out with up to two action buttons. onBindViewHolder picks one TransferAction per transfer,
 * from its attachments list or, when that list is null, from the session's entitlement checker. It
 * then wires the buttons to the listeners that run the confirm, choice and restore dialogs, and
 * those listeners reach back through the public fragment, items and holder fields. Each holder
 * records its swipe state through SwipeLayout callbacks, and the next bind reopens, hides or
 * closes the row to match. Row taps either apply the action in selection mode or start a details
 * request.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DateUtils;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCGetPendingTransfersResponse;
import com.obtelio.mobile.volleyws.messages.stoppayments.PendingStopPaymentsGetResponse;
import com.obtelio.mobile.volleyws.messages.transferDetail.TransferDetailRequest;

import java.util.ArrayList;
import java.util.List;

import account.details.Utils2;
import account.format.AccountFormatter;
import app.config.PropertyTree;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.PaymentRequest;
import app.network.callbacks.PendingTransferDetailsErrorListener;
import app.network.callbacks.PendingTransferService;
import app.network.callbacks.PendingTransfersResponseListener;
import app.network.callbacks.StopPaymentErrorListener;
import app.network.callbacks.StopPaymentResponseListener;
import app.payments.pending.ChequeTransfer;
import app.payments.pending.PendingTransfer;
import app.payments.pending.TransferAction;
import app.payments.pending.WireTransfer;
import app.root.StringUtils;
import app.swipe.SwipeRecyclerAdapter;
import app.transfer.model.TransferType;
import app.session.SessionManager;
import app.swipe.attributes.SwipeMode;

public final class PendingTransferAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Owning screen. Every action listener and the row click handler call into it for strings,
     * dialogs, performAction, applyAction and the detail requests.
     */
    public final PendingTransferQueueFragment fragment;
    /**
     * The constructor keeps the caller's list object itself, so getItemCount and every
     * items.get(position) see changes made to that list.
     */
    public final List<PendingTransfer> items;
    /**
     * Transfers picked for bulk action. onBindViewHolder gives a row the selected colour when this
     * list contains its transfer, compared with equals.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * When true, each bound row gets a long-click handler that starts selection. Rows without an
     * action are also greyed when canBulkApprove allows it.
     */
    public boolean selectionMode;

    public PendingTransferAdapter(PendingTransferQueueFragment pendingTransferQueueFragment, ArrayList items) {
        this.items = items;
        this.fragment = pendingTransferQueueFragment;
        setMode(SwipeMode.Single);
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, the one the holder also looks up as R.id.swipe.
        return R.id.swipe;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // viewType is not read, so all rows share the pendingtransfer_list_item layout and one
        // holder type.
        return new PendingTransferViewHolder(Utils2.inflateView(recyclerView, R.layout.pendingtransfer_list_item, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // position must be below items.size(). The transfer is read here and again at click time
        // by the same index.
        PendingTransfer pendingTransfer = items.get(position);
        PendingTransferViewHolder viewHolder = (PendingTransferViewHolder) holder;

        TransferAction transferAction;
        PropertyTree propertyTree = SessionManager.getInstance().config;
        final boolean freqDisabled;
        // freqDisabled is read only for wires with an effective date, where it drops the frequency
        // from the date line. For example, a PERSONAL_TRANSFER with
        // personal_transfer.form.FREQUENCY.disabled true shows the date alone. Types outside the
        // three cases always keep the frequency.
        switch (pendingTransfer.limits) {
            case BILLPAY_TRANSFER:
                freqDisabled = propertyTree.getBoolean("billpay_transfer.form.FREQUENCY.disabled");
                break;
            case C2C_TRANSFER:
                freqDisabled = propertyTree.getBoolean("c2c_transfer.form.FREQUENCY.disabled");
                break;
            case PERSONAL_TRANSFER:
                freqDisabled = propertyTree.getBoolean("personal_transfer.form.FREQUENCY.disabled");
                break;
            default:
                freqDisabled = false;
                break;
        }
        // NONE remains when the attachments list is non-null but empty, and when no checked name
        // in it produces an action.
        transferAction = TransferAction.NONE;
        ArrayList<String> attachments = pendingTransfer.attachments;
        SwipeLayout swipeLayout = viewHolder.swipeLayout;
        // A non-null list is scanned below for action names, while null hands the choice to the
        // entitlement checker. Swipe is enabled here only for a null or non-empty list. The action
        // switch further down can still disable it.
        if (attachments != null) {
            if (!attachments.isEmpty()) {
                swipeLayout.setSwipeEnabled(true);
                // sb gathers every name matched so far, and the three checks rerun after each
                // element. The outcome therefore depends on the whole list. [APPROVE, REJECT,
                // CANCEL] gives APPROVE_REJECT. [CANCEL] gives CANCEL, and [CANCEL, APPROVE] then
                // gives APPROVE_CANCEL. APPROVE alone or REJECT alone stays NONE. Once REJECT
                // joins CANCEL without APPROVE, no check matches, so the earlier value stays.
                // A Release in the list gives RELEASE.
                StringBuilder sb = new StringBuilder();
                for (String action : attachments) {
                    // break ends the scan, so names after a Release entry are never examined and
                    // any action set by earlier entries is replaced.
                    if (action.equals(TransferAction.RELEASE.getName())) {
                        transferAction = TransferAction.RELEASE;
                        break;
                    }
                    if (action.equals(TransferAction.APPROVE.getName())) {
                        sb.append(TransferAction.APPROVE.getName());
                    }
                    if (action.equals(TransferAction.REJECT.getName())) {
                        sb.append(TransferAction.REJECT.getName());
                    }
                    if (action.equals(TransferAction.CANCEL.getName())) {
                        sb.append(TransferAction.CANCEL.getName());
                    }
                    if (sb.toString().contains(TransferAction.APPROVE.getName()) && sb.toString().contains(TransferAction.REJECT.getName())) {
                        transferAction = TransferAction.APPROVE_REJECT;
                    }
                    if (sb.toString().contains(TransferAction.CANCEL.getName()) && !sb.toString().contains(TransferAction.REJECT.getName()) && !sb.toString().contains(TransferAction.APPROVE.getName())) {
                        transferAction = TransferAction.CANCEL;
                    }
                    if (sb.toString().contains(TransferAction.CANCEL.getName()) && !sb.toString().contains(TransferAction.REJECT.getName()) && sb.toString().contains(TransferAction.APPROVE.getName())) {
                        transferAction = TransferAction.APPROVE_CANCEL;
                    }
                }
            }
        } else {
            SessionManager.getInstance();
            transferAction = SessionManager.getEntitlementChecker().getAvailableAction(pendingTransfer);
            swipeLayout.setSwipeEnabled(true);
        }
        // Copied into a final local so the click and long-click handlers below can capture it.
        // They see the action as it was at this bind.
        final TransferAction itemAction = transferAction;
        // statusText is cleared first, so a null or other approvalStatus leaves it empty. Only
        // PENDING, APPROVAL and PROCESSING write a status into it.
        viewHolder.statusText.setText("");
        if (pendingTransfer.approvalStatus != null) {
            switch (pendingTransfer.approvalStatus) {
                // PENDING shows the released text directly, without the detail switch or any
                // suffix.
                case PENDING:
                    viewHolder.statusText.setText(R.string.released);
                    break;
                case APPROVAL:
                case PROCESSING:
                    String processingStatus;
                    Context context = Application.instance.getApplicationContext();
                    // The detail status picks the base text on this path, which APPROVAL and
                    // PROCESSING share. details must be non-null here, since a switch on a null
                    // enum throws NullPointerException.
                    switch (pendingTransfer.details) {
                        case MEMOPOSTED:
                            processingStatus = String.format("%s", context.getString(R.string.memo_posted));
                            break;
                        case ENTERED:
                            processingStatus = String.format("%s", context.getString(R.string.awaiting_approval));
                            break;
                        case APPROVED:
                            processingStatus = String.format("%s", context.getString(R.string.awaiting_release));
                            break;
                        case RELEASED:
                            processingStatus = String.format("%s", context.getString(R.string.released));
                            break;
                        case FLAGGED:
                            processingStatus = String.format("%s", context.getString(R.string.flagged));
                            break;
                        case PROCESSING:
                            processingStatus = String.format("%s", Application.instance.getString(R.string.processing_enum));
                            break;
                        case CANCELED:
                            processingStatus = String.format("%s", context.getString(R.string.cancelled));
                            break;
                        default:
                            processingStatus = String.format("%s", context.getString(R.string.unknown_status));
                            break;
                    }

                    // The step suffix needs a status other than CANCELED, both fields non-empty,
                    // and the two fields differing when case is ignored. With errorMessage 2 and
                    // errorCode 5 on an ENTERED transfer, the line becomes the awaiting-approval
                    // text followed by " > Step 2 of 5". With both set to 5, no suffix is added.
                    if (pendingTransfer.details != PendingTransfer.TransferStatus.CANCELED && !StringUtils.isEmpty(pendingTransfer.errorMessage)
                            && !StringUtils.isEmpty(pendingTransfer.errorCode)
                            && !pendingTransfer.errorMessage.equalsIgnoreCase(pendingTransfer.errorCode)) {
                        processingStatus = processingStatus.concat(" > Step " + pendingTransfer.errorMessage + " of " + pendingTransfer.errorCode);
                    }
                    // Business-pay transfers get the review hint after any step suffix. For that
                    // type, the row tap goes to pdfService instead of the details request.
                    if (pendingTransfer.limits.equals(TransferType.BUSINESSPAY_TRANSFER)) {
                        processingStatus = processingStatus.concat(" > Click to review >");
                    }
                    viewHolder.statusText.setText(processingStatus);
                    break;
                default:
                    break;
            }
        }


        // The switch uses TransferAction ordinals, so reordering or inserting enum constants
        // changes which buttons each action shows. Every listed case sets the visibility of both
        // buttons, so a reused holder keeps no button from its previous row. The default case
        // touches neither button and only disables swipe.
        switch (itemAction.ordinal()) {
            // Approve-only row: the confirm chain starts at ApproveClickListener and ends in
            // APPROVE or APPROVE_ALL.
            case 0:
                viewHolder.rejectActionText.setVisibility(View.GONE);
                viewHolder.approveActionText.setVisibility(View.VISIBLE);
                viewHolder.approveActionText.setText(fragment.getString(R.string.approve_swipe));
                viewHolder.approveActionText.setOnClickListener(new ApproveClickListener(position, viewHolder, this, pendingTransfer));
                break;
            // Release row: the listener keeps itemAction, and ReleaseConfirmRunnable sends that
            // action for transfers that skip the occurrence dialog.
            case 2:
                viewHolder.rejectActionText.setVisibility(View.GONE);
                viewHolder.approveActionText.setVisibility(View.VISIBLE);
                viewHolder.approveActionText.setText(fragment.getString(R.string.release_label));
                viewHolder.approveActionText.setOnClickListener(new ReleaseClickListener(this, viewHolder, pendingTransfer, position, itemAction));
                break;
            // Delete uses the reject slot, so the approve slot is hidden instead.
            case 4:
                viewHolder.approveActionText.setVisibility(View.GONE);
                viewHolder.rejectActionText.setVisibility(View.VISIBLE);
                viewHolder.rejectActionText.setText(fragment.getString(R.string.delete_swipe));
                viewHolder.rejectActionText.setOnClickListener(new DeleteClickListener(position, viewHolder, this, pendingTransfer));
                break;
            // Cancel reuses the approve slot with the cancel label. CancelClickListener leads to
            // CANCEL or DELETE_ALL.
            case 6:
                viewHolder.rejectActionText.setVisibility(View.GONE);
                viewHolder.approveActionText.setVisibility(View.VISIBLE);
                viewHolder.approveActionText.setText(fragment.getString(R.string.cancel_swipe));
                viewHolder.approveActionText.setOnClickListener(new CancelClickListener(position, viewHolder, this, pendingTransfer));
                break;
            // Both slots: approve goes through ApproveConfirmClickListener, and reject goes
            // through the reason dialog of RejectClickListener.
            case 9:
                viewHolder.rejectActionText.setVisibility(View.VISIBLE);
                viewHolder.approveActionText.setVisibility(View.VISIBLE);
                viewHolder.approveActionText.setText(fragment.getString(R.string.approve_swipe));
                viewHolder.rejectActionText.setText(fragment.getString(R.string.reject_swipe));
                viewHolder.approveActionText.setOnClickListener(new ApproveConfirmClickListener(position, viewHolder, this, pendingTransfer));
                viewHolder.rejectActionText.setOnClickListener(new RejectClickListener(position, viewHolder, this, pendingTransfer));
                break;
            // Both slots again, with the reject slot labelled cancel. Its listener ends in CANCEL
            // or DELETE_ALL.
            case 10:
                viewHolder.rejectActionText.setVisibility(View.VISIBLE);
                viewHolder.approveActionText.setVisibility(View.VISIBLE);
                viewHolder.approveActionText.setText(fragment.getString(R.string.approve_swipe));
                viewHolder.rejectActionText.setText(fragment.getString(R.string.cancel_swipe));
                viewHolder.approveActionText.setOnClickListener(new ApproveMessageClickListener(position, viewHolder, this, pendingTransfer));
                viewHolder.rejectActionText.setOnClickListener(new CancelPaymentClickListener(position, viewHolder, this, pendingTransfer));
                break;
            // Any ordinal not listed above ends here, and the row cannot be swiped unless the OPEN
            // branch below re-enables it.
            default:
                swipeLayout.setSwipeEnabled(false);
                break;
        }
        // swipeState lives on the holder, not the transfer, so this restores whatever the reused
        // view last recorded. An OPEN holder is reopened on the right edge with swipe re-enabled,
        // even when the action switch just disabled it.
        if (viewHolder.swipeState.equals(SwipeState.OPEN)) {
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            swipeLayout.open(SwipeLayout.DragEdge.Right);

            swipeLayout.setSwipeEnabled(true);
        } else if (viewHolder.swipeState.equals(SwipeState.ACTION_CONFIRM)) {
            // ACTION_CONFIRM closes the panel, locks swipe and hides the item layout. The restore
            // actions undo the last two steps by showing the layout and enabling swipe.
            swipeLayout.close(false, true);
            swipeLayout.setSwipeEnabled(false);
            viewHolder.itemLayout.setVisibility(View.GONE);
        } else {
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            swipeLayout.close(false, false);
        }
        // The wire and cheque blocks below write the same TextViews in sequence, and the later
        // write wins. The multi-wire block at the end overrides them. Each line starts empty, so
        // a reused row shows nothing left from its previous transfer.
        viewHolder.toAccountText.setText("");
        if ((pendingTransfer instanceof WireTransfer) && ((WireTransfer) pendingTransfer).memo != null) {
            // A wire with a memo first shows it as a file id. The next block replaces this
            // whenever the wire also has a beneficiary name.
            viewHolder.toAccountText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.label_file_id), ((WireTransfer) pendingTransfer).memo})));
        }
        // For a wire with a beneficiary, the line becomes the to-header, the name and the purpose
        // in parentheses. A cheque with an account shows the from-header, the formatted account
        // and its number. Other cases keep what the memo step wrote, or stay empty.
        if (!(pendingTransfer instanceof WireTransfer) || ((WireTransfer) pendingTransfer).beneficiaryName == null) {
            if ((pendingTransfer instanceof ChequeTransfer) && pendingTransfer.account != null) {
                viewHolder.toAccountText.setText(Html.fromHtml(String.format("%s %s (%s)", new Object[]{fragment.getResources().getString(R.string.from_header), AccountFormatter.displayAccount(pendingTransfer.account), pendingTransfer.account.accountNumber})));
            }
        } else {
            viewHolder.toAccountText.setText(Html.fromHtml(String.format("%s %s (%s)", new Object[]{fragment.getResources().getString(R.string.to_header), ((WireTransfer) pendingTransfer).beneficiaryName, ((WireTransfer) pendingTransfer).purpose})));
        }
        // fromAccountText is shown here and in the multi-wire block, and hidden otherwise.
        if ((pendingTransfer instanceof WireTransfer) && ((WireTransfer) pendingTransfer).swiftCode != null) {
            viewHolder.fromAccountText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.label_total_count), ((WireTransfer) pendingTransfer).swiftCode})));
            viewHolder.fromAccountText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fromAccountText.setVisibility(View.GONE);
        }
        viewHolder.dateText.setText("");
        // A wire with an effective date shows it followed by its frequency description in
        // parentheses, unless freqDisabled is set. A cheque with a next date shows that date, and
        // otherwise the line stays empty. For instance, a wire of a type whose flag is false reads
        // "<when_header> <date> (<frequency>)".
        if (!(pendingTransfer instanceof WireTransfer) || ((WireTransfer) pendingTransfer).effectiveDate == null) {
            if ((pendingTransfer instanceof ChequeTransfer) && pendingTransfer.nextDate != null) {
                viewHolder.dateText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.when_header), DateUtils.formatDate(pendingTransfer.nextDate)})));
            }
        } else {
            String dateLine;
            if (freqDisabled) {
                dateLine = String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.when_header), DateUtils.formatDate(((WireTransfer) pendingTransfer).effectiveDate)});
            } else {
                dateLine = String.format("%s %s (%s)", new Object[]{fragment.getResources().getString(R.string.when_header), DateUtils.formatDate(((WireTransfer) pendingTransfer).effectiveDate), ((WireTransfer) pendingTransfer).frequency.getFrequencyDescription()});
            }
            viewHolder.dateText.setText(Html.fromHtml(dateLine));
        }
        String memo = pendingTransfer.memo;
        viewHolder.approvalIdText.setText("");
        // When memo and confirmation both pass isNonZeroValue and are equal, the line shows the
        // confirmation under the approval-id header. A memo that passes on its own is shown under
        // the transfer-id header. Otherwise the cleared line stays empty.
        if (BaseFragment.isNonZeroValue(memo) && BaseFragment.isNonZeroValue(pendingTransfer.confirmation) && pendingTransfer.confirmation.equals(pendingTransfer.memo)) {
            viewHolder.approvalIdText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.approval_id_header), pendingTransfer.confirmation})));
        } else if (BaseFragment.isNonZeroValue(pendingTransfer.memo)) {
            viewHolder.approvalIdText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.transfer_id_header), pendingTransfer.memo})));
        }
        // A missing amount shows the not_available text rather than leaving the line blank.
        if (pendingTransfer.amount != null) {
            viewHolder.amountText.setText(Html.fromHtml(String.format("%s %s %s", new Object[]{fragment.getResources().getString(R.string.amount_header), pendingTransfer.amount.getDisplayAmount(), pendingTransfer.amount.currency})));
        } else {
            viewHolder.amountText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.amount_header), fragment.getResources().getString(R.string.not_available)})));
        }
        // Multi-wire rows reuse the same TextViews for different data. Company name, total count,
        // submitted date and file id are written only when their source is non-null, so a missing
        // one leaves the earlier text in place. The amount is always written, into the
        // approvalIdText slot.
        if ((pendingTransfer instanceof WireTransfer) && pendingTransfer.limits.equals(TransferType.MULTI_WIRE_TRANSFER)) {
            if (((WireTransfer) pendingTransfer).destinationName != null) {
                viewHolder.toAccountText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.from_company_name_header), SessionManager.getInstance().getCompanyName(((WireTransfer) pendingTransfer).destinationName)})));
            }
            if (((WireTransfer) pendingTransfer).multiWireDetails.getTotalCount() != null) {
                viewHolder.fromAccountText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.label_total_count_multi_wire), ((WireTransfer) pendingTransfer).multiWireDetails.getTotalCount()})));
                viewHolder.fromAccountText.setVisibility(View.VISIBLE);
            }
            if (pendingTransfer.nextDate != null) {
                viewHolder.dateText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.submitted_date_header), DateUtils.formatDate(pendingTransfer.nextDate)})));
            }
            if (pendingTransfer.amount != null) {
                viewHolder.approvalIdText.setText(Html.fromHtml(String.format("%s %s %s", new Object[]{fragment.getResources().getString(R.string.amount_header), pendingTransfer.amount.getDisplayAmount(), pendingTransfer.amount.currency})));
            } else {
                viewHolder.approvalIdText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.amount_header), fragment.getResources().getString(R.string.not_available)})));
            }
            if (pendingTransfer.memo != null) {
                viewHolder.amountText.setText(Html.fromHtml(String.format("%s %s", new Object[]{fragment.getResources().getString(R.string.label_file_id), ((WireTransfer) pendingTransfer).memo})));
            }
        }
        // Set on every bind so it captures this bind's position and itemAction. The transfer is
        // fetched again by position when the row is tapped.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PendingTransferQueueFragment fragment = PendingTransferAdapter.this.fragment;
                PendingTransfer pending = PendingTransferAdapter.this.items.get(position);
                // The fragment's inSelectionMode decides here, not the adapter's selectionMode
                // field. In selection mode a tap marks the transfer with its bound action and
                // hands it to applyAction, while rows with NONE ignore taps.
                if (fragment.inSelectionMode) {
                    if (itemAction != TransferAction.NONE) {
                        pending.action = itemAction;
                        fragment.applyAction(pending, PendingTransferAdapter.this);
                    }
                } else if (pending instanceof WireTransfer) {
                    // Blocks the UI and shows progress before the request goes out.
                    fragment.setUiBlocked(Boolean.TRUE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    // Business-pay wires go to pdfService.downloadTransferPdf with their memo.
                    // Other wires send a PENDING_TRANSFER_DETAILS request.
                    if (pending.limits.equals(TransferType.BUSINESSPAY_TRANSFER)) {
                        fragment.pdfService.downloadTransferPdf(((WireTransfer) pending).memo, pending.limits, true, new PendingTransferPdfCallback(fragment));
                    } else {
                        PendingTransferService service = fragment.pendingTransferService;
                        PendingTransferDetailsCallback callback = new PendingTransferDetailsCallback(fragment, pending);
                        // The request is keyed by the transfer's memo and the string form of its
                        // transfer type.
                        TransferDetailRequest request = new TransferDetailRequest(pending.memo, pending.limits.toString());
                        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PENDING_TRANSFER_DETAILS, RBCGetPendingTransfersResponse.class);
                        volleyRequest.setTag("l3");
                        Context context = service.context;
                        // The request is prepared with the service's context and given its success
                        // and error listeners before addToQueue hands it over, so both are in
                        // place when the queue runs it.
                        volleyRequest.prepareRequest(request, context);
                        // Both listeners share one callback object, which holds the fragment and
                        // the tapped transfer.
                        volleyRequest.successListener = new PendingTransfersResponseListener(service, callback);
                        volleyRequest.errorListener = new PendingTransferDetailsErrorListener(service, callback);
                        VolleyManager.getInstance(context).addToQueue(volleyRequest);
                    }
                } else if (pending instanceof ChequeTransfer) {
                    fragment.setUiBlocked(Boolean.TRUE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    PaymentRequest service = fragment.paymentRequest;
                    PendingStopPaymentCallback callback = new PendingStopPaymentCallback(fragment);
                    TransferDetailRequest request = new TransferDetailRequest(pending.memo, pending.limits.toString());
                    LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.PENDING_TRANSFER_DETAILS, PendingStopPaymentsGetResponse.class);
                    volleyRequest.setTag("a5");
                    Context context = service.context;
                    volleyRequest.prepareRequest(request, context);
                    volleyRequest.successListener = new StopPaymentResponseListener(service, callback);
                    volleyRequest.errorListener = new StopPaymentErrorListener(service, callback);
                    VolleyManager.getInstance(context).addToQueue(volleyRequest);
                }
            }
        });
        // The long-click handler is attached only while selectionMode is true.
        if (selectionMode) {
            viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    PendingTransferQueueFragment fragment = PendingTransferAdapter.this.fragment;
                    PendingTransfer pending = PendingTransferAdapter.this.items.get(position);
                    // A long press does nothing once the fragment is already selecting or the row
                    // has no action. Otherwise it sets inSelectionMode, starts the action mode
                    // only if none exists yet, and applies the row's action the same way a tap in
                    // selection mode does.
                    if (!fragment.inSelectionMode && itemAction != TransferAction.NONE) {
                        fragment.inSelectionMode = true;
                        if (fragment.actionMode == null) {
                            fragment.actionMode = fragment.host.startActionMode(fragment.actionModeCallback);
                        }
                        pending.action = itemAction;
                        fragment.applyAction(pending, PendingTransferAdapter.this);
                    }
                    // Returning true consumes the long press whether or not selection started.
                    return true;
                }
            });
        }
        // Selected rows get the highlight colour. Others alternate by position: row 0 uses the
        // dark background, row 1 the light one, and row 2 the dark one again.
        if (selectedItems.contains(items.get(position))) {
            viewHolder.itemLayout.setBackgroundColor(this.fragment.getResources().getColor(R.color.selected_item));
        } else if (position % 2 == 0) {
            viewHolder.itemLayout.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_item_bg_dark));
        } else {
            viewHolder.itemLayout.setBackgroundColor(this.fragment.getResources().getColor(R.color.list_item_bg_light));
        }
        // When the user can bulk approve, rows with no action are greyed out and the method returns before
        // the normal colours below. swipeManager.bindSwipeLayout must still run on this path.
        if (itemAction == TransferAction.NONE && selectionMode) {
            SessionManager.getInstance();
            if (SessionManager.getEntitlementChecker().canBulkApprove()) {
                // This overrides both the highlight and the alternating colour, so every greyed
                // row shows the light background even when selected.
                viewHolder.itemLayout.setBackgroundColor(fragment.getResources().getColor(R.color.list_item_bg_light));
                viewHolder.statusText.setTextColor(fragment.getResources().getColor(R.color.action_none_status_color_blur));
                viewHolder.toAccountText.setTextColor(fragment.getResources().getColor(R.color.action_none_line_color_blur));
                viewHolder.fromAccountText.setTextColor(fragment.getResources().getColor(R.color.action_none_line_color_blur));
                viewHolder.dateText.setTextColor(fragment.getResources().getColor(R.color.action_none_line_color_blur));
                viewHolder.approvalIdText.setTextColor(fragment.getResources().getColor(R.color.action_none_line_color_blur));
                viewHolder.amountText.setTextColor(fragment.getResources().getColor(R.color.action_none_line_color_blur));
                swipeManager.bindSwipeLayout(holder.itemView, position);
                return;
            }
        }
        // Normal colours are set on every other path, so a recycled holder does not keep grey text
        // from a previous row.
        viewHolder.statusText.setTextColor(fragment.getResources().getColor(R.color.theme_primary_dark));
        viewHolder.toAccountText.setTextColor(fragment.getResources().getColor(R.color.body_text_2));
        viewHolder.fromAccountText.setTextColor(fragment.getResources().getColor(R.color.body_text_2));
        viewHolder.dateText.setTextColor(fragment.getResources().getColor(R.color.body_text_2));
        viewHolder.approvalIdText.setTextColor(fragment.getResources().getColor(R.color.body_text_2));
        viewHolder.amountText.setTextColor(fragment.getResources().getColor(R.color.body_text_2));
        swipeManager.bindSwipeLayout(holder.itemView, position);
    }

    /**
     * Holder for one row. swipeState records the panel state: onOpen sets OPEN, onClose sets NORMAL, and
     * some restore actions reset it to NORMAL.
     */
    public final class PendingTransferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener {
        public final TextView amountText;
        public final TextView approvalIdText;
        /**
         * Slot for approve, release or cancel, depending on the action. Its text and listener are
         * set in onBindViewHolder.
         */
        public final TextView approveActionText;
        public final TextView dateText;
        public final TextView fromAccountText;
        /**
         * Main row content, which carries the tap and long-press handlers. It is hidden for
         * ACTION_CONFIRM and shown again by the restore actions.
         */
        public final LinearLayout itemLayout;
        /**
         * Slot for reject, delete or cancel.
         */
        public final TextView rejectActionText;
        /**
         * Panel revealed from the right edge, which onStartOpen aligns.
         */
        public final RelativeLayout actionSlideOut;
        public final SwipeLayout swipeLayout;
        /**
         * Not final, since the SwipeLayout callbacks and the restore actions overwrite it.
         */
        public SwipeState swipeState;
        public final TextView toAccountText;
        public final TextView statusText;

        /**
         * Looks up every child view once per holder. The swipe listener is this holder, so onOpen
         * and onClose keep swipeState current.
         */
        public PendingTransferViewHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.status);
            toAccountText = view.findViewById(R.id.toAccount);
            fromAccountText = view.findViewById(R.id.fromAccount);
            dateText = view.findViewById(R.id.date);
            approvalIdText = view.findViewById(R.id.approvalId);
            amountText = view.findViewById(R.id.amount);
            itemLayout = view.findViewById(R.id.llPendingTransferListItem);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            // Surface clicks go to this holder's onClick, which does nothing.
            swipeLayout.getSurfaceView().setOnClickListener(this);
            swipeLayout.addSwipeListener(this);
            // The slide-out is registered as the right-edge drag target, the same edge
            // onBindViewHolder uses when it reopens an OPEN row.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.actionSlideOut));
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            actionSlideOut = view.findViewById(R.id.actionSlideOut);
            approveActionText = view.findViewById(R.id.approveActionText);
            rejectActionText = view.findViewById(R.id.rejectActionText);
            swipeState = SwipeState.NORMAL;
        }

        @Override
        public final void onStartOpen(SwipeLayout swipeLayout) {
            // Shifts the slide-out so its right edge meets the swipe layout's right edge; equal
            // edges leave the translation unchanged. With right edges of 1100 and 1080, the
            // translation becomes -20. getRight ignores translation, so repeated opens compute the
            // same value.
            if (actionSlideOut.getRight() > this.swipeLayout.getRight()) {
                actionSlideOut.setTranslationX(-(actionSlideOut.getRight() - this.swipeLayout.getRight()));
            } else if (actionSlideOut.getRight() < this.swipeLayout.getRight()) {
                actionSlideOut.setTranslationX(-(actionSlideOut.getRight() - this.swipeLayout.getRight()));
            }
        }

        @Override
        public final void onOpen(SwipeLayout swipeLayout) {
            // OPEN makes the next bind of this holder reopen the panel.
            swipeState = SwipeState.OPEN;
        }

        @Override
        public final void onUpdate(SwipeLayout updatedLayout, int leftOffset, int topOffset) {
        }

        @Override
        public final void onStartClose(SwipeLayout closingLayout) {
        }

        @Override
        public final void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel) {
        }

        @Override
        public final void onClose(SwipeLayout closedLayout) {
            // NORMAL makes the next bind show the row closed.
            swipeState = SwipeState.NORMAL;
        }

        @Override
        public final void onClick(View view) {
        }
    }

    /**
     * The three states onBindViewHolder branches on when it restores a row.
     */
    public enum SwipeState {
        NORMAL,
        OPEN,
        ACTION_CONFIRM;
    }

}
