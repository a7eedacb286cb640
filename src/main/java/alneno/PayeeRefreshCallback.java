/*
 * Finishes an empty payee load after a biller search. Success stores the results as payee
 * candidates and turns selectMode on only when there are some, while failure shows the error. Both
 * paths then report the original payee list to the fragment.
 */
package alneno;

import app.errors2.ServiceError;
import app.network.callbacks.BillerSearchService.BillerSearchCallback;

import java.util.ArrayList;
import java.util.List;

public final class PayeeRefreshCallback implements BillerSearchCallback
{
  public final PayeeLoadCallback owner;
  public final List payees;

  public PayeeRefreshCallback(PayeeLoadCallback payeeLoadCallback, ArrayList payees)
  {
    owner = payeeLoadCallback;
    this.payees = payees;
  }

  @Override
  public void onError(ServiceError error)
  {
    owner.fragment.progressHelper.showError(error);
    owner.fragment.onPayeesLoaded(payees);
  }

  @Override
  public void onSuccess(ArrayList result)
  {
    owner.fragment.payeeCandidates = result;
    owner.fragment.selectMode = !result.isEmpty();
    owner.fragment.onPayeesLoaded(payees);
  }
}
