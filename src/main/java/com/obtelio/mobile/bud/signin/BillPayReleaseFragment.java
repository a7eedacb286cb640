/*
 * Screen that releases a held bill payment. onSubmit sends a RELEASE action with the user's
 * grid-card values through PendingTransferService, then opens PayBillConfirmationFragment with the
 * result. The flagged field of billPayInfo selects the recurring call, otherwise the pending one
 * is used, and both paths handle errors and success the same way. billPayInfo and payeeList are
 * shared with the callbacks and passed to the confirmation screen; success first replaces
 * billPayInfo.reference with the returned id.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.pendingtransfers.ui.PendingTransferBaseFragment;

import java.util.List;

import app.payments.pending.TransferAction;
import app.annotation.LayoutRes;
import app.confirmation.ConfirmationRow;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.transfer.model.BeneficiaryTransfer;
import app.transfer.model.TransferType;
import app.billpay.PayBillConfirmationFragment;
import app.network.callbacks.PendingTransferService;
import app.network.callbacks.PendingTransferService.PendingActionCallback;
import app.network.callbacks.PendingTransferService.RecurringActionCallback;

@LayoutRes(R.layout.fragment_signin_entrust)
public class BillPayReleaseFragment extends EntrustGridCardFragment {
  /**
   * Created in onCreate; onStop cancels its outstanding requests.
   */
  public PendingTransferService transferService;

  /**
   * Rows passed to PayBillConfirmationFragment along with billPayInfo, on both the success and the
   * error path.
   */
  public List<ConfirmationRow> payeeList;
  /**
   * The payment being released. onSubmit reads it without a null check, so it must be set before
   * submit. Its reference is sent as the identifier and is overwritten on success.
   */
  public BeneficiaryTransfer billPayInfo;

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
   * Cancels the service's outstanding requests each time the fragment stops.
   */
  @Override public final void onStop() {
    super.onStop();
    transferService.cancel();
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
  @Override public final void onSubmit(String[] error) {
    // A true flagged value selects submitRecurringAction; when it is false, the one-off
    // submitPendingAction path below runs.
    if(billPayInfo.flagged) {
      transferService.submitRecurringAction(TransferAction.RELEASE, billPayInfo.reference,
          TransferType.BILLPAY_TRANSFER, null, error, null,
          new RecurringActionCallback() {
            @Override public void onError(ServiceError error) {
              // Only titled errors open the confirmation screen, with the server message and the
              // auto-release text joined by a blank line. Other errors go to progressHelper and
              // leave the user on this screen.
              if (error instanceof TitledServiceError) {
                BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(
                    billPayInfo, payeeList);
                fragment.setErrorMessage(getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
                navigateTo(fragment, true);
              } else {
                progressHelper.handleError(error);
              }
            }

            @Override public void onSuccess(String transferId) {
              // The reference is overwritten with the returned id before the confirmation screen
              // is built from billPayInfo.
              billPayInfo.reference = transferId;

              BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(
                  billPayInfo, payeeList);
              fragment.status = BaseConfirmationFragment.Status.SUCCESS;
              navigateTo(fragment, true);
            }
          });
    }
    else {
      // The pending call takes three extra null arguments; its callback matches the recurring one
      // above.
      transferService.submitPendingAction(TransferAction.RELEASE, billPayInfo.reference, TransferType.BILLPAY_TRANSFER,
          null, error, null, null, null, new PendingActionCallback() {
            @Override public void onError(ServiceError error) {
              if (error instanceof TitledServiceError) {
                BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(
                    billPayInfo, payeeList);
                fragment.setErrorMessage(getString(R.string.send_money_incomplete),
                    error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
                navigateTo(fragment, true);
              } else {
                progressHelper.handleError(error);
              }
            }

            @Override public void onSuccess(String transferId) {
              billPayInfo.reference = transferId;

              BaseConfirmationFragment fragment = PayBillConfirmationFragment.newInstance(
                  billPayInfo, payeeList);
              fragment.status = BaseConfirmationFragment.Status.SUCCESS;
              navigateTo(fragment, true);
            }
          });
    }
  }
}
