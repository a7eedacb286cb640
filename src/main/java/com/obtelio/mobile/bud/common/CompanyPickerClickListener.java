package com.obtelio.mobile.bud.common;

import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import java.util.List;

public final class CompanyPickerClickListener implements View.OnClickListener {
    public final NavigationFragment fragment;

    public CompanyPickerClickListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NavigationFragment fragment2 = this.fragment;
        List<HouseHold> households = fragment2.households;
        // Does nothing while households is null or empty, or while householdDialog has not been
        // created.
        if (households != null && households.size() > 0) {
            PickerDialogFragment pickerDialogFragment = fragment2.householdDialog;
            if (pickerDialogFragment != null) {
                androidx.fragment.app.FragmentManager parentFragmentManager = fragment2.getParentFragmentManager();
                // Each click refreshes the dialog's items from the fragment's current list before
                // the u0 call.
                pickerDialogFragment.items = fragment2.households;
                pickerDialogFragment.show(parentFragmentManager, fragment2.getString(R.string.company));
            }
        }
    }
}
