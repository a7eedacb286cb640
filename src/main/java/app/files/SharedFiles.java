package app.files;

import android.content.Context;

import java.io.File;

/**
 * The app's "shared" folder under the files directory, which the file provider exposes: it holds
 * downloaded PDFs (transfer details, e-statements) for a viewer app, and is emptied on sign-out.
 */
public final class SharedFiles {

    /** Name of the folder under Context.getFilesDir(). */
    public static final String FOLDER = "shared";

    /** The shared instance, created by the first caller that needs it. */
    public static SharedFiles instance;

    /**
     * The PDF file for fileName in the shared folder (fileName + ".pdf"), creating the folder if
     * needed. This is the file PdfDownloadService looks for before it downloads again.
     */
    public static File pdfFile(Context context, String fileName) {
        File folder = new File(context.getFilesDir(), FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName + ".pdf");
    }

    /**
     * Deletes everything inside folder, sub folders included; the folder itself stays. Nothing
     * happens when it does not exist.
     */
    public static void deleteContents(File folder) {
        File[] entries = folder.listFiles(new AcceptAllFileFilter());
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            if (entry.isDirectory()) {
                deleteContents(entry);
            }
            entry.delete();
        }
    }
}
