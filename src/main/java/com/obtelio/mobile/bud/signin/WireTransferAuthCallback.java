/*
 * Finishes a wire transfer after the verification step, for a recurring-action result. On success
 * it stores the returned string as the memo of the held transfer record and opens a wire
 * confirmation screen marked SUCCESS. A TitledServiceError opens the same confirmation screen with
 * an incomplete title and an explanatory body. Any other error stops the loading state on the
 * sign-in button and hands the error to the progress helper.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.common.BaseConfirmationFragment;
import com.obtelio.mobile.bud.transfers.ui.WireTransferConfirmationFragment;

import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.network.callbacks.PendingTransferService;
import app.transfer.model.MobileTransferRecord;

public final class WireTransferAuthCallback implements PendingTransferService.RecurringActionCallback {

  public final PvqFragmentWireTransfer fragment;
  /**
   * The transfer record that receives the success data as its memo.
   */
  public final MobileTransferRecord callback;


  public WireTransferAuthCallback(PvqFragmentWireTransfer pvqFragmentWireTransfer, MobileTransferRecord transferRecord) {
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
      // Example: an error message "X" produces the body "X", a blank line, then the auto-release
      // text.
      failureFragment.setErrorMessage(fragment.getString(R.string.send_money_incomplete), serviceError.getMessage() + "\n\n" + fragment.getString(R.string.send_money_autorelease_error));
      fragment.navigateTo(failureFragment, true);
    } else {
      // Errors without a title keep the user on this screen, so the button must leave its loading
      // state before the error is shown.
      fragment.setLoading(false, fragment.btnSignIn);
      fragment.progressHelper.handleError(serviceError);
    }
  }
}
