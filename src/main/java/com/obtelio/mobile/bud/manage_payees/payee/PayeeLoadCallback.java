/*
 * Delivers the biller search result to PayeeAddSearchFragment. On success it stores the list and
 * lets showPayees render it. On error it shows the message and undoes the loading state, showing
 * the list and unblocking the UI.
 */
package com.obtelio.mobile.bud.manage_payees.payee;

import android.view.View;

import java.util.ArrayList;

import app.errors2.ServiceError;
import app.network.callbacks.BillerSearchService;
import app.transfer.model.Biller;

public final class PayeeLoadCallback implements BillerSearchService.BillerSearchCallback {
    public final PayeeAddSearchFragment fragment;

    public PayeeLoadCallback(PayeeAddSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<Biller> billers) {
        this.fragment.billers = billers;
        this.fragment.showPayees();
    }

    @Override
    public void onError(ServiceError error) {
        PayeeAddSearchFragment fragment = this.fragment;
        fragment.progressHelper.showError(error);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.setUiBlocked(false);
    }
}
