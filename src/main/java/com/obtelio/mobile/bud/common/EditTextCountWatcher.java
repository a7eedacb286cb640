/*
 * Drives the counter of an EditTextCount from its text. The count is refreshed on every change.
 * With a change listener set, the listener's owner is styled as over or under its maxChar limit
 * before its TextChangeCallback is told, using colours taken from the owner's context field.
 */
package com.obtelio.mobile.bud.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class EditTextCountWatcher implements TextWatcher {
    public final EditTextCount count;

    public EditTextCountWatcher(EditTextCount count) {
        this.count = count;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.count.updateCountText(s.length());
        // Only a NoOpTextChangeListener is expected here; the cast to reach its owner throws
        // ClassCastException for any other type.
        if (this.count.onTextChangeListener != null) {
            // The listener belongs to an EditTextCount; that owner is updated
            EditTextCount textCount = ((EditTextCount.NoOpTextChangeListener) this.count.onTextChangeListener).getOwner();
            // The error view is hidden on every edit and shown, with its text, only when the limit
            // is exceeded.
            if (textCount.msgErrorTextView!=null)textCount.msgErrorTextView.setVisibility(View.GONE);
            // The comparison is strict, so text of exactly maxChar characters counts as in range.
            if (s.toString().length() > textCount.maxChar){
                textCount.countView.setTextColor(textCount.context.getColor(R.color.error));
                if (textCount.msgErrorTextView!=null) {
                    textCount.msgErrorTextView.setVisibility(View.VISIBLE);
                    textCount.msgErrorTextView.setText(String.format(textCount.getResources().getString(R.string.edit_text_warning), textCount.maxChar));
                }
                // False here, or null before the first edit, makes the else branch run once on the
                // next in-range edit, restoring the normal colour and reapplying applyMaxLength;
                // later in-range edits skip it while counterEnabled stays true.
                textCount.counterEnabled = false;
            } else if (textCount.counterEnabled == null || !textCount.counterEnabled) {
                textCount.countView.setTextColor(textCount.context.getColor(R.color.body_text_3));
                EditTextCount.applyMaxLength(textCount, textCount.maxChar);
                textCount.counterEnabled = true;
            }
            EditTextCount.TextChangeCallback textChangeCallback = textCount.textChangeListener;
            if (textChangeCallback != null) textChangeCallback.onTextChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
