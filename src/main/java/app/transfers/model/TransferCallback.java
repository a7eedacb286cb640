/*
 * Callback a transfer operation uses to report back: dismiss() closes, and handleResult passes a
 * ServiceError.
 */
package app.transfers.model;

import app.errors2.ServiceError;

public interface TransferCallback {
    void dismiss();
    void handleResult(ServiceError error);
}
