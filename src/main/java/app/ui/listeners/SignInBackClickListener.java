/*
 * On click, asks the activity's session navigator to dismiss the sign-in bottom sheet, and no
 * navigation call follows. The fragment's activity must be PreAuthMainActivity holding a
 * NavHostBottomSheetFragment navigator, or the casts throw.
 */
package app.ui.listeners;

import android.view.View;

import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.SignInBottomSheetFragment;

public final class SignInBackClickListener implements View.OnClickListener {
    public final SignInBottomSheetFragment fragment;

    public SignInBackClickListener(SignInBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((NavHostBottomSheetFragment) ((PreAuthMainActivity) fragment.baseActivity).sessionNavigator)
                .requestDismiss();
    }
}
