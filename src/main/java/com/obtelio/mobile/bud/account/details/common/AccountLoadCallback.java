/*
 * Receives the result of an account-details fetch for one AccountDetailsFragment. On success it
 * stores the fetched account and response on the fragment, picks a details page by product type
 * and code, sets up the help button, and binds the page. On failure it shows either an inline
 * error with a retry button or an error dialog.
 */
package com.obtelio.mobile.bud.account.details.common;

import android.view.View;

import account.AccountValue;
import account.details.AccountDetailsBankingPage;
import creditcard.CreditCardDetailsPage;
import creditline.LineOfCreditDetailsPage;
import app.transactions.AccountDetailsView;
import app.ui.flow.ErrorDialogHandler;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import homeline.HomelineDetailsPage;
import accountdetails2.AccountDetailsPagerFragment;
import accountdetails.AccountDetailsPager;
import app.network.callbacks.AccountDetailsService2;

public final class AccountLoadCallback implements AccountDetailsService2.AccountDetailsCallback{
    public final AccountDetailsFragment fragment;

    public AccountLoadCallback(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(ServiceError error) {
        // Titled errors appear inline in the error layout, where the retry button set up in
        // onViewCreated can start a new fetch.
        if (error instanceof TitledServiceError) {
            String errorM = (error.getMessage());
            fragment.progressBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.errorMessage.setText(errorM);
        } else {
            // Every other error goes through the shared progress helper as a dialog, with a fresh
            // handler bound to this fragment.
            fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
            fragment.progressHelper.showError(error);

        }
    }

    @Override
    public final void onSuccess(AccountValue response) {
        AccountDetailsFragment fragment = this.fragment;
        // Set when no page fits the account, so that an error is shown below instead of a blank
        // screen.
        boolean unmatched = false;
        // The fetched account replaces the fragment's copy, so later calls such as
        // getAccountTypeName see the server's values.
        fragment.account = response.account;
        fragment.accountResponse = response;

        AccountDetailsView detailsPage = null;
        // A null type is treated as unmatched, because switching on a null enum would throw.
        if (fragment.account.productType != null) {
            switch (fragment.account.productType) {
                case DemandDeposit:
                    fragment.imageButton.setVisibility(View.VISIBLE);
                    fragment.imageButton.setOnClickListener(new BankingHelpClickListener(this));
                    detailsPage = new AccountDetailsBankingPage(fragment);
                    break;
                case CreditAccount:
                    fragment.imageButton.setVisibility(View.VISIBLE);
                    fragment.imageButton.setOnClickListener(new AccountHelpClickListener(this));
                    detailsPage = new CreditCardDetailsPage(fragment);
                    break;
                case LoanAccount:
                case LineOfCredit:
                case MortgageAccount:
                    // "RCL" and "RCLSEC" get the line-of-credit page with no help button;
                    // "PerLineCred" gets the pager plus loan help; all other codes get the pager
                    // alone.
                    if(fragment.account.productCode.equals("RCL") || fragment.account.productCode.equals("RCLSEC")){
                        detailsPage = new LineOfCreditDetailsPage(fragment);
                    }else if(fragment.account.productCode.equals("PerLineCred")){
                        fragment.imageButton.setVisibility(View.VISIBLE);
                        fragment.imageButton.setOnClickListener(new LoanHelpClickListener(this));
                        detailsPage = new AccountDetailsPager(fragment);
                    }else{
                        detailsPage = new AccountDetailsPager(fragment);
                    }
                    break;
                case InvestmentAccount:
                    detailsPage = new AccountDetailsPagerFragment(fragment);
                    break;
                case HomelineAccount:
                    detailsPage = new HomelineDetailsPage(fragment);
                    break;
                default:
                    unmatched = true;
            }
        } else {
            unmatched = true;
        }

        // The page is bound to the header first, then laid out into the main container with the
        // full response, then refreshed.
        if (detailsPage != null) {
            fragment.progressBar.setVisibility(View.GONE);
            detailsPage.bindAccount(fragment.detailsView, fragment.account);
            detailsPage.setupLayout(fragment.mainContainer, fragment.accountResponse);
            detailsPage.refresh();
        }

        // Because detailsPage stays null in every unmatched case, exactly one of these two
        // branches runs after a response.
        if (unmatched) {
            ServiceError unknownError = new ServiceError("Unknown response gathering account details");
            fragment.progressBar.setVisibility(View.GONE);
            fragment.progressHelper.errorHandler = new ErrorDialogHandler(fragment.getContext(), fragment);
            fragment.progressHelper.showError(unknownError);
        }
    }
}
