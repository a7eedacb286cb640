/*
 * Handles the server response to a biometric registration sent by BiometricsRegistrationFragment.
 * Both outcomes hide the progress overlay; success stores an active entry in the saved biometrics
 * map, and failure passes the error to the fragment's progress helper.
 */
package com.obtelio.mobile.bud.biometrics;

import android.view.View;

import app.biometrics.signin.BiometricPrefs;

import com.obtelio.mobile.bud.common.DeviceHashUtils;

import app.errors2.ServiceError;

import java.util.HashMap;

import app.biometrics.AccountStatus;
import app.biometrics.BiometricsEntry;

import app.network.callbacks.BiometricRegistrationRequest;

public final class BiometricsRegisterCallback implements BiometricRegistrationRequest.BiometricRegistrationCallback {
    public final BiometricsRegistrationFragment fragment;
    /**
     * The request tag sent with the registration, stored as the entry's alias.
     */
    public final String alias;

    public BiometricsRegisterCallback(BiometricsRegistrationFragment fragment, String alias) {
        this.fragment = fragment;
        this.alias = alias;
    }

    @Override
    public void onSuccess() {
        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);
        HashMap<String, BiometricsEntry> map = BiometricPrefs.loadSavedMap(fragment.getContext());
        if (map == null) {
            map = new HashMap<>();
        }

        // Keyed by the user id hashed with the device id, the entry records the current time in
        // milliseconds as text and the key alias the fragment generated before sending; any
        // earlier entry for the user is replaced.
        map.put(DeviceHashUtils.hashWithDeviceId(fragment.getContext(), fragment.userId), new BiometricsEntry(this.alias, String.valueOf(System.currentTimeMillis()), AccountStatus.ACTIVE.toString(), fragment.keyAlias));
        BiometricPrefs.saveMap(fragment.getContext(), map);
    }

    @Override
    public void onError(ServiceError response) {
        fragment.mProgressBarLinearLayout.setVisibility(View.GONE);
        fragment.progressHelper.handleError(response);
    }

}
