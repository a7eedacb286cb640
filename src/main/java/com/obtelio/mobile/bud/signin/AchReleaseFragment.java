/*
 * Screen that releases a held ACH transfer. The grid-card values the user enters arrive in
 * onSubmit, which sends a RELEASE action through PendingTransferService and then opens
 * ACHTransferConfirmationFragment with the outcome. A one-off transfer goes through
 * submitPendingAction and every other frequency through submitRecurringAction, but the two
 * callbacks handle results the same way. transferService is created in onCreate and cancelled in
 * onStop. transferInfo is shared with the callbacks, which update it before handing it to the
 * confirmation screen.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;
import com.obtelio.mobile.bud.transfers.ui.ACHTransferConfirmationFragment;

import app.payments.pending.TransferAction;
import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.transfer.model.MobileTransfer;
import app.transfer.model.TransferFrequency;
import app.transfer.model.TransferType;
import app.transfer.wire.AchTransferPresenter;
import app.network.callbacks.PendingTransferService;
import app.network.callbacks.PendingTransferService.PendingActionCallback;
import app.network.callbacks.PendingTransferService.RecurringActionCallback;

/**
 * Simple page where any PendingTransfers that have been sent to secure card are able to be
 * released
 */

@LayoutRes(R.layout.fragment_signin_entrust)
public class AchReleaseFragment extends EntrustGridCardFragment {
  /**
   * Created in onCreate; onStop cancels its outstanding requests.
   */
  public PendingTransferService transferService;
  /**
   * Must be set before onStop or onSubmit runs; both read it without a null check.
   */
  public AchTransferPresenter transferInfo;

  /**
   * The service is built once per instance, before the view exists, so onSubmit and onStop can use
   * it without a null check.
   */
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    transferService = new PendingTransferService(getContext());
  }

  /**
   * Only clears the toolbar's navigation icon; no menu items are inflated here.
   */
  @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Toolbar
    toolbar.setNavigationIcon(null);
  }

  /**
   * Each time the fragment stops, this cancels both the service's outstanding requests and the
   * presenter's loaders.
   */
  @Override public final void onStop() {
    super.onStop();
    transferService.cancel();
    transferInfo.cancelLoaders();
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    txtTitle.setText(getString(R.string.entrust_securecard_release));
  }

  /**
   * Back calls navigateBack, then opens a new PendingTransferBaseFragment, and returns true in
   * every case.
   */
  @Override public final boolean allowsBackPress() {
    navigateBack();
    navigateTo(new PendingTransferBaseFragment(), true);
    return true;
  }

  /**
   * Attempt to release a transfer from secure card for processing, then show the
   * confirmation screen with the result.
   *
   * @param error values entered by the user
   */
  @Override public final void onSubmit(final String[] error) {
    MobileTransfer transfer = transferInfo.transfer;
    // The frequency constant is compared against transfer.type, so any value not equal to ONE_OFF,
    // including null, takes the recurring path.
    boolean isRecurring = !TransferFrequency.ONE_OFF.equals(transfer.type);
    if(isRecurring) {
      // transfer.recipientName is sent as the transfer's identifier, and the entered values go in
      // as the fifth argument.
      transferService.submitRecurringAction(TransferAction.RELEASE, transfer.recipientName,
          TransferType.ACH_TRANSFER, null, error, null,
          new RecurringActionCallback() {
            @Override public void onError(ServiceError error) {
              // Only titled errors open the confirmation screen, with the server message and the
              // auto-release text joined by a blank line. For example, "Declined" becomes
              // "Declined", an empty line, then that text. Other errors go to progressHelper and
              // leave the user on this screen.
              if (error instanceof TitledServiceError) {
                BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(
                    transferInfo);
                fragment.setErrorMessage(getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
                navigateTo(fragment, true);
              } else {
                progressHelper.handleError(error);
              }
            }

            @Override public void onSuccess(String transferId) {
              // The returned id is written back through setRecipientName, so the confirmation
              // screen receives it inside transferInfo.
              transferInfo.transfer.setRecipientName(transferId);

              BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(
                  transferInfo);
              // Setting SUCCESS is what separates this path from the error path, which sets a
              // message instead.
              fragment.status = BaseConfirmationFragment.Status.SUCCESS;
              navigateTo(fragment, true);
            }
          });
    }else {
      // The one-off call takes three more null arguments than the recurring call; its callback
      // mirrors the one above.
      transferService.submitPendingAction(TransferAction.RELEASE, transfer.recipientName, TransferType.ACH_TRANSFER,
          null, error, null, null, null, new PendingActionCallback() {
            @Override public void onError(ServiceError error) {
              if (error instanceof TitledServiceError) {
                BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(
                    transferInfo);
                fragment.setErrorMessage(getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
                navigateTo(fragment, true);
              } else {
                progressHelper.handleError(error);
              }
            }

            @Override public void onSuccess(String transferId) {
              transferInfo.transfer.setRecipientName(transferId);

              BaseConfirmationFragment fragment = ACHTransferConfirmationFragment.newInstance(
                  transferInfo);
              fragment.status = BaseConfirmationFragment.Status.SUCCESS;
              navigateTo(fragment, true);
            }
          });
    }
  }
}
