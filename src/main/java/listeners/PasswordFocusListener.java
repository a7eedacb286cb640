package listeners;

import android.view.View;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.signin.ResetPasswordFragment;

/**
 * Focus listener for the fields of the reset-password screen. Only gaining focus shows the soft
 * keyboard for the fragment's activity; losing focus is ignored.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final ResetPasswordFragment fragment;

    public PasswordFocusListener(ResetPasswordFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            BaseFragment.showSoftInput(this.fragment.baseActivity);
        }
    }
}
