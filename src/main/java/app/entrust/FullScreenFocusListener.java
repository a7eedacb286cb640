/*
 * Shows the soft keyboard through the full-screen PIN fragment's activity whenever a watched view
 * gains focus; a focus loss is ignored.
 */
package app.entrust;

import android.view.View;

import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.entrust.EntrustPinFullScreenFragment;

public final class FullScreenFocusListener implements View.OnFocusChangeListener {
    public final EntrustPinFullScreenFragment fragment;

    public FullScreenFocusListener(EntrustPinFullScreenFragment owner) {
        this.fragment = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            BaseFragment.showSoftInput(this.fragment.baseActivity);
        }
    }
}
