/*
 * Opens a help popup for a prerequisite row and picks the message by position. Position 1 gets the
 * remember-me tip, position 2 the device settings tip, and any other position an empty message
 * under the same title.
 */
package app.biometrics.signin;

import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.HelpFragment;

public final class TooltipClickListener implements View.OnClickListener {
    public final BiometricRowAdapter.PrerequisiteViewHolder holder;
    public final int position;

    public TooltipClickListener(final BiometricRowAdapter.PrerequisiteViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        String helpMessage = "";
        // These are the same fixed positions 1 and 2 that the toggle binding reads for its
        // signed-out and device-configured checks.
        if (this.position == 1) {
            helpMessage = this.holder.adapter.fragment.getString(R.string.remember_me_tool_tip);
        } else if (this.position == 2) {
            helpMessage = this.holder.adapter.fragment.getString(R.string.device_settings_tool_tip);
        }
        final String title = this.holder.adapter.fragment.getString(R.string.tooltip_title_biometrics_registration);
        final HelpFragment popup = new HelpFragment();
        popup.title = title;
        popup.message = helpMessage;
        popup.spinnerVisible = true;
        this.holder.adapter.fragment.navigateTo(popup, true);
    }
}
