/*
 * Saves a downloaded e-statement PDF to a local file and hands the caller an intent to view it.
 * onResponse receives the raw bytes and names the file from the query's account number and the
 * statement ID. It creates the file through SharedFiles, gets a content URI from FileProvider and
 * copies the bytes into the file. After a successful copy the VIEW intent goes to onDownloaded,
 * and a copy error goes to onError.
 */
package app.network.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.files.SharedFiles;
import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.bud.estatements.ui.ViewEstatementFragment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import estatement.EstatementQuery;

public final class EstatementDownloader implements Response.Listener {
    public final ContextService presenter;
    public final EstatementQuery estatementQuery;
    public final String statementId;
    public final ViewEstatementFragment.DownloadTask.DownloadCallback callback;

    /**
     * statementId is used only to build the file name.
     */
    public EstatementDownloader(ContextService estatementsPresenter, EstatementQuery estatementQuery, String statementId, ViewEstatementFragment.DownloadTask.DownloadCallback downloadCallback) {
        this.presenter = estatementsPresenter;
        this.estatementQuery = estatementQuery;
        this.statementId = statementId;
        this.callback = downloadCallback;
    }

    @Override
    public final void onResponse(Object o) {
        byte[] bites = (byte[])o;
        BaseRequest estatementsPresenter = this.presenter;

        new HashMap();

        try {
            InputStream bs = new ByteArrayInputStream(bites);
            // The file name joins the query's account number and the statement ID; for example,
            // account number 1234 and statement ID 55 give estatement-1234-55.
            if (bites != null) {
                // write the downloaded bytes to a local file that a PDF viewer can open
                String fileName = String.format("estatement-%s-%s", estatementQuery.account.accountNumber, this.statementId);

                // SharedFiles.instance is created on first use and reused after that.
                if (SharedFiles.instance == null) {
                    SharedFiles.instance = new SharedFiles();
                }
                SharedFiles helper = SharedFiles.instance;
                Context context = estatementsPresenter.context;
                File file = SharedFiles.pdfFile(context, fileName);
                // The authority must match a FileProvider declared by the app, and the file must
                // lie inside its configured paths. Otherwise getUriForFile throws, and the outer
                // catch only prints the exception.
                Uri uri = FileProvider.getUriForFile(estatementsPresenter.context.getApplicationContext(), "com.obtelio.mobile.android.fileprovider", file);
                BufferedOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                }catch (FileNotFoundException e) { e.printStackTrace();}

                // Copies in 1024-byte chunks until read returns -1. IO errors are printed, and the
                // intent below is not delivered; the error goes to the callback.
                byte[] b = new byte[1024];
                int read;
                try {
                    while ((read = bs.read(b)) != -1) {
                        fileOutputStream.write(b, 0, read);
                    }
                    fileOutputStream.flush();
                } catch (IOException e) { e.printStackTrace(); callback.onError(new VolleyError(e)); return; }
                finally {
                    // The streams are closed even after an error. An exception from close reaches
                    // the outer catch, which only prints it, so neither callback method is called
                    // in that case.
                    fileOutputStream.close();
                    bs.close();
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri,"application/pdf");
                // The URI is set both as the intent's data, with the PDF type, and as
                // EXTRA_STREAM.
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                callback.onDownloaded(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
