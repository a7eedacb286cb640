/*
 * Runs the sign-in step where the user types a one-time code from a protected-device token, either
 * to sign in or, when the resetPassword argument is set, to reset a forgotten password. onCreate
 * reads the arguments and takes the token list from an activity-scoped TokenViewModel.
 * onViewCreated sets up the header, code masking and listeners, and onStart shows the device row
 * according to how many tokens exist. validateTokenInput gates the sign-in button on every edit,
 * and signin sends the code, user name and selected serial number to AuthSessionService. The
 * generated binding class fills the view fields, and its click listeners call signin, togglePIN
 * and noAccessToProtectedDevice.
 */
package com.obtelio.mobile.bud.signin;

import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.EntrustTokenService;
import android.text.method.PasswordTransformationMethod;
import app.viewmodel.TokenViewModel;
import app.viewmodel.TransferViewModel;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.entrust.TokenOneTimePasswordFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;
import com.obtelio.mobile.bud.signin.bottomsheet.SignInMultiObserver;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.List;

@LayoutRes(R.layout.fragment_entrust_token_bottom_sheet)
public class EntrustTokenBottomSheetFragment extends BaseFragment {
    public static final int NO_SELECTION = 0;
    @BindView(R.id.btnSignIn)
    SpinnerButton btnSignIn;
    @BindView(R.id.linearLayoutDeviceName)
    LinearLayout linearLayoutDeviceName;
    @BindView(R.id.linearLayoutError)
    public LinearLayout linearLayoutErrorView;
    @BindView(R.id.progress_bar_layout)
    LinearLayout linearLayoutProgressBar;
    @BindView(R.id.txtUseridLayout)
    LinearLayout linearLayoutUserIdLayout;
    public PreAuthMainActivity preAuthActivity;
    public AuthSessionService signInService;
    public List<TokenInfo> tokenInfos;
    @BindView(R.id.btnMask1)
    ImageButton pinBtnMask;
    public Boolean pinVisible = Boolean.FALSE;
    public boolean resetPassword;
    public String serialNumber = null;
    public TokenViewModel sharedViewModel;
    @BindView(R.id.textAdvisoryNote)
    TextView textViewAdvisoryNote;
    @BindView(R.id.btnNoAccessToProtectedDevice)
    TextView textViewDoNotHaveAccessToProtectedDevice;
    @BindView(R.id.txtForgotPasswordSubText)
    TextView textViewForgotPasswordSubText;
    @BindView(R.id.sheet_header)
    TextView textViewSheetHeader;
    @BindView(R.id.device_name)
    TextView textViewTokenSetDeviceName;
    @BindView(R.id.txtUserid)
    EditText txtUserId;
    @BindView(R.id.back_button)
    ImageView imageViewBackButton;
    @BindView(R.id.help_icon)
    ImageView imageViewCloseSheet;
    @BindView(R.id.drop_down_chevron)
    ImageView imageViewSelectProtectedDevice;
    @BindView(R.id.uiblocker)
    View uiBlockerView;
    @BindView(R.id.viewSeparatorDeviceName)
    View viewDeviceNameSeparator;
    @BindView(R.id.userIdGroupDivider)
    View viewUserIdGroupDivider;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtError)
    public TextView txtError;
    @BindView(R.id.txtEntrustTokenInput)
    EditText txtEntrustTokenInput;
    public String tokenSetName = null;
    public String userName;
    public TransferViewModel viewModel;

    /**
     * Shows or hides the error panel for the given text and announces the text to screen readers.
     * Nothing happens once the panel field is null, as it is after the binding is cleared. A
     * non-empty error also disables sign-in, and the button stays off until validateTokenInput
     * runs again on the next edit of the code.
     */
    @Override
    public final void setTextOrHide(TextView textView, String errorText) {
        if (this.linearLayoutErrorView != null) {
            // Null and empty both count as no error, so the panel is hidden, but the text is still
            // set and announced.
            if (errorText == null || errorText.isEmpty()) {
                this.linearLayoutErrorView.setVisibility(View.GONE);
            } else {
                this.linearLayoutErrorView.setVisibility(View.VISIBLE);
                this.btnSignIn.setEnabled(false);
            }
            textView.setText(errorText);
            textView.setContentDescription(errorText);
            // The announcement event makes screen readers read the new error
            // text aloud.
            textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // TransferViewModel is scoped to the hosting activity, so the backPressed flag set by the
        // back button is seen by other screens in that activity.
        this.viewModel = new ViewModelProvider(this.baseActivity).get(TransferViewModel.class);
        this.signInService = new AuthSessionService(getContext());
        // The user name, reset flag, activity reference and token list are read only when
        // arguments are present.
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            this.userName = arguments.getString("userName");
            this.resetPassword = this.getArguments().getBoolean("resetPassword");
            PreAuthMainActivity preAuthMainActivity = (PreAuthMainActivity) this.baseActivity;
            this.preAuthActivity = preAuthMainActivity;
            // TokenViewModel is also activity-scoped, so the token list loaded by earlier screens
            // is available here.
            TokenViewModel tokenViewModel = new ViewModelProvider(preAuthMainActivity).get(TokenViewModel.class);
            this.sharedViewModel = tokenViewModel;
            // The list is read once with getValue, so later changes to the tokens LiveData do not
            // reach tokenInfos. onStart works from this snapshot.
            this.tokenInfos = tokenViewModel.tokens.getValue();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the sheet hides the soft keyboard so it does not stay open over whatever comes
        // next.
        BaseFragment.hideKeyboard(getActivity());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Observers left from an earlier start are removed before a fresh one is registered.
        this.sharedViewModel.attributes.removeObservers(getViewLifecycleOwner());
        this.sharedViewModel.attributes.observe(getViewLifecycleOwner(), new SignInMultiObserver(this, 4));
        if (this.tokenInfos != null) {
            // A null or empty token list skips the title, device row and no-access link entirely.
            // One or more tokens shows the title and device row.
            if (this.tokenInfos.size() >= 1) {
                this.txtTitle.setVisibility(View.VISIBLE);
                this.txtTitle.setText(R.string.signin_entrust_multiple_securetoken_title);
                this.linearLayoutDeviceName.setVisibility(View.VISIBLE);
                this.viewDeviceNameSeparator.setVisibility(View.VISIBLE);
                // With exactly one token, its token set name is shown, the chevron is hidden, and
                // its serial number becomes the one signin sends. The row is made unclickable here
                // because onViewCreated, which runs earlier, attached a click listener and
                // setOnClickListener had made it clickable.
                if (this.tokenInfos.size() == 1) {
                    this.textViewTokenSetDeviceName.setClickable(false);
                    this.imageViewSelectProtectedDevice.setVisibility(View.GONE);
                    this.textViewTokenSetDeviceName.setText(this.tokenInfos.get(0).getTokenSet());
                    this.serialNumber = this.tokenInfos.get(0).getSerialNumber();
                } else {
                    // With two or more tokens, the name in tokenSetName is shown if other code has
                    // set it, and the row and chevron open the device picker. serialNumber is not
                    // changed here.
                    String deviceName = this.tokenSetName;
                    if (deviceName != null) {
                        this.textViewTokenSetDeviceName.setText(deviceName);
                    }
                    this.textViewTokenSetDeviceName.setClickable(true);
                    this.imageViewSelectProtectedDevice.setVisibility(View.VISIBLE);
                    this.imageViewSelectProtectedDevice.setOnClickListener(new ProtectedDeviceClickListener(this));
                }
                // The no-access link is shown for any non-empty list, whatever the count.
                this.textViewDoNotHaveAccessToProtectedDevice.setVisibility(View.VISIBLE);
            }
        }
    }

    // The token code must have at least 8 characters before sign-in is enabled.
    public final Boolean validateTokenInput() {
        String tokenCode = this.txtEntrustTokenInput.getText().toString();
        boolean isValid = true;
        // Only the length is checked, not the characters: a 7-character code disables the button
        // and an 8-character code enables it.
        if (tokenCode == null || tokenCode.isEmpty() || tokenCode.length() < 8) {
            isValid = false;
        }
        // The button state is set as a side effect, so any caller that only wants the result still
        // changes the button.
        if (isValid) {
            this.btnSignIn.setEnabled(true);
            return Boolean.TRUE;
        }
        this.btnSignIn.setEnabled(false);
        return Boolean.FALSE;
    }

    /**
     * Marks the hosting activity so the sheet's back key steps back to the previous sheet screen,
     * then configures the fields and listeners.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((PreAuthMainActivity) ((NavHostFragment) this.getParentFragment()).getActivity()).keyboardVisible = true;
        // The header and forgot-password subtext follow resetPassword. In reset mode the user id
        // field shows the passed-in user name and is disabled, so it cannot be edited.
        this.textViewSheetHeader.setText(getString(this.resetPassword ? R.string.forgot_password : R.string.signin_sign_in));
        this.textViewForgotPasswordSubText.setVisibility(this.resetPassword ? View.VISIBLE : View.GONE);
        if (this.resetPassword) {
            this.txtUserId.setText(this.userName);
            this.txtUserId.setEnabled(false);
            this.linearLayoutUserIdLayout.setVisibility(View.VISIBLE);
            this.viewUserIdGroupDivider.setVisibility(View.VISIBLE);
        }
        // The code starts masked, matching pinVisible being false, so the first togglePIN click
        // reveals it.
        this.txtEntrustTokenInput.setTransformationMethod(new PasswordTransformationMethod());
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tighter margins for the advisory note on low-density screens.
        if (displayMetrics.density <= 1.5f) {
            // Margins are in pixels. At density 1.5 or lower, such as 1.0, the note gets 15 px
            // above and 180 px below. At 2.0 the layout's own parameters are kept.
            layoutParams.setMargins(0, 15, 0, 180);
            this.textViewAdvisoryNote.setLayoutParams(layoutParams);
        }
        this.imageViewBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The shared flag is set before popping so observers of backPressed in the
                // activity scope can react to this step back.
                EntrustTokenBottomSheetFragment.this.viewModel.backPressed.setValue(Boolean.TRUE);
                Navigation.findNavController(clickedView).popBackStack();
            }
        });
        // The help icon is reused as a close button: its image is swapped, and a click asks the
        // activity's session navigator, cast to NavHostBottomSheetFragment, to dismiss the sheet.
        this.imageViewCloseSheet.setImageResource(R.drawable.close_icon);
        this.imageViewCloseSheet.setVisibility(View.VISIBLE);
        this.imageViewCloseSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ((NavHostBottomSheetFragment) ((PreAuthMainActivity) EntrustTokenBottomSheetFragment.this.baseActivity).sessionNavigator).requestDismiss();
            }
        });
        // Validating once before the watcher is attached sets the button's starting state from any
        // text already in the field.
        validateTokenInput();
        this.txtEntrustTokenInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // An emptied field returns to the light typeface and the body_text_3 colour.
                // onTextChanged switches to the regular typeface and body_text_2 as soon as text
                // appears.
                if (editable.length() == 0) {
                    EntrustTokenBottomSheetFragment fragment = EntrustTokenBottomSheetFragment.this;
                    fragment.txtEntrustTokenInput.setTypeface(Typeface.create(fragment.getString(R.string.font_family_light), Typeface.NORMAL));
                    fragment.txtEntrustTokenInput.setTextColor(fragment.getActivity().getColor(R.color.body_text_3));
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                EntrustTokenBottomSheetFragment fragment = EntrustTokenBottomSheetFragment.this;
                // Validation runs on every change, so the button turns on when the eighth
                // character is typed and off again when a deletion drops the code below eight.
                fragment.validateTokenInput();
                if (sequence.length() > 0) {
                    fragment.txtEntrustTokenInput.setTypeface(Typeface.create(fragment.getString(R.string.font_family_regular), Typeface.NORMAL));
                    fragment.txtEntrustTokenInput.setTextColor(fragment.getResources().getColor(R.color.body_text_2));
                }
            }
        });
        // The condition groups as (event non-null and Enter) or DONE, so either a hardware Enter
        // or the DONE action starts sign-in when the code is long enough.
        this.txtEntrustTokenInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Enter key or IME "done" action
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    EntrustTokenBottomSheetFragment fragment = EntrustTokenBottomSheetFragment.this;
                    if (fragment.validateTokenInput()) {
                        fragment.signin();
                        return true;
                    }
                }
                // When the code is too short, no sign-in starts, but a DONE action is still
                // reported as handled. Any other action returns false and is passed on.
                return actionId == EditorInfo.IME_ACTION_DONE;
            }
        });
        // Tapping the device name opens the protected-device picker with an empty argument bundle.
        // The chevron view is used only to look up the nav controller.
        this.textViewTokenSetDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Bundle arguments = new Bundle();
                Navigation.findNavController(EntrustTokenBottomSheetFragment.this.imageViewSelectProtectedDevice)
                        .navigate(R.id.action_navigation_token_to_protected_device_bottom_sheet, arguments);
            }
        });
    }

    /**
     * The binding calls this through NoAccessClickListener. It creates a software token instead of
     * using a protected device.
     */
    @OnClick({R.id.btnNoAccessToProtectedDevice})
    public void noAccessToProtectedDevice() {
        // The progress layout is shown and the sheet is dismissed with the keyboard before the
        // request starts, and each callback hides the progress layout again.
        this.linearLayoutProgressBar.setVisibility(View.VISIBLE);
        ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).dismissAndHideKeyboard();
        new EntrustTokenService(getContext()).createSoftToken(new EntrustTokenService.SoftTokenCallback() {
            @Override
            public final void onError(ServiceError serviceError) {
                // On failure the error is shown through progressHelper, and no navigation happens.
                linearLayoutProgressBar.setVisibility(View.GONE);
                progressHelper.showError(serviceError);
            }

            @Override
            public final void onSuccess() {
                // On success the one-time-password screen opens for the same user, and only then
                // is dismissal of the sheet requested.
                linearLayoutProgressBar.setVisibility(View.GONE);
                EntrustTokenBottomSheetFragment.this.navigateTo(TokenOneTimePasswordFragment.newInstance(0, userName, false, preAuthActivity), true);
                ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).requestDismiss();
            }
        });
    }

    /**
     * Reached from the sign-in button and from the keyboard action. The button shows its loading
     * state and the UI blocker covers the screen while the request runs. LoginCallback is handed
     * the button, error view, activity and user name to deal with the outcome.
     */
    @OnClick({R.id.btnSignIn})
    public void signin() {
        this.setLoading(Boolean.TRUE, this.btnSignIn);
        this.btnSignIn.setContentDescription(this.btnSignIn.getText());
        this.uiBlockerView.setVisibility(View.VISIBLE);
        this.setUiBlockerView(this.uiBlockerView);
        ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).dismissAndHideKeyboard();
        // serialNumber is the value set in onStart when exactly one token exists, or otherwise
        // whatever other code assigned. The reset flag and user name are passed through with the
        // code.
        this.signInService.validateToken(this.txtEntrustTokenInput.getText().toString(), this.resetPassword, this.userName, this.serialNumber, 0, new BaseFragment.LoginCallback(this.btnSignIn, this.txtError, this.preAuthActivity, this.userName));
    }

    /**
     * Switches the code field between masked and plain text, tracks the state in pinVisible, and
     * swaps the eye icon to match.
     */
    @OnClick({R.id.btnMask1})
    public void togglePIN() {
        // Changing the transformation method can move the cursor, so the selection is saved here
        // and restored at the end.
        int selectionStart = this.txtEntrustTokenInput.getSelectionStart();
        int selectionEnd = this.txtEntrustTokenInput.getSelectionEnd();
        // Only the masking branch resets the typeface to the default. Revealing keeps whatever
        // typeface the text watcher last set.
        if (this.pinVisible) {
            this.txtEntrustTokenInput.setTypeface(Typeface.DEFAULT);
            this.txtEntrustTokenInput.setTransformationMethod(new PasswordTransformationMethod());
            this.pinBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
            this.pinVisible = Boolean.FALSE;
        } else {
            this.txtEntrustTokenInput.setTransformationMethod(null);
            this.pinBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
            this.pinVisible = Boolean.TRUE;
        }
        this.txtEntrustTokenInput.setSelection(selectionStart, selectionEnd);
    }
}
