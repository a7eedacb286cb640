/*
 * Forwards a debounced click on the inline error_button1 to the fragment's button_middleClicked.
 * DebouncingOnClickListener ignores further clicks until it re-enables itself.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BaseConfirmationFragment_ViewBinding$MiddleButtonClickListener extends DebouncingOnClickListener {
    public final BaseConfirmationFragment fragment;

    public BaseConfirmationFragment_ViewBinding$MiddleButtonClickListener(BaseConfirmationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.button_middleClicked();
    }
}
