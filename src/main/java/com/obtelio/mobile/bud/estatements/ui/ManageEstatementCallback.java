/*
 * Handles a service error on the manage e-statement screen by routing it through the fragment's
 * progress helper, refreshing the view and setting the retry text.
 */
package com.obtelio.mobile.bud.estatements.ui;

import app.errors2.ServiceError;
import app.network.callbacks.ContextService;

import com.obtelio.mobile.android.R;

import adapters.EmptyTransferAdapter;

public final class ManageEstatementCallback implements ContextService.ErrorListener {
  public final ManageEstatementFragment fragment;

  public ManageEstatementCallback(ManageEstatementFragment fragment) {
    this.fragment = fragment;
  }

  public final void onError(ServiceError error) {
    ManageEstatementFragment fragment = this.fragment;
    // Assigned before handleError is called, replacing any handler set earlier.
    fragment.progressHelper.errorHandler = new EmptyTransferAdapter(fragment.getContext());
    fragment.progressHelper.handleError(error);
    fragment.updateView();
    fragment.tryAgaintxt.setText(fragment.getString(R.string.ERROR_999));
  }
}
