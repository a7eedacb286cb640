/*
 * Keeps a character counter and limit warning in step with an EditTextCountCreditMemo's text. Each
 * change refreshes the count. When a change listener is set, it also switches the listener's owner
 * between normal and over-limit styling, then notifies that owner's callback.
 */
package com.obtelio.mobile.bud.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtelio.mobile.android.R;

public final class EditTextCountCreditMemoWatcher implements TextWatcher {
    public final EditTextCountCreditMemo memo;

    public EditTextCountCreditMemoWatcher(EditTextCountCreditMemo memo){
        this.memo = memo;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        memo.updateCountText(s.length());
        // The listener is cast to CreditMemoNoOpTextChangeListener to reach its owner, so any
        // other listener type throws ClassCastException.
        if (memo.onTextChangeListener != null) {
            // The listener belongs to an EditTextCountCreditMemo; that owner is updated
            EditTextCountCreditMemo countCreditMemo = ((EditTextCountCreditMemo.CreditMemoNoOpTextChangeListener) memo.onTextChangeListener).getOwner();
            if (countCreditMemo.msgErrorTextView!=null) countCreditMemo.msgErrorTextView.setVisibility(View.GONE);
            // counterEnabled starts null and is false after an overflow, so the reset branch runs
            // only once, on the first in-range edit; with maxChar 10, an 11th character turns the
            // counter red, and deleting back to 10 restores it.
            if (s.toString().length() > countCreditMemo.maxChar){
                countCreditMemo.countView.setTextColor(countCreditMemo.getResources().getColor(R.color.error));
                if (countCreditMemo.msgErrorTextView!=null) {
                    countCreditMemo.msgErrorTextView.setVisibility(View.VISIBLE);
                    countCreditMemo.msgErrorTextView.setText(String.format(countCreditMemo.getResources().getString(R.string.edit_text_warning), countCreditMemo.maxChar));
                }
                countCreditMemo.counterEnabled = false;
            } else if (countCreditMemo.counterEnabled == null || !countCreditMemo.counterEnabled) {
                countCreditMemo.countView.setTextColor(countCreditMemo.getResources().getColor(R.color.body_text_3));
                EditTextCountCreditMemo.applyMaxLength(countCreditMemo, countCreditMemo.maxChar);
                countCreditMemo.counterEnabled = true;
            }
            // The callback fires after the styling, on every edit while a listener is set.
            EditTextCountCreditMemo.CreditMemoTextChangeCallback textChangeCallback = countCreditMemo.textChangeListener;
            if (textChangeCallback != null) textChangeCallback.onTextChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
