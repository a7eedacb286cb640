/*
 * Gets a transfer's PDF receipt and hands the caller an intent that opens it in a PDF viewer.
 * downloadTransferPdf first looks for a file already saved under the app's shared files folder. If
 * none is found, it requests the transfer details with the PDF flag set, pulls the Base64 PDF out
 * of either the pending or the history response shape, and passes it to savePdf, which writes the
 * file and builds the view intent with buildViewIntent. Every failure reaches the caller as a
 * ServiceError through PdfCallback.onError.
 */
package app.network.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.businesspay.BusinessPayDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryResponseDTO;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.TransferHistoryResponseDataDTO;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.PendingTransferResponseData;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.RBCGetPendingTransfersResponse;
import com.obtelio.mobile.volleyws.messages.transferDetail.TransferDetailRequest;

import account.details.Utils2;
import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.root.StringUtils;
import app.transfer.model.TransferType;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PdfDownloadService extends BaseRequest {
    @Override
    public final String getTag() { return "c1"; }

    public PdfDownloadService(Context context) {
        super(context);
    }

    public void downloadTransferPdf(final String transferId, TransferType type, final boolean isPending, final PdfCallback callback) {
        // The file name comes only from the transfer id, so the pending and history forms of one
        // transfer share a name.
        final String fileName = String.format("Example_BusinessPay_%s", transferId);

        File fileToView = new File(new File(context.getFilesDir(), "shared"),
                Utils2.concat(fileName, ".pdf"));

        boolean fileExists = false;

        // A SecurityException here is treated as a missing file, so the PDF is downloaded instead.
        try {
            fileExists = fileToView.exists();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // An existing file is opened without any network call.
        if(fileExists) {
            callback.onIntent(buildViewIntent(fileToView));
        } else {

            TransferDetailRequest transferDetailRequest = new TransferDetailRequest(transferId, type.toString(),
                    true); //Request PDF

            LorveriaVolleyRequest request;
            // Both cases call the same operation; only the class the response is parsed into
            // differs, and the success listener casts to the matching type.
            if(isPending) {
                request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF, RBCGetPendingTransfersResponse.class);
            } else {
                request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.DOWNLOAD_PENDING_TRANSFER_AND_HISTORY_DETAILS_PDF,
                        TransferHistoryResponseDTO.class);
            }

            request.setTag("c1");
            request.prepareRequest(transferDetailRequest, context);

            request.successListener = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // Each branch returns after saving; a missing transfer, missing details or
                    // empty PDF data falls through to a "No PDF data in response" error.
                    if (isPending) {
                        RBCGetPendingTransfersResponse transferResponse = (RBCGetPendingTransfersResponse) response;
                        PendingTransferResponseData transfers = transferResponse.getTransfers();
                        if (transfers != null && transfers.getBusinessPayTransferDetails() != null && !StringUtils.isEmpty(transfers.getBusinessPayTransferDetails().getPdfData())) {
                            savePdf(PdfDownloadService.this, fileName, callback, transfers.getBusinessPayTransferDetails().getPdfData());
                            return;
                        }
                    } else {
                        TransferHistoryResponseDTO transferHistoryResponseDTO = (TransferHistoryResponseDTO) response;
                        TransferHistoryResponseDataDTO transfer = transferHistoryResponseDTO.transfer;
                        if (transfer != null) {
                            BusinessPayDTO businessPayTransferDetails = transfer.businessPayTransferDetails;
                            if (businessPayTransferDetails != null && !StringUtils.isEmpty(businessPayTransferDetails.getPdfData())) {
                                savePdf(PdfDownloadService.this, fileName, callback,
                                        transfer.businessPayTransferDetails.getPdfData());
                                return;
                            }
                        }
                    }
                    callback.onError(((ServiceErrorMapper) errorParser).mapVolleyError(new VolleyError("No PDF data in response")));
                }
            };
            request.errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                    String.format("Error retrieving transfer details: %s", error);
                    callback.onError(serviceError);
                }
            };

            VolleyManager.getInstance(context).addToQueue(request);
        }
    }

    /**
     * Decodes the Base64 text and copies it into the shared PDF file in 1024-byte chunks; for
     * example, 2,500 bytes take reads of 1024, 1024 and 452 before read returns -1. Any exception,
     * including bad Base64 or a write failure, ends in onError with the exception wrapped in a
     * VolleyError.
     */
    public static void savePdf(PdfDownloadService theService, String theFileName,
                         PdfCallback theCallBack, String thePdfData) {
        try {
            byte[] pdfBuffer = Base64.decode(thePdfData, Base64.DEFAULT);
            InputStream inputStream = new ByteArrayInputStream(pdfBuffer);
            BufferedOutputStream outputStream = null;
            // The shared files helper is created on first use, before its pdfFile lookup.
            if (app.files.SharedFiles.instance == null) {
                app.files.SharedFiles.instance = new app.files.SharedFiles();
            }
            File pdfFile = app.files.SharedFiles.pdfFile(theService.context,
                    theFileName);

            try {
                outputStream = new BufferedOutputStream(new FileOutputStream(
                        pdfFile));
            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
            }

            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                pdfFile.delete();
                throw ex;
            }

            // Viewing of PDF
            Intent viewIntent = theService.buildViewIntent(pdfFile);
            theCallBack.onIntent(viewIntent);
        } catch (Exception theE) {
            theE.getMessage();
            theE.printStackTrace();
            theCallBack.onError(((ServiceErrorMapper) theService.errorParser).mapVolleyError(new VolleyError(theE)));
        }
    }

    /**
     * Wraps the file in a content URI from the app's FileProvider, built on the application
     * context, and sets that URI both as the data with the PDF type and as the stream extra.
     */
    public Intent buildViewIntent( File theFileToView ) {
        Context tempContext = context.getApplicationContext();
        String tempAuthorities = "com.obtelio.mobile.android.fileprovider";
        Uri pdfUri = FileProvider.getUriForFile( tempContext, tempAuthorities,
                theFileToView
        );

        Intent viewIntent = new Intent( Intent.ACTION_VIEW );
        viewIntent.setDataAndType( pdfUri, "application/pdf" );
        viewIntent.putExtra( Intent.EXTRA_STREAM, pdfUri );
        return viewIntent;
    }

    /**
     * onIntent receives a ready-to-start view intent; onError receives a mapped error.
     */
    public interface PdfCallback {
        void onIntent(Intent intent);
        void onError(ServiceError err);
    }
}
