/*
 * Receives the exchange-rate lookup result for a personal transfer form. It writes the rate text,
 * the converted amount and the estimate flag into that fragment, then shows its summary. Both
 * outcomes hide the activity spinner first; only success unblocks the UI.
 */
package app.movemoney.confirm;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;

import account.Account;
import app.errors2.ServiceError;
import app.network.callbacks.ExchangeRateService;
import app.payments.pending.Money;
import app.transfer.model.AmountHolder;

public final class PersonalTransferCallback implements ExchangeRateService.ExchangeRateSuccessCallback {
    public final PersonalTransferFragment fragment;

    public PersonalTransferCallback(PersonalTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ServiceError error) {
        PersonalTransferFragment transferFragment = fragment;
        transferFragment.baseActivity.fadeOutSpinner();

        // On error both texts become the not-applicable string and the rate is not marked as
        // estimated, but the summary is still shown.
        transferFragment.estimatedRate = transferFragment.getString(R.string.not_applicable);
        transferFragment.convertedAmount = transferFragment.getString(R.string.not_applicable);
        transferFragment.rateEstimated = false;
        transferFragment.showTransferSummary();
    }

    @Override
    public final void onSuccess(AmountHolder response) {
        PersonalTransferFragment transferFragment = fragment;
        transferFragment.baseActivity.fadeOutSpinner();

        Money money = response.amount;
        String toCurrency = response.currency;
        // Uses the label of whichever account the selected currency does not match: if the
        // selection equals the to-account label, the from-account label is used.
        String fromCurrency = transferFragment.getSelectedCurrency().equals(((Account) transferFragment.toAccount).label) ?
                transferFragment.fromAccount.label :
                ((Account) transferFragment.toAccount).label;
        // For example, selected USD, response currency text 1.35 and other label CAD give "1 USD =
        // 1.35 CAD".
        String estimatedRate = "1 " + transferFragment.getSelectedCurrency() + " = " + toCurrency + " " + fromCurrency;
        String convertedAmount = money.getDisplayAmount() + " " + fromCurrency;

        transferFragment.estimatedRate = estimatedRate;
        transferFragment.convertedAmount = convertedAmount;
        // The estimate flag follows the response's locked field.
        transferFragment.rateEstimated = response.locked;

        transferFragment.setUiBlocked(Boolean.FALSE);
        transferFragment.showTransferSummary();
    }
}
