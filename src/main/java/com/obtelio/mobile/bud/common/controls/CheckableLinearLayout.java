/*
 * A LinearLayout that acts as a Checkable by keeping a checked flag and adding state_checked to
 * its drawable state when the flag is set, so state-list drawables in it can react; a change of
 * the flag refreshes the drawable state.
 */
package com.obtelio.mobile.bud.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked };

    public boolean checked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to append
        // state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if(isChecked()){
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked){
        // The refresh is skipped when the value is unchanged.
        if(checked != this.checked){
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        // Goes through setChecked so the drawable state is refreshed.
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {

    }

    public interface OnCheckedChangeListener {
    }
}
