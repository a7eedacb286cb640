/*
 * Decodes the Base64 PDF payload of a report response and gives the bytes to the document
 * callback. A null response, or a null or empty payload, triggers no callback at all, so the
 * caller hears nothing in those cases.
 */
package app.network.callbacks;

import android.content.Intent;
import android.util.Base64;

import com.android.volley.Response;
import com.obtelio.mobile.bud.history_and_upcoming.ui.DetailsOfMultiWireTransfer;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.ViewReportResponseDTO;
import app.root.StringUtils;

public final class PdfReportResponseListener implements Response.Listener<ViewReportResponseDTO> {

    public final DocumentCreateRequest                        reportService;
    public final DocumentCreateRequest.DocumentResultCallback callback;

    public PdfReportResponseListener(DocumentCreateRequest reportService, DocumentCreateRequest.DocumentResultCallback callback) {

        this.reportService = reportService;
        this.callback = callback;
    }

    @Override
    public void onResponse(ViewReportResponseDTO pdfProcessResponseDTO) {

        if (pdfProcessResponseDTO != null) {
            if (pdfProcessResponseDTO.getPDFData() != null && !StringUtils.isEmpty(pdfProcessResponseDTO.getPDFData())) {

                // Base64.DEFAULT tolerates line breaks in the encoded text, but malformed input
                // makes decode throw IllegalArgumentException, which is not caught here.
                final byte[] sanePdfData = Base64.decode(pdfProcessResponseDTO.getPDFData(), Base64.DEFAULT);
                callback.onViewPdfResponse(sanePdfData);
                // The PDF bytes are delivered before the processed flag, so the callback already
                // holds the data when it learns processing succeeded.
                callback.onDocumentProcessed(true);
            }
        }
    }
}
