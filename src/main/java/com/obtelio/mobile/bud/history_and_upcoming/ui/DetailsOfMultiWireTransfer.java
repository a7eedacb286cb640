/*
 * Shows one scheduled multi-wire transfer as grouped label/value rows in an expandable list and,
 * for released transfers, lets the user download a report. onCreate restores the transfer and
 * makes sure an UpcomingTransferManager exists. onViewCreated builds three sections from the
 * transfer's fields and hands them to ExpandableDetailsAdapter. Tapping the report control runs
 * DownloadClickListener, which on older Android versions checks storage permission before
 * downloadReport queues the network request. The request's callback stores the returned bytes in
 * fileBytes, and onActivityResult later writes them to the document the user picked under request
 * code 6005. The transfer field must be non-null, with a non-null status, by the time
 * onViewCreated runs.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ViewReportResponseDTO;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.DownloadCsvRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import ui.expandable.DetailSection;
import ui.expandable.ExpandableDetailsAdapter;
import app.annotation.LayoutRes;
import app.network.callbacks.DocumentCreateRequest;
import app.network.callbacks.PdfReportResponseListener;
import app.network.callbacks.TransferDetailsErrorListener;
import app.errors2.ServiceError;
import app.config.PropertyTree;
import ui.expandable.DetailItem;
import app.endpoint.EndpointFactory;
import history.transfers.UpcomingTransferManager;
import permissions.PermissionHelper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.confirmation.ConfirmationRow;
import app.session.SessionManager;
import app.transfers.model.ScheduledTransfer;
import app.transfers.model.TransferStatus;
import app.root.StringUtils;
import adapters.EmptyTransferAdapter;

@LayoutRes(R.layout.fragment_expandablelist_details)
public class DetailsOfMultiWireTransfer extends BaseFragment{

    @BindView(R.id.lvExp)
    ExpandableListView expListView;
    /**
     * Sections in display order; onViewCreated rebuilds this list each time the view is created.
     */
    public ArrayList<DetailItem> groups;
    /**
     * The transfer being shown, read by onViewCreated and downloadReport; it survives recreation
     * through the bundle key "transfer".
     */
    public ScheduledTransfer transfer;
    /** Set once the view is destroyed, so late callbacks can tell the screen is gone. */
    public boolean isDestroyed;
    /**
     * Kept if assigned before onCreate, otherwise created there; refreshed when the view is
     * destroyed.
     */
    public UpcomingTransferManager upcomingTransferManager;
    /**
     * Report bytes from the latest successful response; null until onViewPdfResponse runs, and
     * written out unchanged in onActivityResult.
     */
    public byte[] fileBytes;

    /**
     * Index of the first group, which is always expanded.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * The fragment framework recreates fragments through a no-argument constructor, so state has
     * to come back through onCreate instead of constructor arguments.
     */
    public DetailsOfMultiWireTransfer() {//Do not delete: Default Constructor
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other request codes and cancelled results are ignored; the chosen document's Uri arrives
        // in the intent data.
        if (requestCode == 6005 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                // A persistable grant keeps read and write access to this Uri beyond the current
                // activity instance.
                requireActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Try-with-resources closes the stream even when the write throws.
                try (OutputStream outputStream = requireActivity().getContentResolver().openOutputStream(uri)) {
                    if (outputStream != null) {
                        outputStream.write(fileBytes);
                        outputStream.close();
                        Toast.makeText(getContext(), getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment reads the transfer back; a fresh instance relies on the field
        // having been assigned from outside.
        if (savedInstanceState != null) {
            transfer = (ScheduledTransfer) savedInstanceState.getSerializable("transfer");
        }

        if (upcomingTransferManager == null) {
            upcomingTransferManager = new UpcomingTransferManager();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // use this to save any state between orientations
        outState.putSerializable("transfer", transfer);
    }

    /**
     * Attached to the adapter only for RELEASED transfers.
     */
    public final class DownloadClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
            // From Android 11 (API R) on, the download starts without asking for
            // WRITE_EXTERNAL_STORAGE; on older versions the permission is checked first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                downloadReport();
            } else {
                if (PermissionHelper.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadReport();
                } else {
                    String rationale = getString(R.string.rationale_storage);
                    // This branch only asks for the permission; downloadReport is not called here,
                    // so the download does not start on this tap.
                    PermissionHelper.requestPermission(baseActivity, rationale, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
    }
}

    /**
     * Blocks the UI and shows the spinner, then queues a MULTI_WIRE_PDF request built from
     * transfer.description and "BulkWire". The success and error listeners forward to the same
     * DocumentResultCallback, which undoes the blocking.
     */
    public final void downloadReport() {
        setUiBlocked(Boolean.TRUE);
        baseActivity.showLoadingSpinner();
        Context context = getContext();
        DocumentCreateRequest
                mDocumentCreateRequest = new DocumentCreateRequest(context);

        DocumentCreateRequest.DocumentResultCallback documentResultCallback = new DocumentCreateRequest.DocumentResultCallback() {
        @Override
            public void onDocumentProcessed(Boolean result) {
                // Success and failure both just restore the UI. The isFinishing check avoids
                // touching an activity that is closing.
                if (result) {
                    if (!baseActivity.isFinishing()) {
                        baseActivity.fadeOutSpinner();
                        setUiBlocked(Boolean.FALSE);
                    }
                } else {
                    if (!baseActivity.isFinishing()) {
                        baseActivity.fadeOutSpinner();
                        setUiBlocked(Boolean.FALSE);
                    }
                }
            }

            @Override
            public void onViewPdfResponse(byte[] fileDetails) {
                // Kept on the fragment so onActivityResult can write the bytes once the user has
                // picked a destination.
                fileBytes = fileDetails;
            }

            @Override
            public void onError(ServiceError error) {
                // On error the UI is unblocked and progressHelper reports the error; nothing
                // happens if the activity is finishing.
                if (!baseActivity.isFinishing()) {
                    setUiBlocked(Boolean.FALSE);
                    baseActivity.fadeOutSpinner();
                    progressHelper.handleError(error);
                }
            }
        };

        DownloadCsvRequest downloadCsvRequest = new DownloadCsvRequest(transfer.description, "BulkWire");
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.MULTI_WIRE_PDF, ViewReportResponseDTO.class);
        // A Volley tag groups requests so they can be cancelled together by tag.
        request.setTag("b1");
        request.prepareRequest(downloadCsvRequest, context);
        request.successListener = new PdfReportResponseListener(mDocumentCreateRequest, documentResultCallback);
        request.errorListener = new TransferDetailsErrorListener(mDocumentCreateRequest, documentResultCallback);
        // Returns right away; the callbacks run later, when the response arrives.
        VolleyManager.getInstance(context).addToQueue(request);
}

    @Override
    public final void onDestroyView() {
        // Set before the superclass tears the view down, so callbacks arriving afterwards can see
        // that the screen is gone.
        isDestroyed = true;
        if (upcomingTransferManager != null) {
            upcomingTransferManager.refresh();
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        // Error handling for this screen goes through EmptyTransferAdapter, replacing whatever
        // handler progressHelper had.
        progressHelper.errorHandler = new EmptyTransferAdapter(getContext());
        setToolbarTitleText(getString(R.string.transfer_details));
        ArrayList<Object> detailRows;
        DetailSection section;

        // look up the disabled-state properties of transfer form items
        PropertyTree config = SessionManager.getInstance().config;
        config.getBoolean("personal_transfer.form.FREQUENCY.disabled");
        config.getBoolean("personal_transfer.form.BANK_CODE.disabled");
        config.getBoolean("personal_transfer.form.TRANSFER_MEMO.disabled");

        /*
            Transfer information display section
         */
        groups = new ArrayList<>();

        // Transfer details row
        section = new DetailSection();
        section.title = "";
        detailRows = new ArrayList<>();
        detailRows.add(ConfirmationRow.create(getString(R.string.multi_wire_name), transfer.transferId));
        // The company name is resolved through the session from the transfer's ownerName.
        detailRows.add(ConfirmationRow.create(getString(R.string.from_company_name), SessionManager.getInstance().getCompanyName(transfer.ownerName)));
        // Joins the display amount and the currency with a space, so "100.00" and "CAD" give
        // "100.00 CAD".
        detailRows.add(ConfirmationRow.create(getString(R.string.move_money_amount), String.format("%s %s", transfer.amount.getDisplayAmount(), transfer.amount.currency)));
        detailRows.add(ConfirmationRow.create(getString(R.string.total_wires), transfer.multiWireDetails.getTotalCount()));

        if (transfer.submittedDate != null)
            detailRows.add(ConfirmationRow.create(getString(R.string.submitted_date), transfer.submittedDate));

        String statusLbl = getString(R.string.status);
        String statusTxt;
        // Maps the status to a label; AWAITING_RELEASE and APPROVED share one label, and any
        // status not listed falls to unknown_status. Switching on a null enum throws
        // NullPointerException.
        switch (transfer.status) {
            case ENTERED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.awaiting_approval));
                break;
            case MEMOPOSTED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.memo_posted));
                break;
            case AWAITING_RELEASE:
            case APPROVED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.awaiting_release));
                break;
            case RELEASED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.released));
                break;
            case COMPLETED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.history_status_completed));
                break;
            case CANCELED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.history_status_cancelled));
                break;
            case REJECTED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.history_status_rejected));
                break;
            case FAILED:
                statusTxt = String.format("%s", Application.instance.getString(R.string.history_status_failed));
                break;
            default:
                statusTxt = String.format("%s", Application.instance.getString(R.string.unknown_status));
        }
        detailRows.add(ConfirmationRow.create(statusLbl, statusTxt));
        // The memo row appears only when payeeName is non-empty.
        if (!StringUtils.isEmpty(transfer.payeeName))
            detailRows.add(ConfirmationRow.create(getString(R.string.memo_rbc), transfer.payeeName));
        section.items = detailRows;
        groups.add(section);

        // transfer information row
        section = new DetailSection();
        section.title = getString(R.string.additional_information);
        detailRows = new ArrayList<>();
            // The created-by and created-date rows are always present, falling back to the
            // not_available text.
            if (transfer.createdBy != null) {
                detailRows.add(ConfirmationRow.create(getString(R.string.created_by), transfer.createdBy));
            } else {
                detailRows.add(ConfirmationRow.create(getString(R.string.created_by), getString(R.string.not_available)));
            }

            if (transfer.submittedDate != null) {
                detailRows.add(ConfirmationRow.create(getString(R.string.created_date), transfer.submittedDate));
            } else {
                detailRows.add(ConfirmationRow.create(getString(R.string.created_date), getString(R.string.not_available)));
            }

            // From here on each row appears only when its field is non-null, in this fixed order.
            if (transfer.approvalNote != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_by1), transfer.approvalNote));
            if (transfer.submittedDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_date1), transfer.submittedDate));
            if (transfer.submittedBy != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_by2), transfer.submittedBy));
            if (transfer.cancelDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_date2), transfer.cancelDate));
            if (transfer.cancelledBy != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_by3), transfer.cancelledBy));
            if (transfer.deletedDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_date3), transfer.deletedDate));
            if (transfer.deletedBy != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.rejected_by), transfer.deletedBy));
            if (transfer.completedDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.rejected_date), transfer.completedDate));
            if (transfer.completedBy != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.rejected_reason), transfer.completedBy));
            if (transfer.failureReason != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.cancelled_by), transfer.failureReason));
            if (transfer.processedDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.cancelled_date), transfer.processedDate));

            if (transfer.lastModifiedBy != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.last_modified_by), transfer.lastModifiedBy));
            if (transfer.lastModifiedDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.last_modified_date), transfer.lastModifiedDate));
            if (transfer.approvedBy != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_by), transfer.approvedBy));
            if (transfer.approvedDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.approved_date), transfer.approvedDate));
            if (transfer.releasedBy != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.released_by), transfer.releasedBy));
            if (transfer.releasedDate != null)
                detailRows.add(ConfirmationRow.create(getString(R.string.released_date), transfer.releasedDate));
            // The approval id row needs both description and referenceNumber to pass
            // isNonZeroValue.
            if (isNonZeroValue(transfer.description) && isNonZeroValue(transfer.referenceNumber))
                detailRows.add(ConfirmationRow.create(getString(R.string.approval_id), transfer.referenceNumber));
        section.items = detailRows;
        groups.add(section);

        // Empty row
        section = new DetailSection();
        section.title = "";
        detailRows = new ArrayList<>();
        // The third section holds a single empty row, and as the last group it is expanded below.
        detailRows.add(ConfirmationRow.empty());
        section.items = detailRows;
        groups.add(section);

        // Adapter and listener
        ExpandableDetailsAdapter listAdapter = new ExpandableDetailsAdapter(getContext(), groups);
        // Only released transfers get the report download action; equals on a null status would
        // throw.
        if (transfer.status.equals(TransferStatus.RELEASED)) {
            listAdapter.viewReportListener = new DownloadClickListener();
            listAdapter.viewReportEnabled = Boolean.TRUE;
        }
        expListView.setAdapter(listAdapter);

        // Expand first and last groups
        expListView.expandGroup(DEFAULT_INDEX);
        // With three sections, getGroupCount() - 1 is 2, the empty-row section, so the additional
        // information section starts collapsed.
        expListView.expandGroup(listAdapter.getGroupCount() - 1);

    }

}
