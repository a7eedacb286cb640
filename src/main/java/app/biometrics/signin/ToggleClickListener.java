/*
 * Handles taps on the biometrics switch: turning it on enables biometrics through the host at
 * once, while turning it off first asks for confirmation.
 */
package app.biometrics.signin;

import android.content.Context;
import android.view.View;

import com.obtelio.mobile.android.R;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;

public final class ToggleClickListener implements View.OnClickListener {
    public final BiometricRowAdapter.SwitchViewHolder holder;
    public final int position;

    public ToggleClickListener(final BiometricRowAdapter.SwitchViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // Decides from the row's stored flag rather than the switch, whose checked state the tap
        // has already flipped.
        final BiometricRow row = this.holder.adapter.rows.get(this.position);
        if (!row.enabled) {
            row.enabled = true;
            this.holder.adapter.host.setBiometricsEnabled(true);
        } else {
            final Context context = this.holder.adapter.fragment.getContext();
            // The first callback keeps biometrics on and rebinds the row; the second turns them
            // off through the host. Labels are passed no before yes, the reverse of the sign-out
            // dialog.
            DialogFactory.showTouchAwareDialog(
                context,
                context.getString(R.string.disable_biometrics_title),
                context.getString(R.string.disable_biometrics_message),
                new ActionCallback() {
                    @Override
                    public final void run() {
                        row.enabled = true;
                        // Rebinding is needed because the tap has already unchecked the switch
                        // view while the row stays enabled.
                        ToggleClickListener.this.holder.adapter.notifyItemChanged(ToggleClickListener.this.position);
                    }
                },
                new ActionCallback() {
                    @Override
                    public final void run() {
                        row.enabled = false;
                        ToggleClickListener.this.holder.adapter.host.setBiometricsEnabled(false);
                    }
                },
                context.getString(R.string.dialog_no),
                context.getString(R.string.dialog_yes),
                "").show();
        }
    }
}
