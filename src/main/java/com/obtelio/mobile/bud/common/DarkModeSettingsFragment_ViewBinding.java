/*
 * Binds the appearance screen's three row layouts and three radio buttons after the base binding
 * has set the shared fragment views. unbind clears all six fields before it delegates to the base
 * unbind. Every lookup is required, so a layout missing any of these ids fails during binding
 * rather than leaving a field null.
 */
package com.obtelio.mobile.bud.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class DarkModeSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
    public DarkModeSettingsFragment target;

    public DarkModeSettingsFragment_ViewBinding(DarkModeSettingsFragment target, View source) {
        super(target, source);

        this.target = target;

        // The quoted field name is what ButterKnife puts in its error message when the view is
        // missing or has the wrong type.
        target.mLightModeLayout = Utils.findRequiredViewAsType(source, R.id.light_mode_layout, "field 'mLightModeLayout'", LinearLayout.class);
        target.mDarkModeLayout = Utils.findRequiredViewAsType(source, R.id.dark_mode_layout, "field 'mDarkModeLayout'", LinearLayout.class);
        target.mSystemModeLayout = Utils.findRequiredViewAsType(source, R.id.system_mode_layout, "field 'mSystemModeLayout'", LinearLayout.class);
        target.mRadioButtonLightMode = Utils.findRequiredViewAsType(source, R.id.radioButtonLightMode, "field 'mRadioButtonLightMode'", RadioButton.class);
        target.mRadioButtonDarkMode = Utils.findRequiredViewAsType(source, R.id.radioButtonDarkMode, "field 'mRadioButtonDarkMode'", RadioButton.class);
        target.mRadioButtonSystemSettings = Utils.findRequiredViewAsType(source, R.id.radioButtonSystemSettings, "field 'mRadioButtonSystemSettings'", RadioButton.class);
    }

    @Override
    public final void unbind() {
        DarkModeSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled is what makes a second unbind throw instead
        // of running again.
        this.target = null;

        target.mLightModeLayout = null;
        target.mDarkModeLayout = null;
        target.mSystemModeLayout = null;
        target.mRadioButtonLightMode = null;
        target.mRadioButtonDarkMode = null;
        target.mRadioButtonSystemSettings = null;

        super.unbind();
    }
}
