package app.network.callbacks;

import app.root.StringUtils;
import app.payments.pending.Money;
import app.session.SessionManager;
import app.transfer.model.TransferCategory;
import app.transfer.model.StringHolder;
import app.transfer.wire.SecurityResponseCallback;
import app.transfer.wire.TransferCodesCallback;
import app.transfer.wire.WireTransferState;
import com.android.volley.Response;
import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;
import com.obtelio.mobile.volleyws.messages.wiretransfers.DominionSecurityDetailDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.DominionSecurityResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the transfer currencies, applies the default bank and amount, and
 * hands the CAD and USD security details to the dominion transfer screen.
 */
public final class DominionSecurityListener implements Response.Listener<DominionSecurityResponseDTO> {
    public final KeyedCache manager;
    public final KeyedCache.Marker callback;

    public DominionSecurityListener(final KeyedCache keyedCache, final SecurityResponseCallback callback) {
        manager = keyedCache;
        this.callback = callback;
    }

    @Override
    public void onResponse(final DominionSecurityResponseDTO response) {
        final ArrayList<StringHolder> currencies;
        final DominionSecurityDetailDTO cadResponse;
        final DominionSecurityDetailDTO usdResponse;
        final List<String> responseList;
        final WireTransferState transferState;
        final TransferCodesCallback transferCodesCallback;
        final WireTransferState state;
        final String defaultBankCode;
        final DominionTransferFragment fragment;

        final String tag = manager.requestName;
        String.format("Received dominion security details: %s", " response");

        responseList = response.transferCurrencies.currency;

        currencies = new ArrayList<>();

        // A null or empty currency list stores an empty list, and the state is still marked
        // ready.
        if (responseList != null && !responseList.isEmpty()) {
            for (final String tempString : responseList) {
                currencies.add(new StringHolder(tempString));
            }
        }

        cadResponse = response.getCad();
        usdResponse = response.getUsd();

        // state and transferState below both come from transferCodesCallback.owner, so they
        // refer to the same state object.
        transferCodesCallback = ((SecurityResponseCallback) this.callback).owner.owner;
        state = transferCodesCallback.owner;
        state.ready = true;
        state.currencies = currencies;

        // The default bank code comes from app config. An empty or missing value skips
        // preselection.
        defaultBankCode = SessionManager.getInstance().config.getString("wire_transfer.defaults.bank_code");
        final boolean noDefaultBank = StringUtils.isEmpty(defaultBankCode);
        transferState = transferCodesCallback.owner;

        // Preselect the configured default bank when none is selected yet.
        if (!noDefaultBank) {
            final WireTransferState currentState = transferState;
            // An existing bank selection is never overwritten.
            if (currentState.transfer.bankCode == null) {
                for (final TransferCategory bank : currentState.banks) {
                    // Matching is case-insensitive. If several banks match, the last one in the
                    // list wins.
                    if (bank.code.equalsIgnoreCase(defaultBankCode)) {
                        transferState.transfer.setBankCode(bank);
                    }
                }
            }
        }

        // A blank Money is set when there is no amount, so later view updates see a non-null
        // amount.
        if (transferState.transfer.amount == null) {
            final Money emptyAmount = new Money("", "");
            transferState.transfer.setAmount(emptyAmount);
        }

        // Both detail sets are stored on the fragment, but CAD is shown first. The currency spinner
        // flag is cleared only after the views are updated.
        fragment = ((DominionTransferFragment.ErrorCallback) transferCodesCallback.listener).fragment;
        fragment.savedSecurityDetail = cadResponse;
        fragment.securityDetail = usdResponse;
        fragment.applySecurityDetail(cadResponse);
        fragment.populateForm();
        fragment.hideCurrencySpinner = false;
    }
}
