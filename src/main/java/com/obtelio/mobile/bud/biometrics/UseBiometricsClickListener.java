/*
 * Click listener for the use-biometrics button that forwards each click to
 * BiometricsOfferFragment.useBiometrics; the debouncing base class drops rapid repeat clicks.
 */
package com.obtelio.mobile.bud.biometrics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UseBiometricsClickListener extends DebouncingOnClickListener {
    public final BiometricsOfferFragment fragment;

    public UseBiometricsClickListener(BiometricsOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.useBiometrics();
    }
}
