/*
 * Handles taps on a prerequisite row's action link by matching the row's label against string
 * resources. The sign-out label opens a yes/no dialog whose callback signs out through the hosting
 * activity. The device label opens one whose callback opens system security settings. A met
 * prerequisite, or a label matching neither, does nothing.
 */
package app.biometrics.signin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.biometric.BiometricManager;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

public final class SignOutClickListener implements View.OnClickListener {
    public final BiometricRowAdapter.PrerequisiteViewHolder holder;
    /**
     * The position captured at bind time is used to read the row again on every tap.
     */
    public final int position;

    public SignOutClickListener(final BiometricRowAdapter.PrerequisiteViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // Labels are compared ignoring case with the current resource text. The unmet-prerequisite
        // checks repeat the rule the adapter uses to show the link.
        if (this.holder.adapter.rows.get(this.position).actionLabel.equalsIgnoreCase(
            this.holder.adapter.fragment.requireContext()
                .getString(R.string.biometrics_sign_out_now)) && !this.holder.adapter.rows.get(this.position).signedOut) {
            DialogFactory.showTouchAwareDialog(
                this.holder.adapter.fragment.getContext(),
                this.holder.adapter.fragment.getString(R.string.sign_out_biometrics_title),
                this.holder.adapter.fragment.getString(R.string.sign_out_biometrics_body),
                new ActionCallback() {
                    @Override
                    public final void run() {
                        // Requires the fragment's baseActivity to be a PostAuthMainActivity;
                        // otherwise the cast throws ClassCastException.
                        final PostAuthMainActivity activity = (PostAuthMainActivity) SignOutClickListener.this.holder.adapter.fragment.baseActivity;
                        activity.signOut();
                    }
                },
                null,
                this.holder.adapter.fragment.getString(R.string.dialog_yes),
                this.holder.adapter.fragment.getString(R.string.dialog_no),
                "").show();
        } else if (this.holder.adapter.rows.get(this.position).actionLabel.equalsIgnoreCase(
            this.holder.adapter.fragment.requireContext()
                .getString(R.string.enable_biometrics_on_device)) && !this.holder.adapter.rows.get(this.position).deviceConfigured) {
            String dialogTitle = this.holder.adapter.fragment.getString(R.string.device_settings_dialog);
            String dialogMessage = this.holder.adapter.fragment.getString(R.string.device_settings_dialog_message);
            // This is the Context first given to getInstance, which need not be this fragment's.
            final Context keyContext = BiometricKeyManager.getInstance(
                    this.holder.adapter.fragment.getContext())
                .context;
            // No strong biometrics enrolled, but weak ones are usable
            boolean isDeviceCredentialEnabled = BiometricManager.from(keyContext)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED &&
                BiometricManager.from(keyContext)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
            // For example, a device whose only enrolled biometric is weak-class gets the
            // weak-biometrics text. With no biometrics at all, the weak check also fails and the
            // generic settings text is kept.
            if (isDeviceCredentialEnabled) {
                dialogTitle = this.holder.adapter.fragment.getString(R.string.weak_biometrics_enrolled_device_settings_dialog);
                dialogMessage = this.holder.adapter.fragment.getString(R.string.weak_biometrics_enrolled_device_settings_dialog_message);
            }
            DialogFactory.showTouchAwareDialog(
                this.holder.adapter.fragment.getContext(),
                dialogTitle,
                dialogMessage,
                new ActionCallback() {
                    @Override
                    public final void run() {
                        // The result is not observed; device state is re-read only when the
                        // adapter binds the code 52 row again.
                        final Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                        SignOutClickListener.this.holder.adapter.fragment.startActivity(intent);
                    }
                },
                null,
                this.holder.adapter.fragment.getString(R.string.dialog_yes),
                this.holder.adapter.fragment.getString(R.string.dialog_no),
                "").show();
        }
    }
}
