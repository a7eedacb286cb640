/*
 * Handles the sign-in button by reading the user id and password from the sign-in view model,
 * deciding whether the entry is remembered, and starting a biometric or a password sign-in. For a
 * remembered password entry it first checks the new alias and stops with a dialog if a check
 * fails. The biometric route loads a signing key from the Android keystore and shows a
 * BiometricPrompt whose outcome reaches SignInCallback. The password route asks authSessionService
 * for the route flag and continues in RouteResponseCallback.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.TextUtils;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModelProvider;

import app.biometrics.AccountStatus;
import app.biometrics.BiometricsEntry;
import app.biometrics.signin.AuthCallback;
import app.biometrics.signin.BiometricKeyManager;
import app.biometrics.signin.BiometricPrefs;
import app.dialogs.DialogFactory;
import app.entrust.IdentityStore;
import app.rules.CardPaddingHelper;
import app.root.StringUtils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.DeviceHashUtils;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class SignInClickListener implements View.OnClickListener {
    public final SignInBottomSheetFragment fragment;


    public SignInClickListener(SignInBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String userId = fragment.signInViewModel.title.getValue();

        if (fragment.cardSource == SignInBottomSheetFragment.CardSource.NEW) {
            userId = fragment.signInViewModel.title.getValue();
        }
        String password = fragment.signInViewModel.subtitle.getValue();
        // rememberMe is true when userIdChanged is exactly FALSE or inProgress is exactly TRUE.
        // With both null it is false, and the alias checks below are skipped.
        boolean rememberMe = Boolean.FALSE.equals(fragment.signInViewModel.userIdChanged.getValue()) || Boolean.TRUE.equals(fragment.signInViewModel.inProgress.getValue());
        boolean canProceed = true;

        if (rememberMe) {
            if (fragment.isBiometricSignIn()) {
                // For biometric sign-in the saved entry keyed by the title supplies the user id,
                // and the title itself becomes the pending value.
                userId = fragment.signInRepository.findQuestion(fragment.signInMethod, fragment.signInViewModel.title.getValue()).detail;
                fragment.pendingValue = fragment.signInViewModel.title.getValue();
                fragment.updatePendingValue(fragment.pendingValue);

            } else {
                fragment.pendingValue = fragment.signInViewModel.warningMessage.getValue().trim();
                fragment.updatePendingValue(fragment.pendingValue);

                String error = "";
                // The checks run in order and only the first failure is reported. With 20 or more
                // saved entries the limit message wins, even if the alias also equals the user id.
                if (fragment.signInRepository.countAnswered(fragment.signInMethod) >= 20) {
                    error = fragment.getString(R.string.signin_remember_me_exceeded);
                } else if (!StringUtils.isEmpty(userId) && userId.trim().equalsIgnoreCase(fragment.pendingValue)) {
                    error = fragment.getString(R.string.alias_cannot_match);
                } else if (fragment.signInRepository.findQuestion(fragment.signInMethod, fragment.pendingValue) != null) {
                    error = fragment.getString(R.string.alias_already_in_use);
                }

                // An empty string means every check passed; any message shows one dialog and stops
                // the whole sign-in.
                if (!error.isEmpty()) {
                    DialogFactory.showActionDialog(fragment.getActivity(), null, error,
                            new CardPaddingHelper(), fragment.getString(R.string.ok)).show();
                    canProceed = false;
                }
            }
        }

        if (canProceed) {
            if(fragment.getActivity() instanceof PreAuthMainActivity) {
                ((PreAuthMainActivity) fragment.getActivity()).sessionFlag = rememberMe;
                ((PreAuthMainActivity) fragment.getActivity()).accountType = fragment.signInMethod;
            }
            // When rememberMe is false, pendingValue was not set in this call, so the lookup uses
            // whatever value the fragment already held; savedCard is null when no entry matches.
            fragment.savedCard = fragment.signInRepository.findQuestion(fragment.signInMethod, fragment.pendingValue);
            if (fragment.savedCard == null) {
                Date now = new Date();
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
            }

            String sessionKey = fragment.signInViewModel.selectedCard.getValue() == null ? null : fragment.signInViewModel.selectedCard.getValue().code;
            // storedAlias is the IdentityStore value for the title on biometric sign-in and the
            // title itself otherwise; only the password route uses it.
            String storedAlias = fragment.isBiometricSignIn()
                    ? IdentityStore.getStoredValue(fragment.getContext(), fragment.signInViewModel.title.getValue())
                    : fragment.signInViewModel.title.getValue();

            // Biometric mode: null counts as enabled, so only an explicit FALSE takes the password route below.
            if (!Boolean.FALSE.equals(fragment.signInViewModel.refreshing.getValue())) {
                int API = Build.VERSION.SDK_INT;
                boolean isFingerPrint = fragment.isBiometricSignIn();
                BiometricKeyManager biometricManager = fragment.biometricManager;
                // The trimmed text of the user id field is mapped through IdentityStore and then
                // hashed with the device id to find the saved biometric entry.
                String identifierToUse = IdentityStore.getStoredValue(fragment.getContext(), fragment.editTextUserId.getText().toString().trim());

                SignInCallback cb = new SignInCallback(fragment, userId, rememberMe);
                // A return of 11 from canAuthenticate is reported as
                // BIOMETRIC_ERROR_NONE_ENROLLED, and the keystore is not touched.
                if (biometricManager.canAuthenticate() == 11) {
                    cb.handleAuthResult(AccountStatus.BIOMETRIC_ERROR_NONE_ENROLLED);
                } else {
                    Context context = biometricManager.context;
                    HashMap<String, BiometricsEntry> entries = BiometricPrefs.loadSavedMap(context);
                    BiometricsEntry entry;
                    String keyAlias;
                    // A missing map and a missing entry both leave keyAlias null, which is
                    // reported as INACTIVE.
                    if (entries != null && (entry = entries.get(DeviceHashUtils.hashWithDeviceId(context, identifierToUse))) != null) {
                        keyAlias = entry.keyAlias;
                    } else {
                        keyAlias = null;
                    }

                    if (keyAlias == null) {
                        System.out.println("### ### ### No key alias saved for this ");
                        cb.handleAuthResult(AccountStatus.INACTIVE);
                    } else {
                        BiometricPrompt.CryptoObject cryptoObject = null;
                        try {
                            // The AndroidKeyStore must be loaded before keys can be read; the key
                            // is then fetched without a password.
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            keyStore.load(null);
                            PrivateKey key = (PrivateKey) keyStore.getKey(
                                    keyAlias, null);
                            Signature sig = Signature.getInstance(
                                    "SHA512withECDSA");
                            // If initSign fails with KeyPermanentlyInvalidatedException the status
                            // is SOFT_OFF_ADD_ALTERNATE_IDENTITY; any other failure in this block
                            // is reported as UNKNOWN.
                            sig.initSign(key);
                            cryptoObject = new BiometricPrompt.CryptoObject(sig);
                        } catch (KeyPermanentlyInvalidatedException e) {
                            cb.handleAuthResult(AccountStatus.SOFT_OFF_ADD_ALTERNATE_IDENTITY);
                        } catch (Exception e) {
                            cb.handleAuthResult(AccountStatus.UNKNOWN);
                        }

                        // After either exception cryptoObject is still null, so no prompt is shown
                        // and the status already sent is the only result.
                        if (cryptoObject != null) {
                            // Shows the biometric prompt bound to the signing key
                            BaseActivity activity = fragment.baseActivity;
                            Executor mainExecutor = activity.getMainExecutor();
                            AuthCallback appCb = new AuthCallback(biometricManager, cb);
                            String cancelText = context.getString(R.string.cancel_button);
                            String title = context.getString(R.string.biometric_prompt_title);
                            // The prompt rejects an empty title or cancel text with
                            // IllegalArgumentException, and reuses a prompt fragment that is
                            // already showing, so repeated taps do not add a second one.
                            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(title)
                                    .setNegativeButtonText(cancelText)
                                    .setConfirmationRequired(false)
                                    .build();
                            // The Signature travels with the prompt as its crypto object, and
                            // setConfirmationRequired(false) lets a passive biometric succeed
                            // without a further tap.
                            new BiometricPrompt(activity, mainExecutor, appCb).authenticate(promptInfo, cryptoObject);
                        }
                    }
                }
            } else {
                fragment.startLoginFlow();
                // skipChecks is passed as false, so both of RouteResponseCallback's outcomes,
                // direct or after authorization, end in a password sign-in.
                fragment.authSessionService.fetchRouteFlag(
                        new RouteResponseCallback(fragment,fragment,rememberMe,
                                userId,storedAlias,password,sessionKey,fragment.isBiometricSignIn(),false));
                // The button is disabled while the route request is pending, so another tap cannot
                // start a second sign-in.
                fragment.spinnerButton.setEnabled(false);
                fragment.editTextPassword.clearFocus();
            }
            fragment.spinnerButton.setContentDescription(fragment.spinnerButton.getText());
        }
    }
}
