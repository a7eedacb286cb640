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
public class EditTextCount extends RelativeLayout 
{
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
    public TextChangeListener onTextChangeListener;
    /**
     * Null means "not set" and counts as enabled; only an explicit false turns the counter off.
     */
    public Boolean counterEnabled = null;
    public TextView msgErrorTextView;

    public TextChangeCallback textChangeListener;

    public interface TextChangeCallback {
        void onTextChanged();
    }


    public EditTextCount(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        this.context = context;

        // The layout must be inflated into this view before any findViewById call below can find
        // its children.
        LayoutInflater inflater = LayoutInflater.from(context);
        maxChar = 100;
        inflater.inflate(R.layout.edit_text_count, this, true);
        hintLayout = findViewById(R.id.editTextCountInputLayout);
        editText = findViewById(R.id.editTextCount);
        hintLayout = findViewById(R.id.editTextCountInputLayout);
        // Runs after hintLayout is found, since setHint writes straight into it.
        setHint(R.string.message_optional);

        editText.addTextChangedListener(new EditTextCountWatcher(this));
        countView = findViewById(R.id.countTextView);
        // Must follow the countView lookup, because updateCountText writes to countView.
        updateCountText(DEFAULT_VALUE); 
        // The default limit is 100, so a fresh view shows "0/100".
        setMaxLength(maxChar);
        setOnTextChangeListener(new NoOpTextChangeListener());

    }

    /**
     *
     * @param editText view to limit
     * @param maxChar maximum character to limit
     */
    public static void applyMaxLength(EditTextCount editText, int maxChar)
    {
        // Changes only the input filter; maxChar and the counter text keep their old values.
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

        // setFilters replaces every existing filter, so any filter set elsewhere is dropped.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxChar);
        editText.setFilters(filters);
    }

    public final boolean isCounterEnabled() {
        // True when the flag is null or true.
        return counterEnabled == null || counterEnabled;
    }

    public final void applyMaxCharLimit(int maxCharLimit, int counterLength) 
    {
        // For example, a limit of 150 with a counter length of 9 gives 141 and a counter of
        // "0/141". A limit below the counter length gives a negative maximum.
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
        // For example, 12 characters with a maximum of 91 shows "12/91".
        String countText = String.valueOf(count) + "/" + maxChar;
        countView.setText(countText);
    }

    public void setHint(String hint) 
    {
        // Any string holding "<" is parsed as HTML in legacy mode, including plain text that uses
        // "<" literally.
        if (hint.contains("<")) {
            hintLayout.setHint(Html.fromHtml(hint, Html.FROM_HTML_MODE_LEGACY));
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
            hintLayout.setHint(Html.fromHtml(hintStr, Html.FROM_HTML_MODE_LEGACY));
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

    public void setOnTextChangeListener(TextChangeListener listener) 
    {
        onTextChangeListener = listener;
    }

    public void setText(String text) 
    {
        editText.setText(text);
    }

    public void setTextChangeListener(TextChangeCallback listener) {
        this.textChangeListener = listener;
    }

    /**
     * Has no methods.
     */
    public interface TextChangeListener 
    {
    }

    /**
     * This is an inner class that is not static, so each instance is tied to an enclosing view.
     */
    public final class NoOpTextChangeListener implements TextChangeListener 
    {
        /** The field this listener belongs to. */
        public EditTextCount getOwner() {
            return EditTextCount.this;
        }
    }
}
