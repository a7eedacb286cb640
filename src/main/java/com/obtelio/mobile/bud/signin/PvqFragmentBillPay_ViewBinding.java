/*
 * Butter Knife binding for PvqFragmentBillPay: the parent binding wires the shared question views
 * first, then this one looks up pvqLabel, failing if the layout has no matching TextView. unbind
 * clears this class's reference and field before the parent's unbind runs, and a second unbind
 * throws IllegalStateException.
 */
package com.obtelio.mobile.bud.signin;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;

public class PvqFragmentBillPay_ViewBinding extends PvqFragment_ViewBinding {
    public PvqFragmentBillPay target;

    public PvqFragmentBillPay_ViewBinding(PvqFragmentBillPay target, View source) {
        super(target, source);
        this.target = target;
        target.pvqLabel = Utils.findRequiredViewAsType(source, R.id.textView, "field 'pvqLabel'", TextView.class);
    }

    @Override
    public final void unbind() {
        PvqFragmentBillPay target = this.target;
        if (target != null) {
            this.target = null;
            target.pvqLabel = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
