/*
 * Success listener for C2C template actions. It copies the template ID from the server's response
 * into the TransferSummary that was submitted and passes that same summary to the callback's
 * onSuccess.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.C2CTransferTemplateData;
import com.obtelio.mobile.volleyws.messages.c2ctransfertemplates.ProcessC2CTransferTemplateResponse;

import app.transfer.model.TransferSummary;

public final class TemplateIdUpdater implements Response.Listener {
    public final TransferSummary summary;
    public final C2CTransferTemplateService.TemplateCallback callback;

    public TemplateIdUpdater(TransferSummary transferSummary, C2CTransferTemplateService.TemplateCallback callback) {
        this.summary = transferSummary;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object object) {
        C2CTransferTemplateData c2CTransferTemplateData =
                ((ProcessC2CTransferTemplateResponse) object).getC2CTransferTemplate();
        TransferSummary summary = this.summary;

        // When the response carries no template data, the summary keeps its previous transferId,
        // and onSuccess is still called.
        if (c2CTransferTemplateData != null) {
            summary.transferId = c2CTransferTemplateData.getTemplateId();
        }

        this.callback.onSuccess(summary);
    }
}
