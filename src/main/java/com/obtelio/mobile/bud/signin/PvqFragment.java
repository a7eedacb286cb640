/*
 * Shows two security questions with maskable answer fields and collects the typed answers for a
 * subclass to send. onViewCreated fills the question labels from the questions map and disables
 * sign-in until both answers are non-empty. It also hooks text watchers and editor actions that
 * revalidate and restyle each field as the user types. signin runs from the button, or from Enter
 * or Done once both fields are filled. It packs the answers keyed by each question's map key,
 * starts the button spinner, hands the map to the abstract submit, then clears both fields. The
 * questions map must be assigned, with at least two entries, before the view is created.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialogs.DialogFactory;
import app.errors2.ErrorHandler;
import app.ui.flow.Callback;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.RbcEditText;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import java.util.HashMap;
import java.util.Map;

public abstract class PvqFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Maps a question key to its display text; the keys are stored as view tags and reused as the
     * keys of the answers map built in signin.
     */
    public Map<String, String> questions;
    public String userId;
    // true while the first answer is shown in plain text
    public boolean answerVisible = false;
    // true while the second answer is shown in plain text
    public boolean answer2Visible = false;
    @BindView(R.id.btnMask)
    ImageButton btnMask;
    @BindView(R.id.btnMask2)
    ImageButton btnMask2;
    @BindView(R.id.btnSignIn)
    SpinnerButton btnSignIn;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.info)
    ImageView info;
    @BindView(R.id.relativeTrust)
    RelativeLayout relativeTrust;
    @BindView(R.id.trustedDeviceSwitch)
    SwitchCompat switchTrustedDevice;
    @BindView(R.id.txtAnswer)
    RbcEditText txtAnswer;
    @BindView(R.id.txtAnswer2)
    RbcEditText txtAnswer2;
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.txtQuestion)
    TextView txtQuestion;
    @BindView(R.id.txtQuestion2)
    TextView txtQuestion2;

    /**
     * Called by signin after the loading state starts and before the fields are cleared; the map
     * holds two entries, question key to answer text, and each subclass decides which service call
     * receives it.
     */
    public abstract void submit(HashMap<String, String> answers);

    /**
     * Takes the first two keys in the map's iteration order, so which question appears on top
     * follows that order. With one entry, array[1] throws ArrayIndexOutOfBoundsException, and with
     * none, array[0] does; any entries beyond two are ignored.
     */
    public final void populateQuestions() {
        Object[] array = this.questions.keySet().toArray();
        this.txtQuestion.setText(this.questions.get(array[0]));
        // The key is kept as the view's tag so signin can pair each answer with its question
        // without reading the map again.
        this.txtQuestion.setTag(array[0]);
        this.txtQuestion2.setText(this.questions.get(array[1]));
        this.txtQuestion2.setTag(array[1]);
    }

    /**
     * Enables the sign-in button exactly when both fields hold at least one character, and returns
     * the same result so editor actions can gate signin on it. Whitespace counts as an answer, so
     * a single space passes. Example: 'blue' and '' gives false and a disabled button; 'blue' and
     * 'x' gives true and an enabled one.
     */
    public final boolean validateAnswers() {
        String answer = this.txtAnswer.getText().toString();
        boolean valid = answer != null && !answer.isEmpty() && answer.length() >= 1;
        if (valid) {
            answer = this.txtAnswer2.getText().toString();
            valid = answer != null && !answer.isEmpty() && answer.length() >= 1;
            if (valid) {
                this.btnSignIn.setEnabled(true);
                return true;
            }
        }
        this.btnSignIn.setEnabled(false);
        return false;
    }

    /**
     * Toggles masking of the first answer; answerVisible records which of the two states the field
     * is in, so it must change together with the transformation method and icon.
     */
    @OnClick({2131296511})
    public void maskInput() {
        // The selection is read before the transformation method changes and restored afterwards,
        // so toggling keeps the cursor or highlighted range where the user left it.
        int selectionStart = this.txtAnswer.getSelectionStart();
        int selectionEnd = this.txtAnswer.getSelectionEnd();
        // A visible answer is masked again and the button shows the plain visibility icon; a
        // masked answer is unmasked and the button shows the visibility-off icon.
        if (this.answerVisible) {
            this.txtAnswer.setTransformationMethod(new PasswordTransformationMethod());
            this.btnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            this.answerVisible = false;
        } else {
            this.txtAnswer.setTransformationMethod(null);
            this.btnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            this.answerVisible = true;
        }
        this.txtAnswer.setSelection(selectionStart, selectionEnd);
    }

    /**
     * Same toggle as maskInput, applied to the second answer with its own flag and button, so each
     * field is masked independently of the other.
     */
    @OnClick({2131296513})
    public void maskSecondAnswer() {
        int selectionStart = this.txtAnswer2.getSelectionStart();
        int selectionEnd = this.txtAnswer2.getSelectionEnd();
        if (this.answer2Visible) {
            this.txtAnswer2.setTransformationMethod(new PasswordTransformationMethod());
            this.btnMask2.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            this.answer2Visible = false;
        } else {
            this.txtAnswer2.setTransformationMethod(null);
            this.btnMask2.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            this.answer2Visible = true;
        }
        this.txtAnswer2.setSelection(selectionStart, selectionEnd);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Errors handled through progressHelper are passed to an ErrorHandler bound to this
        // fragment and txtError.
        this.progressHelper.errorHandler = (Callback<Throwable>) new ErrorHandler(this, this.txtError)::handle;
        // The labels must be filled before any answer can be submitted, since signin reads the
        // question keys back from their tags.
        populateQuestions();
        this.baseActivity.setToolbarTitle(getString(R.string.signin_pvq_verification));
        // Run once here so the button reflects the fields' contents before any text change fires a
        // watcher.
        validateAnswers();
        // The info icon opens a dialog about trusted devices, whose action callback does nothing.
        this.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.showActionDialog(PvqFragment.this.getActivity(),
                        PvqFragment.this.getResources().getString(R.string.what_is_trusted_device),
                        PvqFragment.this.getResources().getString(R.string.trusted_device), new PvqFragmentInfoDismiss(),
                        PvqFragment.this.getResources().getString(R.string.get_it)).show();
            }
        });
        this.txtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Once the field is emptied, it returns to the light font, the body_text_3 colour
                // and the text_size_body_18 size.
                if (s.length() == 0) {
                    PvqFragment.this.txtAnswer.setTypeface(Typeface.create(PvqFragment.this.getString(R.string.font_family_light), Typeface.NORMAL));
                    PvqFragment.this.txtAnswer.setTextColor(PvqFragment.this.getResources().getColor(R.color.body_text_3, null));
                    // Pixel units match getDimension, since that also returns
                    // pixels.
                    PvqFragment.this.txtAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, PvqFragment.this.getResources().getDimension(R.dimen.text_size_body_18));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Revalidation runs on every edit, deletions included, so the button follows each
                // keystroke.
                PvqFragment.this.validateAnswers();
                // Non-empty text gets the regular font, the body_text_2 colour and the larger
                // text_size_body_20 size; the empty case is restyled in afterTextChanged instead.
                if (s.length() > 0) {
                    PvqFragment.this.txtAnswer.setTypeface(Typeface.create(PvqFragment.this.getString(R.string.font_family_regular), Typeface.NORMAL));
                    PvqFragment.this.txtAnswer.setTextColor(PvqFragment.this.getResources().getColor(R.color.body_text_2, null));
                    PvqFragment.this.txtAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, PvqFragment.this.getResources().getDimension(R.dimen.text_size_body_20));
                }
            }
        });
        this.txtAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key or the Done action signs in, but only when both answers
                // are filled. Otherwise Done is still reported as handled, and any other action is
                // passed on.
                if (!((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) || !PvqFragment.this.validateAnswers()) {
                    return actionId == EditorInfo.IME_ACTION_DONE;
                } else {
                    PvqFragment.this.signin();
                    return true;
                }
            }
        });
        // Same revalidation and styling rule as the first field, but with its own sizes:
        // text_size_body1 when empty and text_size_h3 when not.
        this.txtAnswer2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    PvqFragment.this.txtAnswer2.setTypeface(Typeface.create(PvqFragment.this.getString(R.string.font_family_light), Typeface.NORMAL));
                    PvqFragment.this.txtAnswer2.setTextColor(PvqFragment.this.getResources().getColor(R.color.body_text_3));
                    PvqFragment.this.txtAnswer2.setTextSize(TypedValue.COMPLEX_UNIT_PX, PvqFragment.this.getResources().getDimension(R.dimen.text_size_body1));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PvqFragment.this.validateAnswers();
                if (s.length() > 0) {
                    PvqFragment.this.txtAnswer2.setTypeface(Typeface.create(PvqFragment.this.getString(R.string.font_family_regular), Typeface.NORMAL));
                    PvqFragment.this.txtAnswer2.setTextColor(PvqFragment.this.getResources().getColor(R.color.body_text_2));
                    PvqFragment.this.txtAnswer2.setTextSize(TypedValue.COMPLEX_UNIT_PX, PvqFragment.this.getResources().getDimension(R.dimen.text_size_h3));
                }
            }
        });
        // Mirrors the first field's editor-action rule, so either field can submit once both are
        // filled.
        this.txtAnswer2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) || !PvqFragment.this.validateAnswers()) {
                    return actionId == EditorInfo.IME_ACTION_DONE;
                } else {
                    PvqFragment.this.signin();
                    return true;
                }
            }
        });
    }

    /**
     * Reads both answers and question keys before clearing, so submit receives the typed text.
     * Example: tags 'q1' and 'q2' with answers 'blue' and 'Paris' give {q1=blue, q2=Paris}.
     * Nothing here checks the answers, so callers rely on validateAnswers having enabled the
     * button or passed the editor check.
     */
    @OnClick({2131296516})
    public void signin() {
        HashMap answers = new HashMap();
        String answer = this.txtAnswer.getText().toString();
        String question = this.txtQuestion.getTag().toString();
        String answer2 = this.txtAnswer2.getText().toString();
        String question2 = this.txtQuestion2.getTag().toString();
        answers.put(question, answer);
        answers.put(question2, answer2);
        // The button enters its loading state before the map is handed to submit.
        setLoading(Boolean.valueOf(true), this.btnSignIn);
        // The button's current text is copied into its content description for accessibility
        // services.
        this.btnSignIn.setContentDescription(this.btnSignIn.getText());
        submit(answers);
        // Clearing fires both text watchers, which revalidate and so disable the button, then
        // restore the empty-field styling.
        this.txtAnswer.setText(null);
        this.txtAnswer2.setText(null);
        BaseFragment.hideKeyboard(getActivity());
    }
}
