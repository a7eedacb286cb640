package com.obtelio.mobile.bud.common.controls;

import android.content.Context;
import android.util.AttributeSet;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that shows a busy state while the request it started runs.
 */
public class SpinnerButton extends AppCompatButton {

    private boolean loading;
    private CharSequence idleText;

    public SpinnerButton(Context context) {
        super(context);
    }

    public SpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * While loading the button takes no clicks and shows an ellipsis instead of its label; the
     * label comes back when loading ends.
     */
    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            idleText = getText();
            setText("\u2026");
            setContentDescription(idleText);
        } else {
            setText(idleText);
            setContentDescription(null);
        }
        setEnabled(!loading);
        setClickable(!loading);
    }

    public void setLoading(Boolean loading) {
        setLoading(loading != null && loading.booleanValue());
    }

    /** Sets the height of the button in pixels. */
    public void setButtonHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setMinimumHeight(height);
            setMinHeight(height);
        }
    }
}
