/*
 * Receives the outcome of a payee delete for the payee list screen. Success resets the empty-panel
 * texts, removes the selected payee through the adapter and shows a toast; an error goes to the
 * fragment's progress helper. Both paths then recompute the list or empty view from the fragment's
 * payees and refresh the adapter.
 */
package com.obtelio.mobile.bud.manage_payees;

import android.widget.Toast;

import app.errors2.ServiceError;

import app.network.callbacks.PayeeService;

public final class PayeeOperationCallback implements PayeeService.PayeeDeleteCallback {
    public final AlneNoFragment fragment;

    public PayeeOperationCallback(AlneNoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onError(ServiceError error) {
        AlneNoFragment fragment = this.fragment;
        fragment.progressHelper.handleError(error);
        fragment.updateListVisibility(fragment.payees.isEmpty());
        fragment.payeeAdapter.notifyDatasetChanged();
    }

    @Override
    public final void onSuccess() {
        AlneNoFragment fragment = this.fragment;
        fragment.txtNoPayees.setText(fragment.getResources().getString(com.obtelio.mobile.android.R.string.manage_payees_no_payees));
        fragment.txtAddNewPayee.setText(fragment.getResources().getString(com.obtelio.mobile.android.R.string.manage_payees_add_payee));
        // Removes fragment.selectedPayee, so that field must hold the deleted payee when this
        // runs.
        fragment.payeeAdapter.removePayee(fragment.selectedPayee);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(com.obtelio.mobile.android.R.string.manage_payees_payee_deleted), Toast.LENGTH_LONG).show();
        fragment.updateListVisibility(fragment.payees.isEmpty());
        fragment.payeeAdapter.notifyDatasetChanged();
    }
}
