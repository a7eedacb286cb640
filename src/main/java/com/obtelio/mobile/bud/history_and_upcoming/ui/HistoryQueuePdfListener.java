/*
 * Handles the outcome of a PDF download started from the history list. On error it gives the
 * progress helper a new error handler before reporting. On success it tries to open the returned
 * intent in another app and shows a dialog when no app can handle it. Both paths unblock the UI
 * and hide the progress bar.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import adapters.EmptyTransferAdapter;
import app.dialogs.DialogFactory;
import app.errors2.ServiceError;
import app.network.callbacks.PdfDownloadService;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

public final class HistoryQueuePdfListener implements PdfDownloadService.PdfCallback {
    public final HistoryQueueFragment fragment;

    public HistoryQueuePdfListener(HistoryQueueFragment historyQueueFragment) {
        this.fragment = historyQueueFragment;
    }

    @Override
    public final void onError(ServiceError error) {
        // The handler is replaced before handleError runs, so this error is reported through the
        // new handler.
        fragment.progressHelper.errorHandler = new EmptyTransferAdapter(fragment.getContext());
        fragment.progressHelper.handleError(error);
        String.format("Error getting BusinessPay PDF: %s", error);
        fragment.setUiBlocked(Boolean.valueOf(false));
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onIntent(Intent intent) {
        try {
            // The read grant lets the receiving app open the intent's content URI, and NO_HISTORY
            // keeps that app's screen off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                ((PostAuthMainActivity) fragment.getActivity()).sessionFileName = intent.getStringExtra("fileName");
                fragment.getActivity().startActivityForResult(intent, 4002);
            } else {
                // Throwing here sends the case where no app can handle the intent to the same
                // dialog as a failed launch.
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException e) {
            DialogFactory.showActionDialog(fragment.getActivity(), fragment.getString(R.string.estatements_noviewer_title), fragment.getString(R.string.businesspay_noviewer_body), null, fragment.getString(R.string.btn_OK)).show();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        // Runs after a launch and after either caught exception, so those paths all unblock the
        // UI.
        fragment.setUiBlocked(Boolean.valueOf(false));
        fragment.progressBar.setVisibility(View.GONE);
    }
}
