/*
 * Shows the soft keyboard through the owning change-PIN fragment's activity each time a watched
 * view gains focus; focus loss is ignored.
 */
package app.entrust;

import android.view.View;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.entrust.ChangePinFragment;

public final class ChangePinFocusHandlerListener implements View.OnFocusChangeListener {
    public final ChangePinFragment fragment;

    public ChangePinFocusHandlerListener(ChangePinFragment owner) {
        this.fragment = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            BaseFragment.showSoftInput(this.fragment.baseActivity);
        }
    }
}
