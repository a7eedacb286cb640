/*
 * Screen that offers biometric sign-in to a user. onCreate reads the user name and nickname flag
 * from the arguments, and onViewCreated asks the QuestionStore view model to look up a question
 * for the last account and user. Two click handlers then either record a do-not-show flag for this
 * user or open the registration screen. The flag lives in a saved map keyed by the user name
 * hashed with the device id, the same map the registration callback writes to after enrolment.
 */
package com.obtelio.mobile.bud.biometrics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.annotation.LayoutRes;

import app.biometrics.signin.BiometricKeyManager;
import app.biometrics.signin.BiometricPrefs;

import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DeviceHashUtils;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

import java.util.HashMap;

import app.biometrics.BiometricsEntry;

import app.verification.Account;
import app.verification.QuestionStore;

@LayoutRes(R.layout.fragment_biometrics_offer)
public class BiometricsOfferFragment extends BaseFragment {

    /**
     * Set from the mUserName argument; after device-id hashing it keys this user's biometrics
     * entry, and it is passed on as userId to registration.
     */
    public String userName;
    public boolean loggedInWithNickName;
    public QuestionStore viewModel;

    @Override
    public void initViewModels() {
        super.initViewModels();
        viewModel = getViewModel(QuestionStore.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userName = getArguments().getString("mUserName");
            loggedInWithNickName = getArguments().getBoolean("userLoggedInWithNickName");
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Account account = Account.fromInteger(sessionViewModel.getLastEntity());
        // An account id passed in the arguments takes precedence; without it the session's last
        // user is used for the lookup.
        String accountId = getArguments().getString("SignInSectionFragment:BUNDLE_KEY_ACCOUNT_ID");
        viewModel.findQuestion(
                account,
                accountId == null ? sessionViewModel.getLastUser() : accountId
        );
    }

    @OnClick(R.id.textview_do_not_show_again)
    public void doNotShowOffer() {
        // Showing the dialog stores nothing; the saving happens in the ActionCallback's run.
        Dialog dialog = DialogFactory.showTouchAwareDialog(getContext(),
                getString(R.string.are_you_sure),
                getString(R.string.do_not_show_again_dialog_message),
                null,
                new ActionCallback() {
                    @Override
                    public void run() {
                        BiometricKeyManager keyManager = BiometricKeyManager.getInstance(getContext());
                        Context context = keyManager.context;
                        // Mark this user's entry so the offer is not shown again
                        HashMap<String, BiometricsEntry> map = BiometricPrefs.loadSavedMap(context);
                        // Three cases end in one saved map: an existing entry gets its flag set in
                        // place, a missing entry is added, and with no saved map at all a new map
                        // holding just this entry is created.
                        if (map != null) {
                            BiometricsEntry entry = map.get(DeviceHashUtils.hashWithDeviceId(context, userName));
                            if (entry != null) {
                                entry.doNotShow = true;
                            } else {
                                BiometricsEntry newEntry = new BiometricsEntry();
                                newEntry.doNotShow = true;
                                map.put(DeviceHashUtils.hashWithDeviceId(context, userName), newEntry);
                            }
                            // Saved in both branches because the entry was only changed in memory.
                            BiometricPrefs.saveMap(context, map);
                        } else {
                            HashMap<String, BiometricsEntry> newMap = new HashMap<>();
                            BiometricsEntry entry = new BiometricsEntry();
                            entry.doNotShow = true;
                            newMap.put(DeviceHashUtils.hashWithDeviceId(context, userName), entry);
                            BiometricPrefs.saveMap(context, newMap);
                        }
                        // Leaves the offer screen once the flag is stored.
                        goBack();
                    }
                }, getString(R.string.dialog_no), getString(R.string.dialog_yes), getString(R.string.do_not_show_again));
        dialog.show();
    }

    @OnClick(R.id.button_use_biometrics)
    public void useBiometrics() {
        String userId = this.userName;
        boolean loggedInWithNickName = this.loggedInWithNickName;
        BiometricsRegistrationFragment managePage = new BiometricsRegistrationFragment();
        Bundle bundle = new Bundle();
        // The registration screen reads these as userId and userLoggedInWithNickName in its
        // onCreate, so the key names must match on both sides.
        bundle.putString("userId", userId);
        bundle.putBoolean("userLoggedInWithNickName", loggedInWithNickName);
        managePage.setArguments(bundle);
        navigateToManagePage(managePage, false, "manage_page");
        // Called after navigation so the new screen shows a back control.
        managePage.showBackNavigation();

    }
}
