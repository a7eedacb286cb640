/*
 * On click, dismisses the sign-in bottom sheet and hides the keyboard through the activity's
 * session navigator, then navigates to the forgot-password destination. The casts require the
 * fragment's activity to be PreAuthMainActivity with a NavHostBottomSheetFragment navigator;
 * anything else throws ClassCastException.
 */
package app.ui.listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.SignInBottomSheetFragment;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final SignInBottomSheetFragment fragment;

    public ForgotPasswordClickListener(SignInBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((NavHostBottomSheetFragment) ((PreAuthMainActivity) fragment.baseActivity).sessionNavigator)
                .dismissAndHideKeyboard();
        Navigation.findNavController(view)
                .navigate(R.id.action_navigation_to_forgot_password, null);
    }
}
