/*
 * Collects three entries from a grid card and hands them to a subclass through onSubmit(). Each
 * column gets its label from gridPositions. Text watchers restyle each field and recompute whether
 * sign-in is enabled, which needs all three fields to hold at least two characters. Pressing enter
 * or done on the third field submits once that holds. A global layout listener, attached in
 * onResume() and detached in onPause(), hides the header image while the soft keyboard takes much
 * of the screen. gridPositions must be set before onViewCreated() runs.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

/**
 * Base class for fragments that ask for entries from an Entrust grid card.
 */
public abstract class EntrustGridCardFragment extends BaseFragment
{

    /**
     * Whether the header image reacts to keyboard visibility through global layout changes.
     */
    public final boolean listenLayoutChanges = true;

    @BindView(R.id.btnSignIn)
    SpinnerButton btnSignIn;
    @BindView(R.id.txtGridCardInput1)
    EditText txtGridCardInput1;
    @BindView(R.id.txtGridCardInput2)
    EditText txtGridCardInput2;
    @BindView(R.id.txtGridCardInput3)
    EditText txtGridCardInput3;
    @BindView(R.id.entrustTokenInput)
    LinearLayout entrustTokenInput;
    @BindView(R.id.entrustGridLabels)
    LinearLayout entrustGridLabels;

    @BindView(R.id.content)
    ImageView imageViewHeader;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.linearLayoutError)
    public LinearLayout linearLayoutErrorView;
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Position labels, one per grid column. onViewCreated() writes each entry into the matching
     * child of entrustGridLabels, so the array must be non-null and no longer than that layout's
     * child count.
     */
    public String[] gridPositions;
    public String gridValue;
    public boolean initialized;

    /**
     * Accepts non-null text of two or more characters: "7" fails, while "7A" and "7AB" pass.
     */
    public final boolean isValidInput(String text)
    {
        return (text != null && !text.isEmpty() && text.length() >= 2);
    }

    /**
     * Returns the same value it applies to the button, so the editor-action handler can decide
     * whether to submit.
     */
    public final Boolean updateSignInEnabled()
    {
        boolean enabled = isValidInput(txtGridCardInput1.getText().toString()) &&
                isValidInput(txtGridCardInput2.getText().toString()) &&
                isValidInput(txtGridCardInput3.getText().toString());

        btnSignIn.setEnabled(enabled);
        return enabled;
    }

    /**
     * Does nothing while the error container is unbound. A non-empty message shows the container
     * and disables sign-in until the next text change re-runs updateSignInEnabled(). A null or
     * empty message hides the container. Either way the text is also set as the content
     * description and announced to accessibility services.
     */
    @Override
    public final void setTextOrHide(TextView text, String message)
    {
        if (linearLayoutErrorView != null)
        {
            if (message != null && !message.isEmpty())
            {
                linearLayoutErrorView.setVisibility(View.VISIBLE);
                btnSignIn.setEnabled(false);
            }
            else
            {
                linearLayoutErrorView.setVisibility(View.GONE);
            }
            text.setText(message);
            text.setContentDescription(message);
            text.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Installs hide-keyboard touch listeners across the whole tree under coordinatorLayout.
        setupTouchToHideKeyboard(coordinatorLayout);
    	txtTitle.setText(R.string.signin_entrust_securecard_title);
        entrustTokenInput.setVisibility(View.GONE);

        // The first child of column i is its label. With positions {"A1","C4","F2"}, the three
        // labels get the entrust_label format filled with those values in order. A column that
        // isn't a RelativeLayout, or whose first child isn't a TextView, fails the cast.
        for (int i = 0; i < gridPositions.length; i++)
        {
            RelativeLayout col = ((RelativeLayout) entrustGridLabels.getChildAt(i));
            TextView txtLabel = (TextView) col.getChildAt(0);
            txtLabel.setText(String.format(getString(R.string.entrust_label), gridPositions[i]));
        }

        baseActivity.setToolbarTitle(getString(R.string.signin_entrust_securecard));
        // Runs once before any watcher exists, so the button starts disabled while the fields are
        // empty.
        updateSignInEnabled();

        // The three watchers differ only in which field they style. Every change re-checks the
        // button. Non-empty text gets the regular font, the larger size and the darker color.
        // Clearing a field back to empty restores the light, smaller style in afterTextChanged().
        txtGridCardInput1.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() == 0)
                {
                    txtGridCardInput1.setTypeface(Typeface.create(getString(R.string.font_family_light), Typeface.NORMAL));
                    txtGridCardInput1.setTextColor(getResources().getColor(R.color.body_text_3));
                    txtGridCardInput1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_body1));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateSignInEnabled();
                if (s.length() > 0)
                {
                    txtGridCardInput1.setTypeface(Typeface.create(getString(R.string.font_family_regular), Typeface.NORMAL));
                    txtGridCardInput1.setTextColor(getActivity().getColor(R.color.body_text_2));
                    txtGridCardInput1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h3));
                }
            }
        });

        txtGridCardInput2.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() == 0)
                {
                    txtGridCardInput2.setTypeface(Typeface.create(getString(R.string.font_family_light), Typeface.NORMAL));
                    txtGridCardInput2.setTextColor(getActivity().getColor(R.color.body_text_3));
                    txtGridCardInput2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_body1));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateSignInEnabled();
                if (s.length() > 0)
                {
                    txtGridCardInput2.setTypeface(Typeface.create(getString(R.string.font_family_regular), Typeface.NORMAL));
                    txtGridCardInput2.setTextColor(getResources().getColor(R.color.body_text_2));
                    txtGridCardInput2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h3));
                }
            }
        });

        txtGridCardInput3.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() == 0)
                {
                    txtGridCardInput3.setTypeface(Typeface.create(getString(R.string.font_family_light), Typeface.NORMAL));
                    txtGridCardInput3.setTextColor(getActivity().getColor(R.color.body_text_3));
                    txtGridCardInput3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_body1));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateSignInEnabled();
                if (s.length() > 0)
                {
                    txtGridCardInput3.setTypeface(Typeface.create(getString(R.string.font_family_regular), Typeface.NORMAL));
                    txtGridCardInput3.setTextColor(getActivity().getColor(R.color.body_text_2));
                    txtGridCardInput3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h3));
                }
            }
        });

        txtGridCardInput3.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                // Either an enter key event or the IME done action counts as finishing input.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                        (actionId == EditorInfo.IME_ACTION_DONE))
                {
                    // the user is done typing.
                    if (updateSignInEnabled())
                    {
                        // user can sign in, so let's do that, once per key press
                        if ((keyEvent == null) || (keyEvent.getAction() == KeyEvent.ACTION_DOWN))
                        {
                            // An enter key press delivers both down and up events. Acting only on
                            // ACTION_DOWN, or on a done action with no key event, submits once per
                            // press.
                            signin();
                        }
                        // Consumed whenever input is valid, including the key-up that does not
                        // submit.
                        return true;
                    }
                }
                // With invalid input, done is still consumed so the framework's default done
                // handling does not run. Other actions fall through to it.
                return actionId == EditorInfo.IME_ACTION_DONE;
            }
        });

        // Built here but attached only in onResume() and detached in onPause(), so it runs only between those
        // calls.
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Compares the root view's height with the height of the visible window frame.
                // With a 2000 px root and a visible frame from 0 to 1100, the gap is 900 px. That
                // is above the 300 px threshold, so the header hides. A frame from 0 to 1900
                // leaves 100 px, so the header shows.
                Rect r = new Rect();
                coordinatorLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = coordinatorLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = coordinatorLayout.getRootView().getHeight() - (r.bottom - r.top);

                // Hide the header image while the keyboard takes more than 15% of the screen.
                if (keypadHeight > screenHeight * 0.15)
                {
                    imageViewHeader.setVisibility(View.GONE);
                }
                else
                {
                    imageViewHeader.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        if (listenLayoutChanges)
        {
            // Detached so layout changes no longer touch the header once onPause() has run.
            coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }

        // The keyboard is hidden on every pause, whatever view has focus.
        BaseFragment.hideKeyboard(getActivity());
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // keyboardLayoutListener is built in onViewCreated(), which runs before onResume(). Adding
        // it here and removing it in onPause() keeps one registration per resumed period.
        if (listenLayoutChanges)
        {
            coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    /**
     * Walks the view tree depth-first and gives each view that is not an EditText a touch
     * listener. The input fields keep their own touch handling, so tapping them can still bring up
     * the keyboard.
     */
    public final void setupTouchToHideKeyboard(View view)
    {
        // Touching anything but an input field hides the keyboard.
        if (!(view instanceof EditText))
        {
            view.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    BaseFragment.hideKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // touched view still work.
                    return false;
                }
            });
        }

        // EditText is not a ViewGroup, so the recursion stops at the input fields and at other
        // leaf views.
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                View innerView = group.getChildAt(i);
                setupTouchToHideKeyboard(innerView);
            }
        }
    }

    @OnClick(R.id.btnSignIn)
    public void signin()
    {
        setLoading(Boolean.TRUE, btnSignIn);
        btnSignIn.setContentDescription(btnSignIn.getText());

        // A fresh array is built on each call, so clearing the fields afterwards does not change
        // what the subclass received.
        String[] answers = new String[3];
        answers[0] = txtGridCardInput1.getText().toString();
        answers[1] = txtGridCardInput2.getText().toString();
        answers[2] = txtGridCardInput3.getText().toString();
        onSubmit(answers);

        // Each setText(null) fires that field's watcher, which restores the light style. The
        // explicit updateSignInEnabled() after it leaves the button disabled with all fields
        // empty.
        txtGridCardInput1.setText(null);
        txtGridCardInput2.setText(null);
        txtGridCardInput3.setText(null);
        updateSignInEnabled();

        BaseFragment.hideKeyboard(getActivity());
    }

    /**
     * Receives a three-element array in the order of the input fields. The loading state set on
     * btnSignIn before this call is not cleared anywhere in this class.
     */
    public abstract void onSubmit(String[] answers);
}
