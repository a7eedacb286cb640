/*
 * Binds the pre-auth screen's device name and no-access button onto the fragment, after the base
 * binding has bound the shared views, and undoes this in unbind.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class EntrustTokenFragmentPreAuth_ViewBinding extends EntrustTokenFragment_ViewBinding {
    public EntrustTokenFragmentPreAuth target;

    public View noAccessButtonView;

    public EntrustTokenFragmentPreAuth_ViewBinding(final EntrustTokenFragmentPreAuth target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.textViewTokenSetDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'textViewTokenSetDeviceName'", TextView.class);
        // The view is kept in noAccessButtonView so unbind can detach the click listener attached
        // below.
        view = Utils.findRequiredView(source, R.id.btnNoAccessToProtectedDevice, "field 'textViewDoNotHaveAccessToProtectedDevice' and method 'noAccessToProtectedDevice'");
        target.textViewDoNotHaveAccessToProtectedDevice = Utils.castView(view, R.id.btnNoAccessToProtectedDevice, "field 'textViewDoNotHaveAccessToProtectedDevice'", TextView.class);
        noAccessButtonView = view;
        view.setOnClickListener(new PreAuthTokenNoAccessClickListener(target));
    }

    @Override
    public final void unbind() {
        EntrustTokenFragmentPreAuth target = this.target;
        // Clearing target makes a second unbind throw. This class's fields are nulled before
        // super.unbind clears the shared ones.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTokenSetDeviceName = null;
        target.textViewDoNotHaveAccessToProtectedDevice = null;

        noAccessButtonView.setOnClickListener(null);
        noAccessButtonView = null;

        super.unbind();
    }
}
