/*
 * Turns an exchange-rate reply into two display lines on the C2C draft, a rate line in
 * destinationCountry and a fee line in sourceCurrency, with confirmed taken from the reply's
 * locked flag, then shows the confirmation. On error both lines become the not-applicable text,
 * confirmed is false, and the confirmation is still shown.
 */
package app.transfer.wire;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.transfers.ui.C2CTransferFragment;

import app.errors2.ServiceError;
import app.network.callbacks.ExchangeRateService;
import app.payments.pending.Money;
import app.transfer.model.AmountHolder;
import app.transfer.model.TransferDraft;
import app.transfers.forms.TransferFragmentHolder;

public final class C2cRateCallback implements ExchangeRateService.ExchangeRateSuccessCallback {

    public final C2cTransferPresenter.C2cLoadHolder holder;

    /**
     * The field is typed C2cLoadHolder, so TransferFragmentHolder must implement it; both handlers
     * cast back to reach the fragment.
     */
    public C2cRateCallback(TransferFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(ServiceError error) {
        C2CTransferFragment frag = ((TransferFragmentHolder) holder).fragment;
        frag.formState.transfer.destinationCountry = frag.getResources().getString(R.string.not_applicable);
        frag.formState.transfer.sourceCurrency = frag.getResources().getString(R.string.not_applicable);
        frag.formState.transfer.confirmed = false;
        frag.showConfirmation();
    }

    @Override
    public void onSuccess(AmountHolder rate) {
        C2CTransferFragment frag = ((TransferFragmentHolder) holder).fragment;
        frag.pendingText = rate.currency;
        Money amount = rate.amount;
        TransferDraft transfer = frag.formState.transfer;
        String suffixCurrency = transfer.carrier;
        String accountCurrency = transfer.sourceAccount.label;
        // The suffix is the draft's carrier unless the selected currency differs from the
        // account's label, and then it is the account's currency, e.g. USD selected on a CAD
        // account gives a fee line like "2.50 CAD".
        if (!C2CTransferFragment.getSelectedCurrency(frag).equals(accountCurrency)) {
            suffixCurrency = accountCurrency;
        }

        // pendingText first holds the raw rate, then the full line, e.g. "1 USD = 1.35 CAD".
        frag.pendingText = "1 " + C2CTransferFragment.getSelectedCurrency(frag) + " = " + frag.pendingText + " " + suffixCurrency;
        String fee = amount.getDisplayAmount() + " " + suffixCurrency;
        boolean locked = rate.locked;
        TransferDraft target = frag.formState.transfer;
        target.destinationCountry = frag.pendingText;
        target.sourceCurrency = fee;
        target.confirmed = locked;

        frag.setUiBlocked(false);
        frag.showConfirmation();
    }
}
