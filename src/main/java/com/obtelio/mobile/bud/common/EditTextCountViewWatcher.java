/*
 * Does the same counter work for an EditTextCountView. Each text change refreshes the count. With
 * a change listener set, the listener's owner gets warning styling past maxChar, or normal styling
 * back under it, before its callback runs.
 */
package com.obtelio.mobile.bud.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class EditTextCountViewWatcher implements TextWatcher {
    public final EditTextCountView view;

    public EditTextCountViewWatcher(EditTextCountView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.updateCountText(s.length());
        // The listener must be a ViewNoOpTextChangeListener, since it is cast to that type to
        // reach its owner.
        if (view.onTextChangeListener != null) {
            // The listener belongs to an EditTextCountView; that owner is updated
            EditTextCountView countView = ((EditTextCountView.ViewNoOpTextChangeListener) view.onTextChangeListener).getOwner();
            // Hiding the warning on every edit makes it disappear as soon as the text fits again.
            if (countView.msgErrorTextView!=null)countView.msgErrorTextView.setVisibility(View.GONE);
            if (s.toString().length() > countView.maxChar){
                countView.countView.setTextColor(countView.getResources().getColor(R.color.error));
                if (countView.msgErrorTextView!=null) {
                    countView.msgErrorTextView.setVisibility(View.VISIBLE);
                    countView.msgErrorTextView.setText(String.format(countView.getResources().getString(R.string.edit_text_warning), countView.maxChar));
                }
                // False here makes the next in-range edit restore the colour and reapply the
                // length limit once; with maxChar 5, a sixth character shows the warning and
                // deleting it restores the counter.
                countView.counterEnabled = false;
            } else if (countView.counterEnabled == null || !countView.counterEnabled) {
                countView.countView.setTextColor(countView.getResources().getColor(R.color.body_text_3));
                EditTextCountView.applyMaxLength(countView, countView.maxChar);
                countView.counterEnabled = true;
            }

            EditTextCountView.ViewTextChangeCallback textChangeCallback = countView.textChangeListener;
            if (textChangeCallback != null) textChangeCallback.onTextChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
