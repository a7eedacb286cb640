package app.network.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Base64;

import app.dialogs.DialogFactory;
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

    public final DocumentCreateRequest.CsvListener callback;

    public CsvDownloadListener(DocumentCreateRequest owner,
                               PendingTransactionDetailsFragment.CsvCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        DownloadCsvResponseDTO response = (DownloadCsvResponseDTO) o;
        if (response != null) {
            // A null response or empty blob does nothing at all: the UI stays blocked and progress
            // stays visible.
            if (response.getBlob() != null && !StringUtils.isEmpty(response.getBlob())) {
                // Flag 0 is Base64.DEFAULT.
                byte[] data = Base64.decode(response.getBlob(), 0);
                Intent intent = DocumentCreateRequest.createDocumentIntent(response.getFileName(), "text/csv", data);
                PendingTransactionDetailsFragment.CsvCallback callback = (PendingTransactionDetailsFragment.CsvCallback) this.callback;
                Boolean blockedB = Boolean.FALSE;
                PendingTransactionDetailsFragment frag = callback.fragment;
                // The UI is unblocked and progress dismissed before the viewer launches, so they
                // are cleared even if it fails.
                frag.setUiBlocked(blockedB);
                frag.baseActivity.dismissProgress();
                try {
                    // The decoded bytes are read back from the intent's "fileBytes" extra and kept
                    // on the fragment.
                    frag.csvData = intent.getByteArrayExtra("fileBytes");
                    frag.startActivityForResult(intent, 5005);


                } catch (ActivityNotFoundException e) {
                    String title = frag.getString(R.string.estatements_noviewer_title);
                    String message = frag.getString(R.string.businesspay_noviewer_body);
                    String ok = frag.getString(R.string.btn_OK);
                    DialogFactory.showActionDialog(frag.getActivity(), title, message, null, ok).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
