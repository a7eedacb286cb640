/*
 * Click handler that navigates from the sign-in sheet to the PIN screen with an empty user name,
 * password reset off and two-factor identities on.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.obtelio.mobile.android.R;

public final class PinScreenClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", "");
        bundle.putBoolean("resetPassword", false);
        bundle.putBoolean("twoFactorIdentities", true);
        Navigation.findNavController(view).navigate(R.id.action_navigation_bottomSheet_signIn_to_pin_screen, bundle);
    }
}
