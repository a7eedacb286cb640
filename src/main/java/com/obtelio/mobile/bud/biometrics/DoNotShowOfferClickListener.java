/*
 * Click listener for the do-not-show-again text that forwards each click to
 * BiometricsOfferFragment.doNotShowOffer; the debouncing base class drops rapid repeat clicks.
 */
package com.obtelio.mobile.bud.biometrics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoNotShowOfferClickListener extends DebouncingOnClickListener {
    public final BiometricsOfferFragment fragment;

    public DoNotShowOfferClickListener(BiometricsOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.doNotShowOffer();
    }
}
