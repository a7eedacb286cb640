/*
 * Shows a bottom-sheet form where the user types the values of three requested grid-card cells and
 * submits them for sign-in or password reset. onCreate reads the user name, reset flag and cell
 * labels from the fragment arguments. onViewCreated uses them to set the header, show the locked
 * user id in reset mode, label each input and attach listeners. Every text change re-runs
 * updateSignInEnabled, which enables the button only when all three inputs hold at least two
 * characters. signin, reached from the button or the keyboard Done/Enter action, dismisses the
 * sheet and passes the three values to AuthSessionService with a LoginCallback that reports the
 * outcome.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.annotation.LayoutRes;
import app.network.callbacks.AuthSessionService;
import app.viewmodel.TransferViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;

@LayoutRes(R.layout.fragment_entrust_grid_card_bottom_sheet)
public class EntrustGridCardFragmentBottomSheet extends BaseFragment {
    /**
     * Length threshold used by the text watchers: a length above it counts as typed text, and a
     * length equal to it counts as an empty field.
     */
    private static final int DEFAULT_FLAG = 0;
    @BindView(R.id.btnSignIn)
    SpinnerButton btnSignIn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtGridCardInput1)
    EditText txtGridCardInput1;
    @BindView(R.id.txtGridCardInput2)
    EditText txtGridCardInput2;
    @BindView(R.id.txtGridCardInput3)
    EditText txtGridCardInput3;
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.entrustGridInputs)
    public LinearLayout linearLayoutGridCells;
    @BindView(R.id.linearLayoutError)
    public LinearLayout linearLayoutErrorView;
    @BindView(R.id.txtUseridLayout)
    LinearLayout linearLayoutUserIdLayout;
    @BindView(R.id.userIdGroupDivider)
    View viewUserIdGroupDivider;
    @BindView(R.id.txtUserid)
    EditText txtUserId;
    @BindView(R.id.sheet_header)
    TextView textViewSheetHeader;
    @BindView(R.id.back_button)
    ImageView imageViewBackButton;
    @BindView(R.id.help_icon)
    ImageView imageViewCloseSheet;
    @BindView(R.id.uiblocker)
    View uiBlockerView;

    /**
     * userName, resetPassword and gridCells are filled from the arguments in onCreate; gridCells
     * must be supplied, because onViewCreated reads its length.
     */
    public String userName;
    public boolean resetPassword;
    public String[] gridCells;
    /**
     * Created once in onCreate and reused by every signin call.
     */
    public AuthSessionService entrustGridCardVerifier;
    public PreAuthMainActivity preAuthActivity;
    /**
     * Obtained with the host activity as owner, so fragments of that activity share the same
     * instance and the cancelVisible value the back button sets.
     */
    public TransferViewModel viewModel;

    /**
     * Shows or hides the error row depending on whether txt has content, then sets the text and
     * content description and asks accessibility services to announce it. Nothing happens at all
     * when the error row is not bound. A non-empty message disables the sign-in button. An empty
     * one hides the row but leaves the button as it is, so it comes back only through
     * updateSignInEnabled on the next text change.
     */
    @Override
    public void setTextOrHide(TextView v, final String txt) {
        if (linearLayoutErrorView != null) {
            if ((txt == null) || (txt.isEmpty()))
                linearLayoutErrorView.setVisibility(View.GONE);
            else {
                linearLayoutErrorView.setVisibility(View.VISIBLE);
                btnSignIn.setEnabled(false);
            }
            v.setText(txt);
            v.setContentDescription(txt);
            v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(baseActivity).get(TransferViewModel.class);
        entrustGridCardVerifier = new AuthSessionService(requireContext());
        // Without arguments the fields keep their defaults (null name, false reset flag, null
        // cells), and preAuthActivity, which signin hands to LoginCallback, stays unset.
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            resetPassword = getArguments().getBoolean("resetPassword");
            gridCells = getArguments().getStringArray("gridCells");
            preAuthActivity = (PreAuthMainActivity) baseActivity;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard every time the fragment pauses.
        BaseFragment.hideKeyboard(requireActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Puts the button into its loading state, copies the three inputs in on-screen order into an
     * array, dismisses the sheet and shows the UI blocker before starting validation. The values
     * are read before the dismissal, so the request carries plain strings rather than the views.
     * LoginCallback gets the button and error view to update, plus the activity and user name. No
     * validity check is made here: the enabled button and the editor action, which is guarded by
     * updateSignInEnabled, are the gates.
     */
    @OnClick(R.id.btnSignIn)
    public void signin() {
        setLoading(true, btnSignIn);
        btnSignIn.setContentDescription(btnSignIn.getText());
        String[] inputGridValues = {txtGridCardInput1.getText().toString(),
                txtGridCardInput2.getText().toString(),
                txtGridCardInput3.getText().toString()};
        ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).dismissAndHideKeyboard();
        uiBlockerView.setVisibility(View.VISIBLE);
        setUiBlockerView(uiBlockerView);
        entrustGridCardVerifier.validateGridCard(inputGridValues, userName, resetPassword, new LoginCallback(btnSignIn, txtError, preAuthActivity, userName));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PreAuthMainActivity) ((NavHostFragment) getParentFragment()).requireActivity()).keyboardVisible = true;
        // resetPassword selects the header and title texts: the forgot-password strings in reset
        // mode, the sign-in strings otherwise.
        textViewSheetHeader.setText(getString(resetPassword ? R.string.forgot_password : R.string.signin_sign_in));
        txtTitle.setText(resetPassword ? R.string.forgot_password_help_text : R.string.signin_secure_card_title_bottom_sheet);
        // In reset mode the known user name is shown read-only together with its divider;
        // otherwise both keep the visibility the layout gives them.
        if (resetPassword) {
            txtUserId.setText(userName);
            txtUserId.setEnabled(false);
            linearLayoutUserIdLayout.setVisibility(View.VISIBLE);
            viewUserIdGroupDivider.setVisibility(View.VISIBLE);
        }
        // Labels input row i with cell gridCells[i]. Child i of the grid container must be a
        // LinearLayout whose first child is a TextInputLayout. With gridCells {"B3","F1","H5"},
        // the three hints are entrust_label formatted with B3, F1 and H5.
        for (int i = 0; i < gridCells.length; i++) {
            LinearLayout inputGroup = (LinearLayout) linearLayoutGridCells.getChildAt(i);
            ((TextInputLayout) inputGroup.getChildAt(0)).setHint(String.format(getString(R.string.entrust_label), gridCells[i]));
        }
        baseActivity.setToolbarTitle(getString(R.string.signin_entrust_securecard));
        // Sets the initial button state before any text change has fired.
        updateSignInEnabled();

        // Back first sets cancelVisible to true in the shared view model, then pops the navigation
        // back stack.
        imageViewBackButton.setOnClickListener(v -> {
            viewModel.cancelVisible.setValue(Boolean.TRUE);
            Navigation.findNavController(v).popBackStack();
        });

        imageViewCloseSheet.setImageResource(R.drawable.close_icon);
        imageViewCloseSheet.setVisibility(View.VISIBLE);
        // The help icon is reused as a close button that asks the bottom-sheet host to dismiss.
        imageViewCloseSheet.setOnClickListener(v -> ((NavHostBottomSheetFragment) (((PreAuthMainActivity) baseActivity).sessionNavigator)).requestDismiss());

        // The three watchers differ only in their field. Typed text switches the input to the
        // regular font, body_text_2 colour and h3 size, and clearing it switches back to the light
        // font, body_text_3 colour and body1 size. The enabled check runs on every change.
        txtGridCardInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignInEnabled();
                if (s.length() > DEFAULT_FLAG) {
                    txtGridCardInput1.setTypeface(Typeface.create(getString(R.string.font_family_regular), Typeface.NORMAL));
                    txtGridCardInput1.setTextColor(requireActivity().getColor(R.color.body_text_2));
                    txtGridCardInput1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h3));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after the edit, so deleting the last character restores the empty-field
                // style.
                if (s.length() == DEFAULT_FLAG) {
                    txtGridCardInput1.setTypeface(Typeface.create(getString(R.string.font_family_light), Typeface.NORMAL));
                    txtGridCardInput1.setTextColor(getResources().getColor(R.color.body_text_3));
                    txtGridCardInput1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_body1));
                }
            }
        });
        txtGridCardInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignInEnabled();
                if (s.length() > DEFAULT_FLAG) {
                    txtGridCardInput2.setTypeface(Typeface.create(getString(R.string.font_family_regular), Typeface.NORMAL));
                    txtGridCardInput2.setTextColor(getResources().getColor(R.color.body_text_2));
                    txtGridCardInput2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h3));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == DEFAULT_FLAG) {
                    txtGridCardInput2.setTypeface(Typeface.create(getString(R.string.font_family_light), Typeface.NORMAL));
                    txtGridCardInput2.setTextColor(requireActivity().getColor(R.color.body_text_3));
                    txtGridCardInput2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_body1));
                }

            }
        });
        txtGridCardInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSignInEnabled();
                if (s.length() > DEFAULT_FLAG) {
                    txtGridCardInput3.setTypeface(Typeface.create(getString(R.string.font_family_regular), Typeface.NORMAL));
                    txtGridCardInput3.setTextColor(requireActivity().getColor(R.color.body_text_2));
                    txtGridCardInput3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_h3));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == DEFAULT_FLAG) {
                    txtGridCardInput3.setTypeface(Typeface.create(getString(R.string.font_family_light), Typeface.NORMAL));
                    txtGridCardInput3.setTextColor(requireActivity().getColor(R.color.body_text_3));
                    txtGridCardInput3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_body1));
                }
            }
        });
        // Handles hardware Enter and the keyboard Done action. When all inputs are valid, signin
        // runs only for a null event or a key-down, so one Enter press (down, then up) submits
        // once and both events are consumed.
        txtGridCardInput3.setOnEditorActionListener((v, id, event) -> {
            if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || (id == EditorInfo.IME_ACTION_DONE)) {
                if (updateSignInEnabled()) {
                    if ((event == null) || (event.getAction() == KeyEvent.ACTION_DOWN)) {
                        signin();
                    }
                    return true;
                }
            }
            // With invalid input, Done is still consumed so its default handling does not run,
            // while Enter keys are passed on.
            return (id == EditorInfo.IME_ACTION_DONE);
        });
    }

    /**
     * Returns the same verdict it applies to the button, so the editor action can reuse it.
     * Example: inputs "4", "27", "90" give false because the first has one character; "04", "27",
     * "90" give true.
     */
    public Boolean updateSignInEnabled() {
        if (isValidGridValue(txtGridCardInput1.getText().toString())
                && isValidGridValue(txtGridCardInput2.getText().toString())
                && isValidGridValue(txtGridCardInput3.getText().toString())) {
            btnSignIn.setEnabled(true);
            return true;
        } else {
            btnSignIn.setEnabled(false);
            return false;
        }
    }

    /**
     * Accepts any value of two or more characters, with no upper limit and no check on the
     * content; null and empty give false.
     */
    public boolean isValidGridValue(String value) {
        if (value == null || value.isEmpty()) return false;
        return value.length() >= 2;
    }
}
