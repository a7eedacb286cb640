/*
 * Backs an offer card list holding one offer string and an optional selection listener. Each bound
 * row's continue button gets an OfferClickListener that carries this adapter and the row position.
 * On a click, that listener reads the offer and the listener back from this adapter.
 */
package com.obtelio.mobile.bud.account.summary;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

import account.details.Utils2;

import java.util.ArrayList;

/**
 * An adapter for handling the offers displayed in a card.
 */
public final class OffersAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> offers = new ArrayList<>();
    public final OfferSelectionListener listener;

    /**
     * The interface has no methods; OfferClickListener casts whatever implements it to
     * AccountSummaryFragment, so only that fragment works here.
     */
    public interface OfferSelectionListener {
    }


    public OffersAdapter(String offer, OfferSelectionListener offerSelectionListener) {
        this.offers.add(offer);
        this.listener = offerSelectionListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same credit card offer layout, whatever the viewType is.
        return new OfferViewHolder((RelativeLayout) Utils2.inflateView(viewGroup, R.layout.row_credit_card_offer, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;

        // A new listener is set on each bind, so a recycled holder always reports the position it
        // is currently bound to.
        offerViewHolder.continueButton.setOnClickListener(new OfferClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.offers.size();
    }

    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final Button continueButton;

        public OfferViewHolder(RelativeLayout relativeLayout) {
            super(relativeLayout);
            this.continueButton = relativeLayout.findViewById(R.id.continue_btn);
        }
    }
}
