/*
 * Downloads a URL through Volley as raw bytes, saves the result as a file in Downloads and toasts
 * the outcome. run() shows the fragment's loading bar and queues a ByteArrayRequest, and either
 * listener hides the bar again. On success the bytes are written under a timestamped name and
 * registered with DownloadManager. On Android Q and later the file is also copied into
 * MediaStore's Downloads collection. Each failure branch toasts its own message and returns before
 * the success toast. The file extension and the MIME subtype both come from the fragment's
 * downloadFormat.
 */
package com.obtelio.mobile.bud.common;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import app.lorveria.volley.ByteArrayRequest;
import app.lorveria.volley.VolleyManager;
import app.transfer.templates.ApplicationHolder;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DownloadWebDataTask implements Runnable {
    public final DefaultWebViewFragment fragment;
    public final String url;

    public DownloadWebDataTask(DefaultWebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }


    @Override
    public void run() {
        fragment.loadingBar.setVisibility(View.VISIBLE);
        Response.Listener<byte[]> responseListener = new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                fragment.loadingBar.setVisibility(View.GONE);
                ApplicationHolder holder = new ApplicationHolder();
                // The bytes become a String in the platform default charset, and the
                // OutputStreamWriter below encodes with that same default when writing the file.
                String dataAsString = new String(response);
                Context ctx = holder.application;
                String toastMsg;

                String format = fragment.downloadFormat;
                File file;
                // When external storage is not mounted, nothing is written and only the no-access
                // toast at the end is shown.
                boolean mExternalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

                if (!mExternalStorageAvailable) {
                    toastMsg = ctx.getString(R.string.ds_no_access_downloads);
                } else {
                    DateFormat dateFormat = DateFormat.getDateTimeInstance();
                    // getDateTimeInstance usually returns a SimpleDateFormat, which gets the
                    // compact pattern. Any other implementation would put its own locale format
                    // into the file name.
                    if (dateFormat instanceof SimpleDateFormat) {
                        SimpleDateFormat simpleFormat = (SimpleDateFormat) dateFormat;
                        simpleFormat.applyPattern("yyyyMMdd_HHmmss");
                    }
                    // For a downloadFormat of csv, the name is the fixed prefix, eight date
                    // digits, an underscore, six time digits and .csv.
                    String fileName = "RBC_" + dateFormat.format(new Date()) + "." + format;

                    // From Q on, the file goes to the app-specific Downloads directory, which
                    // needs no storage permission. Earlier versions write straight to the shared
                    // public Downloads directory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                    file = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    } else {
                            file = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS), fileName);
                    }

                    try {
                        // createNewFile returns false when the name already exists. The name
                        // changes only once per second, so a second download within the same
                        // second gets the not-created toast and stops.
                        if (file.createNewFile()) {
                            FileOutputStream fos = new FileOutputStream(file);
                            OutputStreamWriter out = new OutputStreamWriter(fos);
                            out.append(dataAsString);
                            out.close();
                            fos.close();
                        } else {
                            toastMsg = ctx.getString(R.string.ds_file_not_created);
                            Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (IOException e) {
                        toastMsg = ctx.getString(R.string.ds_problem_process);
                        Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // In addCompletedDownload, the first true lets the media scanner index the
                    // file and the last true shows a completion notification.
                    DownloadManager dlManager = (DownloadManager) ctx.getSystemService(android.app.Activity.DOWNLOAD_SERVICE);
                    // The MIME type is "application/" plus downloadFormat. The length passed is the
                    // byte length of the written file.
                    dlManager.addCompletedDownload(fileName, ctx.getString(R.string.ds_downloaded_data),
                            true, "application/" + format, file.getPath(), file.length(), true);
                    // On Q and later the app-specific file is outside the shared Downloads, so a
                    // second copy is inserted into MediaStore.Downloads with the same name and
                    // MIME type under the Downloads relative path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentResolver contentResolver = ctx.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/" + format);
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                            try {
                                InputStream iS = new FileInputStream(file);
                                OutputStream oS = contentResolver.openOutputStream(uri);
                                // The copy runs in 4096-byte chunks, so a 10000-byte file goes
                                // over as 4096, 4096 and 1808 bytes.
                                byte[] bS = new byte[1024 * 4];
                                int readbS;
                                while ((readbS = iS.read(bS)) != -1) {
                                    oS.write(bS, 0, readbS);
                                }
                                oS.close();
                                iS.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                toastMsg = ctx.getString(R.string.ds_problem_process);
                                Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            new File(uri.getPath());
                    }
                    // Reached after a successful write and registration. The failure paths above
                    // either returned or, for unmounted storage, set their own message.
                    toastMsg = ctx.getString(R.string.ds_dl_your_data);
                }
                Toast.makeText(fragment.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including HTTP failures, hides the bar and shows the generic
                // problem toast; the error message itself is not displayed.
                fragment.loadingBar.setVisibility(View.GONE);
                error.getMessage();
                Toast.makeText(fragment.getContext(), R.string.ds_problem_process, Toast.LENGTH_SHORT).show();
            }
        };
        Request<?> webContentRequest = new ByteArrayRequest(url, responseListener, errorListener);
        // Volley requests can be cancelled by tag, and this groups them under the fragment's
        // simple class name.
        webContentRequest.setTag(DefaultWebViewFragment.class.getSimpleName());
        VolleyManager.getInstance(fragment.getContext()).addToQueue(webContentRequest);
    }
}
