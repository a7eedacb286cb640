package app.network.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import app.errors2.ServiceError;

public final class DocumentCreateRequest extends BaseRequest {

    public DocumentCreateRequest(final Context context) {
        super(context);
    }

    /**
     * Builds a create-document picker intent that suggests a name and type, and starts in
     * Downloads. The picker returns only the chosen document, so the caller keeps the bytes to
     * write into it.
     */
    public static Intent createDocumentIntent(final String fileName, final String mimeType) {

        // Points the picker at the public Downloads folder through the external storage documents
        // provider.
        final Uri pickerInitialUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + Environment.DIRECTORY_DOWNLOADS);

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

        // Limits the picker to documents that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TITLE, fileName);

        // The initial location is only a hint, and the picker may start elsewhere.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);

        return intent;
    }

    @Override
    public String getTag() {
        return "b1";
    }

    /**
     * Receives the bytes of a downloaded document, or the text of the error that stopped it.
     */
    public interface DocumentCallback {
        void onBytesDownloaded(byte[] bytes);

        void onError(String error);
    }

    /**
     * Receives a downloaded report's bytes and whether it was processed, or the error that stopped
     * it.
     */
    public interface DocumentResultCallback {
        void onDocumentProcessed(Boolean result);

        void onViewPdfResponse(byte[] fileDetails);

        void onError(ServiceError error);
    }

}
