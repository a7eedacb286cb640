/*
 * Opens the company picker dialog when its view is clicked and fills it with the household list
 * held by the given navigation fragment. A click does nothing when that list is null or empty, or
 * when the fragment has no dialog.
 */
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
        NavigationFragment fragment = this.fragment;
        List<HouseHold> households = fragment.households;
        if (households != null && households.size() > 0) {
            PickerDialogFragment pickerDialogFragment = fragment.householdDialog;
            if (pickerDialogFragment != null) {
                androidx.fragment.app.FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                // The items are set before show so the dialog opens with the current list; the
                // company string is passed to show as the fragment tag.
                pickerDialogFragment.items = fragment.households;
                pickerDialogFragment.show(parentFragmentManager, fragment.getString(R.string.company));
            }
        }
    }
}
