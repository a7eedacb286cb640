package app.network.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Base64;

import app.dialogs.DialogFactory;
import app.errors2.ServiceErrorMapper;
import app.root.StringUtils;
import com.android.volley.Response;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransactionDetailsFragment;
import com.obtelio.mobile.volleyws.messages.pendingtransfers.DownloadCsvResponseDTO;

/**
 * Success handler for the CSV download. It decodes the file and hands it to an external viewer.
 */
public final class CsvDownloadListener implements Response.Listener {
    public final DocumentCreateRequest owner;

    public final DocumentCreateRequest.DocumentCallback callback;

    public CsvDownloadListener(DocumentCreateRequest owner,
                               DocumentCreateRequest.DocumentCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        DownloadCsvResponseDTO response = (DownloadCsvResponseDTO) o;
        if (response != null) {
            if (response.getBlob() != null && !StringUtils.isEmpty(response.getBlob())) {
                byte[] data = Base64.decode(response.getBlob(), Base64.DEFAULT);
                // The callback keeps the bytes and opens the picker that saves them.
                this.callback.onBytesDownloaded(data);
                return;
            }
        }
        // A null response or an empty blob holds no file, so it is reported as an error.
        this.callback.onError(((ServiceErrorMapper) owner.errorParser).parseError().getMessage());
    }
}
