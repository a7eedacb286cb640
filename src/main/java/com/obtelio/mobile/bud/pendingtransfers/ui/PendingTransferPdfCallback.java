/*
 * Opens a downloaded PDF in an external viewer, or shows a dialog when no app can open it. On
 * success the file name is stored on the host activity, and the viewer is started for a result.
 * Service errors go to the queue's progress helper. Every path ends by unblocking the UI and
 * hiding the progress bar.
 */
package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.dialogs.DialogFactory;
import app.network.callbacks.PdfDownloadService;
import app.errors2.ServiceError;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

import adapters.EmptyTransferAdapter;

public final class PendingTransferPdfCallback implements PdfDownloadService.PdfCallback {
  public final PendingTransferQueueFragment fragment;

  public PendingTransferPdfCallback(PendingTransferQueueFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onIntent(Intent intent) {
    try {
      // Read permission on the intent's URI lets the viewer app open a file it does not own.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // No-history keeps the viewer off the back stack once the user leaves it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      // A null result means no installed app handles the intent; throwing sends that case to the
      // same dialog as a failed start.
      if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
        ((PostAuthMainActivity) fragment.getActivity()).sessionFileName = intent.getStringExtra("fileName");
        fragment.getActivity().startActivityForResult(intent, 4002);
      } else {
        throw new ActivityNotFoundException();
      }
    } catch (ActivityNotFoundException ans) {
      // The dialog passes null where a second action would go, leaving OK as its one button.
      DialogFactory.showActionDialog(
          fragment.getActivity(),
          fragment.getString(R.string.estatements_noviewer_title),
          fragment.getString(R.string.businesspay_noviewer_body),
          null,
          fragment.getString(R.string.btn_OK)
      ).show();
    } catch (NullPointerException nep) {
      // getActivity returns null once the fragment is detached; the trace is printed and the UI is
      // still unblocked below.
      nep.printStackTrace();
    }
    // Runs after both the try block and any caught exception, so the UI is unblocked whether or
    // not a viewer opened.
    fragment.setUiBlocked(false);
    fragment.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onError(ServiceError error) {
    fragment.progressHelper.errorHandler = new EmptyTransferAdapter(fragment.getContext());
    fragment.progressHelper.handleError(error);
    String.format("Error getting BusinessPay PDF: %s", error);
    fragment.setUiBlocked(false);
    fragment.progressBar.setVisibility(View.GONE);
  }
}
