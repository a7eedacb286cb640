/*
 * Settings screen for biometric sign-in that builds a four-row list: details, remember-me, a
 * device-level row and a registration switch. setBiometricsEnabled(true) generates a new key,
 * sends its public key and a device-bound hash to the server, and leaves
 * BiometricsRegisterCallback to store the resulting entry. setBiometricsEnabled(false) marks the
 * user inactive without a request. Arguments are read in onCreate, while the list is built in
 * onViewCreated using the view model from initViewModels.
 */
package com.obtelio.mobile.bud.biometrics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.biometric.BiometricManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.LayoutRes;

import app.biometrics.signin.BiometricKeyManager;
import app.biometrics.signin.BiometricPrefs;
import app.biometrics.signin.BiometricRow;
import app.biometrics.signin.BiometricRowAdapter;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DeviceHashUtils;

import java.util.ArrayList;
import java.util.UUID;

import app.biometrics.AccountStatus;

import app.network.callbacks.BiometricRegistrationRequest;

import app.verification.Account;
import app.verification.QuestionStore;

@LayoutRes(R.layout.fragment_biometrics_registration)
public class BiometricsRegistrationFragment extends BaseFragment {

    public ArrayList items;
    public BiometricRowAdapter adapter;
    public BiometricKeyManager biometricsStore;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_bar_layout)
    LinearLayout mProgressBarLinearLayout;
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    public QuestionStore viewModel;
    /**
     * Alias of the key generated in setBiometricsEnabled; the registration callback reads it when
     * storing the entry, so it must be set before the request is sent.
     */
    public String keyAlias;
    public String userId;
    public boolean loggedInWithNickName;


    @Override
    public void initViewModels() {
        super.initViewModels();
        viewModel = getViewModel(QuestionStore.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            loggedInWithNickName = getArguments().getBoolean("userLoggedInWithNickName");
        }
    }

    public void setBiometricsEnabled(boolean isEnabled) {
        if (isEnabled) {
            // A random tag identifies this request and becomes the entry's alias on success.
            String requestTag = UUID.randomUUID().toString();
            this.keyAlias = BiometricKeyManager.getInstance(getContext()).generateKey();
            String pubKey = BiometricKeyManager.getInstance(getContext()).getPublicKeyBase64(keyAlias);
            // The public key is sent together with its hash combined with the device id.
            String pubKeyHash = DeviceHashUtils.hashWithDeviceId(getContext(), pubKey);
            BiometricRegistrationRequest request = new BiometricRegistrationRequest(getContext());
            // The progress overlay is shown here and hidden by either callback outcome.
            mProgressBarLinearLayout.setVisibility(View.VISIBLE);
            request.registerBiometrics(requestTag, pubKey, pubKeyHash,
                    new BiometricsRegisterCallback(this, requestTag));
        } else {
            // Disabling sends no request here; only the stored status for this user changes.
            biometricsStore.setStatus(userId, AccountStatus.INACTIVE);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.biometrics_title));

        items = new ArrayList();
        biometricsStore = BiometricKeyManager.getInstance(getContext());
        items.add(new BiometricRow(getString(R.string.biometrics_offer_details)));

        // A user who signed in by nickname always gets this row checked; otherwise it depends on
        // whether the stored identity matches the user for the last account.
        boolean checked = loggedInWithNickName ? true : biometricsStore.hasMatchingIdentity(userId, viewModel, Account.fromInteger(sessionViewModel.getLastEntity()));
        items.add(new BiometricRow(getString(R.string.biometrics_use_remember_me), checked, false, getString(R.string.biometrics_sign_out_now), 50));

        // The third row depends on device state: a locked device gets the locked row, otherwise
        // the enable-on-device row, enabled only when canAuthenticate returns BIOMETRIC_SUCCESS.
        if (BiometricPrefs.isLockedOnDevice(getContext())) {
            boolean unlocked = !BiometricPrefs.isLockedOnDevice(getContext());
            items.add(new BiometricRow(getString(R.string.biometrics_locked_at_device_level), false, unlocked, "", 52));
        } else {
            boolean enabled = biometricsStore.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
            items.add(new BiometricRow(getString(R.string.enable_biometrics_on_device_title), false, enabled, getString(R.string.enable_biometrics_on_device), 51));
        }

        biometricsStore.hasEntry(userId);
        // The switch starts in the state stored for this user.
        items.add(new BiometricRow(getString(R.string.biometrics_registration_switch), biometricsStore.isActive(userId)));

        adapter = new BiometricRowAdapter(this, items);
        recyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Fixed size tells the recycler view its own size does not change with its contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);

    }

}
