/*
 * A compound row that inflates a hint, an account name, a progress bar, a separator and an amount
 * spinner. The constructor reads a no-tabs flag, the account name and paddingTop from XML. The
 * name's text and colour after that setup become defaultAccountName and headerColor.
 * setAccountInfo switches between an account state, where that default text moves into the hint,
 * and an empty state that restores it. Touches on the row fire the stored click listener on
 * ACTION_UP and are refused while disabled or loading.
 */
package com.obtelio.mobile.bud.common.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obtelio.mobile.android.R;

import app.ui.animation.SpinnerTouchListener;
import app.util.NullableStrings;

public class CompoundSpinnerSelector extends LinearLayout {

    public View rootView;
    public TextView depositToHint;
    public TextView accountName;
    public ProgressBar progressBar;
    public View separator;
    public LinearLayout amountRow;

    public Spinner spinner;
    public int bodyColor;
    public int headerColor;
    public OnClickListener clickListener;
    public boolean loading;
    public boolean touchBlocked = false;

    public final CharSequence defaultAccountName;
    public final TypedArray attributes;

    public CompoundSpinnerSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.row_spinner_selector, this);
        depositToHint = rootView.findViewById(R.id.deposit_to_hint);
        accountName = rootView.findViewById(R.id.account_name);
        progressBar = rootView.findViewById(R.id.progress);
        separator = rootView.findViewById(R.id.separator);
        amountRow = rootView.findViewById(R.id.row_select_amount);
        spinner = rootView.findViewById(R.id.spinner_account_amount);

        Drawable spinnerDrawable = spinner.getBackground();
        // Tints the spinner background grey; SRC_ATOP keeps the drawable's own shape and alpha.
        spinnerDrawable.setColorFilter(getResources().getColor(R.color.spinner_grey, null), PorterDuff.Mode.SRC_ATOP);

        spinner.setOnTouchListener(new SpinnerTouchListener(CompoundSpinnerSelector.this));
        attributes = context.obtainStyledAttributes(attrs, R.styleable.CompoundSpinnerSelector);
        // Index 0 of the CompoundSpinnerSelector styleable; false when the attribute is absent.
        boolean noTabs = attributes.getBoolean(0, false);

        int[] attribute = new int[] { android.R.attr.paddingTop };
        TypedArray paddingAttributes = context.obtainStyledAttributes(attrs, attribute);
        // -1 marks a missing paddingTop. A value set in XML replaces only the amount row's top
        // padding and keeps its other sides.
        final int dimenPx = paddingAttributes.getDimensionPixelSize(0, -1);

        if (dimenPx != -1) {
            amountRow.setPadding(amountRow.getPaddingLeft(),
                    dimenPx,
                    amountRow.getPaddingRight(),
                    amountRow.getPaddingBottom());
        }

        paddingAttributes.recycle();

        // The finally block recycles the attributes even if setting the text or applying the
        // layout changes throws.
        try {
            String accountName = attributes.getString(1);
            this.accountName.setText(accountName);

            // Without tabs, the amount row's padding, including any top padding applied above, is
            // copied onto the hint before the row's own padding is cleared. That order matters:
            // the copy must read the padding before it is zeroed.
            if (noTabs) {
                this.accountName.setTextColor(getResources().getColor(R.color.body_text_3, null));

                RelativeLayout parent = findViewById(R.id.spinner_selector_container);
                parent.setPadding(0, 0, 0, 0);
                depositToHint.setPadding(amountRow.getPaddingLeft(), amountRow.getPaddingTop(), amountRow.getPaddingRight(), amountRow.getPaddingBottom());
                amountRow.setPadding(0, 0, 0, 0);
                separator.setVisibility(View.GONE);
            }
        } finally {
            attributes.recycle();
        }

        // Read after the no-tabs colour change, so in that case headerColor is the body_text_3
        // colour.
        headerColor = this.accountName.getCurrentTextColor();
        defaultAccountName = this.accountName.getText();
        // The body colour defaults to body_text_7. setHeaderColor and setBodyColor only store
        // values that the next setAccountInfo call uses.
        setBodyColor(getContext().getColor(R.color.body_text_7));
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setSpinnerArrowColor(int res){
        Drawable bg = spinner.getBackground();
        bg.setColorFilter(getResources().getColor(res, null), PorterDuff.Mode.SRC_ATOP);
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
    }

    public void setAdapterOnSpinner(ArrayAdapter<String> SpinnerAdapter) {
        spinner.setAdapter(SpinnerAdapter);
    }

    public final void setAccountInfo(String accountName, String accountAmount, String accountNumber, String accountCurrency) {

        TextView accountNumberTxt = findViewById(R.id.account_number);
        TextView accountCurrencyTxt = findViewById(R.id.account_currency);

        // A null or empty account name selects the empty state. In the account state, an empty
        // amount, number or currency leaves that view as it was. For example,
        // setAccountInfo("Main", "", null, "EUR") keeps the old spinner adapter and number text
        // and shows only the currency.
        if (!NullableStrings.isNullOrEmpty(accountName)) {

            if (!NullableStrings.isNullOrEmpty(accountAmount)) {
                String[] rows = new String[1];
                rows[0] = accountAmount;
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_amount, rows);
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_amount);
                spinner.setAdapter(spinnerAdapter);
            }

            if (!NullableStrings.isNullOrEmpty(accountNumber)) {
                accountNumberTxt.setText(accountNumber);
                accountNumberTxt.setVisibility(View.VISIBLE);
            }
            if (!NullableStrings.isNullOrEmpty(accountCurrency)) {
                accountCurrencyTxt.setText(accountCurrency);
                accountCurrencyTxt.setVisibility(View.VISIBLE);
            }

            // The default label moves up into the hint in the header colour, and the account name
            // takes its place in the body colour.
            depositToHint.setText(defaultAccountName);
            depositToHint.setTextColor(headerColor);
            this.accountName.setTextColor(bodyColor);
            this.accountName.setText(accountName);

        } else {
            // Only the texts are cleared here; the number and currency views keep their current
            // visibility. The spinner gets a single empty row.
            this.accountName.setText(defaultAccountName);
            this.accountName.setTextColor(headerColor);

            depositToHint.setText("");
            accountCurrencyTxt.setText("");
            accountNumberTxt.setText("");
            String[] rows = new String[1];
            rows[0] = "";
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_amount, rows);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_amount);
            spinner.setAdapter(spinnerAdapter);
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        clickListener = l;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Returning false leaves the event unconsumed while disabled or loading.
        if (!this.isEnabled()) {
            return false;
        }
        // touches are ignored while loading
        if (touchBlocked) {
            return false;
        }

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (clickListener != null) {
                    clickListener.onClick(CompoundSpinnerSelector.this);
                }
                break;

            default: break;
        }
        // Consuming every other action keeps the gesture's later events coming here, which is
        // needed to receive the ACTION_UP that fires the click.
        return true;
    }

    public void setLoading(boolean loading) {
        // Repeating the current state is a no-op. Otherwise the progress bar visibility and
        // touchBlocked change together.
        if (this.loading == loading) {
            return;
        }

        if (loading) {
            this.loading = true;
            progressBar.setVisibility(View.VISIBLE);
            touchBlocked = true;
        } else {
            this.loading = false;
            progressBar.setVisibility(View.GONE);
            touchBlocked = false;
        }

        // Keeps the progress bar drawn above its sibling views.
        progressBar.bringToFront();
        refreshDrawableState();
    }

    public void setTextInputLayoutStyle(int textInputStyle) {
        depositToHint.setTextAppearance(textInputStyle);
        // The colour is set after the text appearance so that it overrides any colour the style
        // applies.
        depositToHint.setTextColor(getContext().getColor(R.color.mobile_info));
    }
}
