/*
 * Connects the settings fragment's layout views to its fields. The constructor runs the base
 * binding first, then looks up each required view by id in the given root and assigns it to the
 * matching field with the expected type. unbind nulls that same set of fields, then calls the base
 * unbind. It drops its target reference first, so a second unbind on one binding throws instead of
 * running twice.
 */
package com.obtelio.mobile.bud.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class SettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    public SettingsFragment target;

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        // The base class binds the inherited fragment views before the fields specific to settings
        // are assigned.
        super(target, source);

        this.target = target;

        // A required lookup fails when the id is missing from the view or has another type, rather
        // than leaving the field null.
        target.changePasswordLayout = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'changePasswordLayout'", LinearLayout.class);
        target.nicknameAccountLayout = Utils.findRequiredViewAsType(source, R.id.nickname_account_layout, "field 'nicknameAccountLayout'", LinearLayout.class);
        target.manageNotificationLayout = Utils.findRequiredViewAsType(source, R.id.manage_notification_layout, "field 'manageNotificationLayout'", LinearLayout.class);
        target.twoFactorIdentitiesLayout = Utils.findRequiredViewAsType(source, R.id.two_factor_identities_layout, "field 'twoFactorIdentitiesLayout'", LinearLayout.class);
        target.manageBiometricsLayout = Utils.findRequiredViewAsType(source, R.id.manage_biometrics_layout, "field 'manageBiometricsLayout'", LinearLayout.class);
        target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", TextView.class);
        target.darkModeSettings = Utils.findRequiredViewAsType(source, R.id.dark_mode_settings, "field 'darkModeSettings'", TextView.class);
        target.darkModeLayout = Utils.findRequiredViewAsType(source, R.id.dark_mode_settings_layout, "field 'darkModeLayout'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        SettingsFragment target = this.target;
        // A repeated unbind hits this check because the target reference was cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that any later call fails at the check above.
        this.target = null;

        target.changePasswordLayout = null;
        target.nicknameAccountLayout = null;
        target.manageNotificationLayout = null;
        target.twoFactorIdentitiesLayout = null;
        target.manageBiometricsLayout = null;
        target.changePassword = null;
        target.darkModeSettings = null;
        target.darkModeLayout = null;

        // The base unbind runs last, after the fields of this class, which reverses the order used
        // in the constructor.
        super.unbind();
    }
}
