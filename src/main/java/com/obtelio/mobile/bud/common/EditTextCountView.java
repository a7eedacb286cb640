package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;

/**
 * Customized EditText with {@link TextInputLayout} as text hint and display of
 * number of characters as user types
 */
public class EditTextCountView extends RelativeLayout {
    /**
     * Count shown in the counter before any text is typed.
     */
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public EditText editText;
    public int maxChar;
    public TextInputLayout hintLayout;
    public TextView countView;
    public int hintStringId;
    public ViewTextChangeListener onTextChangeListener;
    /**
     * Null means "not set" and counts as enabled; only an explicit false disables the counter.
     */
    public Boolean counterEnabled = null;
    public TextView msgErrorTextView;

    public ViewTextChangeCallback textChangeListener;

    public interface ViewTextChangeCallback {
        void onTextChanged();
    }


    public EditTextCountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        // The layout must be inflated first, or the findViewById lookups below return nothing.
        LayoutInflater inflater = LayoutInflater.from(context);
        maxChar = 100;
        inflater.inflate(R.layout.edit_text_count_view, this, true);
        hintLayout = findViewById(R.id.editTextCountViewInputLayout);
        editText = findViewById(R.id.editTextCountView);
        // Depends on hintLayout from the lookup above.
        setHint(R.string.message_optional);

        editText.addTextChangedListener(new EditTextCountViewWatcher(this));
        countView = findViewById(R.id.lengthcountTextView);
        // Must come after the countView lookup, since updateCountText writes to it.
        updateCountText(DEFAULT_VALUE);
        setMaxLength(maxChar);
        setOnTextChangeListener(new ViewNoOpTextChangeListener());

    }

    /**
     *
     * @param editText view to limit
     * @param maxChar maximum character to limit
     */
    public static void applyMaxLength(EditTextCountView editText, int maxChar)
    {
        // Sets only the filter; maxChar and the counter text are not updated.
        editText.setMaxLength(maxChar);
    }

    /**
     * Method to set the maximum character for the {@link EditText}.
     * <br/>It will set the {@link InputFilter}</br>
     * @param maxChar maximum character
     */
    private void setMaxLength(int maxChar)
    {
        if (editText == null) {
            return;
        }

        // setFilters replaces all existing filters on the EditText.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxChar);
        editText.setFilters(filters);
    }

    public final void applyMaxCharLimit(int maxCharLimit, int counterLength)
    {
        // For example, setMaxChar(150) gives 141 usable characters and "0/141". A limit below 9
        // gives a negative maximum.
        maxChar = maxCharLimit - counterLength;
        setMaxLength(maxChar);
        // Shows the length of the text already present against the new maximum.
        updateCountText(editText.length());
    }

    /**
     * Update count text
     * @param count number of characters to display
     */
    public final void updateCountText(int count)
    {
        // For example, 30 characters out of 91 shows "30/91".
        String countText = String.valueOf(count) + "/" + maxChar;
        countView.setText(countText);
    }

    public void setHint(String hint)
    {
        if (hint.contains("<")) {
            // Single-argument Html.fromHtml, deprecated from API 24. Any "<" in the string
            // triggers HTML parsing.
            hintLayout.setHint(Html.fromHtml(hint));
        } else {
            hintLayout.setHint(hint);
        }
    }

    public void setHint(Spanned hint) {
        hintLayout.setHint(hint);
    }

    public void setHint(int hint)
    {

        // An unknown id makes getString throw Resources.NotFoundException.
        String hintStr = context.getResources().getString(hint);
        if (hintStr.contains("<")) {
            hintLayout.setHint(Html.fromHtml(hintStr));
        } else {
            hintLayout.setHint(hintStr);
        }
    }

    public int getHintStringId()
    {
        return hintStringId;
    }

    /**
     * @return maximum character
     */
    public int getMaxChar()
    {
        return maxChar;
    }

    /**
     * @return user's input
     */
    public Editable getText()
    {
        return editText.getText();
    }

    public void setHintStringId(int id)
    {
        this.hintStringId = id;
    }

    /**
     * Method to set the maximum character to limit user input the actual max
     * will vary as this will be the actual max value of the {@link EditText}
     * with the counter value
     *
     * @param maxChar maximum character for {@link EditText}
     */
    public void setMaxChar(int maxChar)
    {
        // the usable length is nine below the given maximum
        applyMaxCharLimit(maxChar,  9);
    }

    public void setMsgErrorTextView(TextView msgErrorTextView)
    {
        this.msgErrorTextView = msgErrorTextView;
    }

    public void setOnTextChangeListener(ViewTextChangeListener listener)
    {
        onTextChangeListener = listener;
    }

    public void setText(String text)
    {
        editText.setText(text);
    }

    public void setTextChangeListener(ViewTextChangeCallback listener) {
        this.textChangeListener = listener;
    }

    /**
     * The argument is passed to setHintTextAppearance as a style resource id.
     */
    public void setTextInputLayoutStyle(int drawableFontLayout) {
        hintLayout.setHintTextAppearance(drawableFontLayout);
    }

    public interface ViewTextChangeListener
    {
    }

    /**
     * This is an inner class that is not static, so it needs an enclosing instance.
     */
    public final class ViewNoOpTextChangeListener implements ViewTextChangeListener
    {
        /** The field this listener belongs to. */
        public EditTextCountView getOwner() {
            return EditTextCountView.this;
        }
    }
}
