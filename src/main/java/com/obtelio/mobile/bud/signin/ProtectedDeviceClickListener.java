/*
 * When clicked, opens the protected-device bottom sheet from the token bottom sheet, passing an
 * empty argument bundle.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.obtelio.mobile.android.R;

public final class ProtectedDeviceClickListener implements View.OnClickListener {

    public final EntrustTokenBottomSheetFragment fragment;

    public ProtectedDeviceClickListener(EntrustTokenBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

	/** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // findNavController walks up from the fragment's image view, so that view must be attached
        // inside a NavHost; otherwise it throws IllegalStateException.
        Navigation.findNavController(fragment.imageViewSelectProtectedDevice).navigate(R.id.action_navigation_token_to_protected_device_bottom_sheet, args);
    }
}
