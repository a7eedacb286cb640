/*
 * Lets the user choose light, dark or follow-system appearance. The choice is stored as an int
 * under "applicationMode" in the activity's preferences, and then the activity is recreated.
 * onViewCreated has to run before any select method, because it sets prefs from
 * baseActivity.preferences and checks the button for the stored mode. Tapping a row and checking
 * its radio button both go to the same select method, which checks one button and unchecks the
 * other two.
 */
package com.obtelio.mobile.bud.common;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obtelio.mobile.android.R;

import app.annotation.LayoutRes;

@LayoutRes(R.layout.fragment_dark_mode_settings)
public class DarkModeSettingsFragment extends BaseFragment {
    @BindView(R.id.light_mode_layout)
    LinearLayout mLightModeLayout;

    @BindView(R.id.dark_mode_layout)
    LinearLayout mDarkModeLayout;

    @BindView(R.id.system_mode_layout)
    LinearLayout mSystemModeLayout;


    @BindView(R.id.radioButtonLightMode)
    RadioButton mRadioButtonLightMode;

    @BindView(R.id.radioButtonDarkMode)
    RadioButton mRadioButtonDarkMode;

    @BindView(R.id.radioButtonSystemSettings)
    RadioButton mRadioButtonSystemSettings;

    public SharedPreferences prefs;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Called from a row click while the dark button is unchecked, setChecked(true) fires that
     * button's listener, which runs this method once more before the first call stores and
     * recreates.
     */
    public final void selectDarkMode() {
        mRadioButtonDarkMode.setChecked(true);
        mRadioButtonLightMode.setChecked(false);
        mRadioButtonSystemSettings.setChecked(false);

        prefs.edit().putInt("applicationMode", 2).apply();
        baseActivity.recreate();
    }

    public final void selectLightMode() {
        mRadioButtonLightMode.setChecked(true);
        mRadioButtonDarkMode.setChecked(false);
        mRadioButtonSystemSettings.setChecked(false);

        prefs.edit().putInt("applicationMode", 1).apply();
        baseActivity.recreate();
    }

    public final void selectSystemMode() {
        mRadioButtonSystemSettings.setChecked(true);
        mRadioButtonLightMode.setChecked(false);
        mRadioButtonDarkMode.setChecked(false);

        prefs.edit().putInt("applicationMode", 0).apply();
        baseActivity.recreate();
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        setToolbarTitleText(getString(R.string.appearance));


        prefs = baseActivity.preferences;

        // 0 = follow system, 1 = light, 2 = dark
        int mode = prefs.getInt("applicationMode", 0);
        // A stored value other than 0, 1 or 2 leaves all three buttons unchecked.
        switch (mode){
            case 1:{
                mRadioButtonLightMode.setChecked(true);
                break;
            }
            case 2:{
                mRadioButtonDarkMode.setChecked(true);
                break;
            }
            case 0:{
                mRadioButtonSystemSettings.setChecked(true);
                break;
            }
        }


        // Only a change to checked triggers a save, so the unchecking done inside a select method
        // starts no further saves.
        mRadioButtonLightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    selectLightMode();
                }
            }
        });

        mRadioButtonDarkMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    selectDarkMode();
                }
            }
        });
        mRadioButtonSystemSettings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    selectSystemMode();
                }
            }
        });

        mLightModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectLightMode();
            }
        });
        mDarkModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectDarkMode();
            }
        });
        mSystemModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectSystemMode();
            }
        });

        // The follow-system row is shown only from API level Q upward; below that it is hidden
        // even when mode 0 is stored and its button is checked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mSystemModeLayout.setVisibility(View.VISIBLE);
        } else {
            mSystemModeLayout.setVisibility(View.GONE);
        }
    }
}
