/*
 * Finishes a wire transfer after the verification step, for a pending-action result, with the same
 * outcomes as the recurring variant. Success writes the returned string into the held record's
 * memo and shows a SUCCESS confirmation. A TitledServiceError shows the confirmation screen with
 * an incomplete title, the error message and an auto-release note. Other errors clear the sign-in
 * button's loading state and go to the progress helper.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.transfer.model.MobileTransferRecord;

public final class WireTransferAuthResultCallback implements PendingTransferService.PendingActionCallback {

  public final PvqFragmentWireTransfer fragment;
  /**
   * The transfer record whose memo is set from the success data.
   */
  public final MobileTransferRecord callback;


  public WireTransferAuthResultCallback(PvqFragmentWireTransfer pvqFragmentWireTransfer, MobileTransferRecord transferRecord) {
    fragment = pvqFragmentWireTransfer;
    callback = transferRecord;
  }

  @Override
  public void onSuccess(String data) {
    callback.setMemo(data);

    BaseConfirmationFragment successFragment = WireTransferConfirmationFragment.createForTransfer(fragment.pvqPresenter);
    successFragment.status = BaseConfirmationFragment.Status.SUCCESS;
    fragment.navigateTo(successFragment, true);
  }

  @Override
  public void onError(ServiceError serviceError) {
    if (serviceError instanceof TitledServiceError) {
      BaseConfirmationFragment failureFragment = WireTransferConfirmationFragment.createForTransfer(fragment.pvqPresenter);
      // Example: a message "X" gives a body of "X", a blank line, then the auto-release text.
      failureFragment.setErrorMessage(fragment.getString(R.string.send_money_incomplete), serviceError.getMessage() + "\n\n" + fragment.getString(R.string.send_money_autorelease_error));
      fragment.navigateTo(failureFragment, true);
    } else {
      // The loading state is cleared so the user can retry on this screen after the error is
      // handled.
      fragment.setLoading(false, fragment.btnSignIn);
      fragment.progressHelper.handleError(serviceError);
    }
  }
}
