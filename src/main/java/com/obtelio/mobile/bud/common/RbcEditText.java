/*
 * An EditText that installs an accessibility delegate once inflated. The delegate hides the soft
 * keyboard when an accessibility event of one specific type is initialized for this view.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class RbcEditText extends EditText {
    public RbcEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from a layout, so only inflated
        // instances get this delegate.
        this.setAccessibilityDelegate(this.accessibilityDelegate);
    }

    public final View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityEvent(View v, AccessibilityEvent event) {
            super.onInitializeAccessibilityEvent(v, event);

            // For every other event type, only the default initialization runs.
            if (event.getEventType() != 65536)
                return;

            // accessibility focus was cleared, close keyboard
            InputMethodManager imm = (InputMethodManager) RbcEditText.this.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            imm.hideSoftInputFromWindow(RbcEditText.this.getWindowToken(), 0);
        }
    };
}
