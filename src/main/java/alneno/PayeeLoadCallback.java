/*
 * Handles the result of loading the payee list for the host fragment. An error sets
 * countryHasNoBillers, shows the error and reports null payees. A non-empty list turns on
 * selectMode and is reported at once, while an empty list first starts a biller search whose
 * PayeeRefreshCallback reports it afterwards.
 */
package alneno;

import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;

import app.errors2.ServiceError;
import app.network.callbacks.PayeeService.PayeeListCallback;
import app.ui.flow.ErrorDialogHandler;

import java.util.ArrayList;

public final class PayeeLoadCallback implements PayeeListCallback {
  public final AlneNoFragment fragment;

  public PayeeLoadCallback(AlneNoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(ServiceError error) {

      fragment.countryHasNoBillers = true;

    // The dialog handler is installed before showError, so this error is shown through it.
    fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
    fragment.progressHelper.showError(error);

    fragment.onPayeesLoaded(null);
  }

  @Override
  public void onPayeeList(ArrayList list) {
      fragment.countryHasNoBillers = false;
    if (list.isEmpty())
      fragment.billerRepository.searchBillers(new PayeeRefreshCallback(this, list));
    else {
      fragment.selectMode = true;
      fragment.onPayeesLoaded(list);
    }
  }
}
