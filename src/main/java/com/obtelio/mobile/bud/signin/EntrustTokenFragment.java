/*
 * Base sign-in screen for entering a secure token. The sign-in button is enabled only while the
 * input holds at least eight characters. Signing in passes the typed text to the subclass's
 * submitToken and then clears the field. Typing switches the field between an empty style and a
 * filled style, and touches outside text fields hide the keyboard. A layout listener hides the
 * header image while the soft keyboard covers part of the screen. onViewCreated builds that
 * listener, onResume attaches it and onPause removes it, so onViewCreated must run before
 * onResume.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

public abstract class EntrustTokenFragment extends BaseFragment {

    // UI
    @BindView(R.id.linearLayoutError)
    public LinearLayout linearLayoutErrorView;
    @BindView(R.id.btnSignIn)
    SpinnerButton btnSignIn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.entrustGridLabels)
    LinearLayout entrustGridLabels;
    @BindView(R.id.entrustGridInputs)
    LinearLayout entrustGridInputs;
    @BindView(R.id.txtEntrustTokenInput)
    EditText txtEntrustTokenInput;
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.content)
    ImageView imageViewHeader;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Passed on by subclasses when they submit a token; this class never assigns it.
     */
    public String userName;
    /**
     * Null until onViewCreated assigns it. onResume adds this instance and onPause removes the
     * same instance, so the two calls stay paired only while the field is not replaced between
     * them.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public final void setTextOrHide(TextView textView, String errorText) {
        // The error layout is an optional binding
        if (this.linearLayoutErrorView == null)
            return;

        // A non-empty message shows the error layout and disables sign-in; only the next
        // isInputValid call that sees eight or more characters enables it again. Null or empty
        // text hides the layout, but the text view is still updated and announced.
        if (errorText != null && !errorText.isEmpty()) {
            this.linearLayoutErrorView.setVisibility(View.VISIBLE);
            btnSignIn.setEnabled(false);
        } else {
            this.linearLayoutErrorView.setVisibility(View.GONE);
        }
        textView.setText(errorText);
        // The content description mirrors the text so the announcement below reads the new
        // message.
        textView.setContentDescription(errorText);
        textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }

    @Override
    public final void onPause() {
        super.onPause();
        coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        BaseFragment.hideKeyboard(requireContext());
    }

    @Override
    public final void onResume() {
        super.onResume();
        coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @OnClick(R.id.btnSignIn)
    public void signin() {
        setLoading(true, btnSignIn);
        btnSignIn.setContentDescription(btnSignIn.getText());

        // The text is read before the field is cleared below, so submitToken receives what the
        // user typed.
        String token = txtEntrustTokenInput.getText().toString();

        submitToken(token);
        // Clearing the field fires the text watcher, which restores the empty style. isInputValid
        // then sees length zero and leaves the button disabled.
        txtEntrustTokenInput.setText(null);
        isInputValid();
        BaseFragment.hideKeyboard(requireContext());

    }

    public abstract void submitToken(String token);

    /**
     * Valid means eight or more characters of any kind: "1234567" disables the button and
     * "12345678" enables it. Besides returning the result, each call sets the button's enabled
     * state.
     */
    public final Boolean isInputValid() {
        String s = txtEntrustTokenInput.getText().toString();
        boolean match = s != null && !s.isEmpty() && s.length() >= 8;

        if (!match) {
            btnSignIn.setEnabled(false);
            return false;
        } else {
            btnSignIn.setEnabled(true);
        }
        return true;
    }

    /**
     * Walks the view tree depth-first. Each non-EditText view gets a touch listener that hides the
     * keyboard and returns false, so the touch still reaches the view's own handling. Text fields
     * are skipped so that tapping one does not close its keyboard. The new listener replaces any
     * touch listener the view had, and views added after this call get none.
     */
    public final void setupHideKeyboardOnTouch(final View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            BaseFragment.hideKeyboard(requireContext());
                            return false;
                        }
                    });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboardOnTouch(innerView);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        setupHideKeyboardOnTouch(coordinatorLayout);

        txtTitle.setText(R.string.signin_entrust_securetoken_title);

        entrustGridLabels.setVisibility(View.GONE);
        entrustGridInputs.setVisibility(View.GONE);

        baseActivity.setTitle(getString(R.string.signin_entrust_securetoken));

        // Sets the button's initial state from whatever the field holds before any typing.
        isInputValid();

        txtEntrustTokenInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The empty field returns to the light font, body_text_3 color and body1 size.
                // onTextChanged below applies the filled style when text is present.
                if (s.length() == 0) {
                    txtEntrustTokenInput.setTypeface(Typeface.create(getString(R.string.font_family_light), Typeface.NORMAL));
                    txtEntrustTokenInput.setTextColor(requireContext().getColor(R.color.body_text_3));
                    // getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX
                    // to avoid scaling it twice.
                    txtEntrustTokenInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.text_size_body1));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button follows the eight-character rule as the user
                // types.
                isInputValid();

                if (s.length() > 0) {
                    txtEntrustTokenInput.setTypeface(Typeface.create(getString(R.string.font_family_regular), Typeface.NORMAL));
                    txtEntrustTokenInput.setTextColor(getResources().getColor(R.color.body_text_2));
                    txtEntrustTokenInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.text_size_h3));
                }

            }
        });

        txtEntrustTokenInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Handles both a hardware Enter key and the keyboard's Done action. With a key
                // event, signin runs only on ACTION_DOWN, so the matching key-up does not submit
                // again. Both events are still consumed by returning true.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (isInputValid()) {
                        if ((keyEvent == null) || (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                            signin();
                        }
                        return true;
                    }
                }
                // With invalid input, Done is still reported as handled while an Enter key event
                // is not.
                return actionId == EditorInfo.IME_ACTION_DONE;
            }
        });

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The keyboard counts as shown when the hidden height exceeds 15% of the root
                // height. Example: a root height of 2000 and a visible frame from 100 to 1300 give
                // 2000 - 1200 = 800, which is above 300, so the header is hidden. A frame from 100
                // to 1900 gives 200, so the header is shown.
                int SOFT_KEYBOARD_HEIGHT_PERCENT = 15;
                Rect r = new Rect();
                coordinatorLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = coordinatorLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                //0.15 ratio is perhaps enough to determine keypad height.
                if (keypadHeight > screenHeight * (SOFT_KEYBOARD_HEIGHT_PERCENT / 100.0)) {
                    imageViewHeader.setVisibility(View.GONE);
                } else {
                    imageViewHeader.setVisibility(View.VISIBLE);
                }
            }
        };
    }

}
