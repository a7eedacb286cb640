/*
 * Leaves onTextChanged as the only method a subclass must write: beforeTextChanged is a final
 * no-op and afterTextChanged is an overridable no-op.
 */
package com.obtelio.mobile.bud.common;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class EmptyTextWatcher
        implements TextWatcher {

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
                                        final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {

    }
}
