/*
 * Runs the PIN step of a sign-in bottom sheet. It checks a PIN of at most four digits against the
 * stored identity and keeps a wrong-attempt count in the "Identity" shared preferences; at five
 * attempts the input locks. After a correct PIN it either requests token validation or moves to
 * the identity list. Arguments read in onCreate choose between the sign-in, password-reset and
 * two-factor variants, which decide the title and the visible views. onViewCreated wires the
 * listeners and calls validatePin once, which sets the starting state of the continue button. The
 * annotated view fields are filled by EntrustPinFragment_ViewBinding.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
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
import app.crypto.CryptoException;
import app.entrust.EntrustPinCallback;
import app.entrust.IdentityStore;
import app.entrust.PinTextWatcher;
import app.entrust.TouchConsumingListener;
import app.network.callbacks.AuthSessionService;
import app.network.callbacks.EntrustTokenService;
import android.text.method.PasswordTransformationMethod;
import app.token.SoftToken;
import app.root.StringUtils;
import app.viewmodel.TransferViewModel;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.signin.bottomsheet.NavHostBottomSheetFragment;

@LayoutRes(R.layout.fragment_entrust_pin)
public class EntrustPinFragment extends BaseFragment {

  /**
   * Read from the arguments. Whether it has text decides in submitPIN between token validation and
   * the identity list.
   */
  public String userName;
  public boolean resetPassword;
  public boolean twoFactorIdentities;
  /**
   * Whether the PIN shows as plain text. It starts false to match the password masking that
   * onViewCreated applies.
   */
  public Boolean pinVisible = false;
  /**
   * Caps the PIN field at four characters, so together with the length check in validatePin a PIN
   * is accepted only at exactly four.
   */
  public InputFilter[] pinFilters;
  public TransferViewModel viewModel;
  public PreAuthMainActivity preAuthActivity;
  /**
   * Mirrors the stored wrong-PIN count and is reloaded from preferences at the start of each
   * validatePin call.
   */
  public int incorrectPinCount;
  /**
   * Default for the stored count when none is saved, and the value it is reset to after a correct
   * PIN.
   */
  public static final int NONE = 0x0;

  @BindView(R.id.button_pin_continue)
  SpinnerButton spinnerButtonPinContinue;
  @BindView(R.id.userIdGroupDivider)
  View viewUserIdGroupDivider;
  @BindView(R.id.txtUseridLayout)
  LinearLayout linearLayoutUserIdLayout;
  @BindView(R.id.txtUserid)
  EditText txtUserId;
  @BindView(R.id.edit_enter_pin)
  EditText rbcEditTextEnterPin;
  @BindView(R.id.txtSubEntityName)
  TextView textViewSubEntity;
  @BindView(R.id.txtForgotPasswordSubText)
  TextView textViewForgotPasswordSubText;
  @BindView(R.id.inline_error_enter_pin)
  TextView textViewPinError;
  @BindView(R.id.linearLayoutError)
  LinearLayout linearLayoutInlineError;
  @BindView(R.id.btnForgotPassword)
  TextView textViewButtonForgotPin;
  @BindView(R.id.txtPinAdvisoryNote)
  TextView txtPinAdvisoryNote;
  @BindView(R.id.txtPinHelpText)
  TextView txtPinHelpText;
  @BindView(R.id.btnMask1)
  ImageButton pinBtnMask;
  @BindView(R.id.sheet_header)
  TextView textViewSheetHeader;
  @BindView(R.id.back_button)
  ImageView imageViewBackButton;
  @BindView(R.id.help_icon)
  ImageView imageViewCloseSheet;
  @BindView(R.id.uiblocker)
  View uiBlockerView;

  /**
   * Does nothing until the views are bound. Null or empty text hides the shared inline error row,
   * and other text shows it and disables continue. The row is toggled whichever textView is
   * passed, and the text is also set as the content description and announced to accessibility
   * services.
   */
  @Override
  public final void setTextOrHide(TextView textView, String text) {
    if (linearLayoutInlineError != null) {
      if (text == null || text.isEmpty()) {
        linearLayoutInlineError.setVisibility(View.GONE);
      } else {
        linearLayoutInlineError.setVisibility(View.VISIBLE);
        spinnerButtonPinContinue.setEnabled(false);
      }
      textView.setText(text);
      textView.setContentDescription(text);
      textView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to the host activity, so other fragments of that activity share the same
    // TransferViewModel; the back button writes its cancelVisible.
    viewModel = new ViewModelProvider(baseActivity).get(TransferViewModel.class);
    Bundle prevBundle = getArguments();
    // Without arguments the fields keep their defaults of a null user name and both flags false.
    // Missing keys also give null and false.
    if (prevBundle != null) {
      userName = prevBundle.getString("userName");
      resetPassword = prevBundle.getBoolean("resetPassword");
      twoFactorIdentities = prevBundle.getBoolean("twoFactorIdentities");
    }
    pinFilters = new InputFilter[]{new InputFilter.LengthFilter(4)};
  }

  @Override
  public final void onResume() {
    // Only marks the lifecycle callback as handled, as the base implementation does.
    super.onResume();
  }

  /**
   * Returns true only when the account is not locked and the PIN is correct. Every false path also
   * disables continue.
   */
  public final Boolean validatePin() {
    incorrectPinCount = getContext().getSharedPreferences("Identity", Context.MODE_PRIVATE)
            .getInt("incorrect_pin_count", NONE);

    // The lock check comes before input is read, so the locked state is shown again even on an
    // empty field, as happens when onViewCreated calls this.
    if (incorrectPinCount >= 5) {
      spinnerButtonPinContinue.setEnabled(false);
      if (!twoFactorIdentities) {
        textViewButtonForgotPin.setText(getString(R.string.reset_pin));
      }
      linearLayoutInlineError.setVisibility(View.VISIBLE);
      textViewPinError.setText(getString(R.string.pin_locked_inline_error));
      rbcEditTextEnterPin.setEnabled(false);
      return false;
    }

    String pinInput = rbcEditTextEnterPin.getText().toString();
    boolean isPinValid = (pinInput != null && !pinInput.isEmpty() && pinInput.length() >= 4);
    // Input shorter than four characters is rejected without touching the stored count.
    if (!isPinValid) {
      spinnerButtonPinContinue.setEnabled(false);
      return false;
    }

    // Only input of full length reaches verification. On failure the count rises by one and is
    // saved before the message is built. For example, a stored 3 becomes 4 and the attempt message
    // is formatted with 4; the next failure makes 5, shows the locked text and disables the field.
    boolean isIdentityVerified = IdentityStore.verifyEntrustPin(getContext(), rbcEditTextEnterPin.getText().toString());
    if (!isIdentityVerified) {
      incorrectPinCount = incorrectPinCount + 1;
      IdentityStore.saveIncorrectPinCount(getContext(), incorrectPinCount);
      String invalidatePinMessage = incorrectPinCount >= 5 ? getString(R.string.pin_locked_inline_error) : String.format(getResources().getString(R.string.invalid_pin_attempt), incorrectPinCount);

      if (incorrectPinCount >= 5) {
        if (!twoFactorIdentities) {
          textViewButtonForgotPin.setText(getString(R.string.reset_pin));
        }
        rbcEditTextEnterPin.setEnabled(false);
      }

      linearLayoutInlineError.setVisibility(View.VISIBLE);
      textViewPinError.setText(invalidatePinMessage);
      spinnerButtonPinContinue.setEnabled(false);
      return false;
    }

    // A correct PIN hides the error, resets the saved count to NONE and enables continue.
    linearLayoutInlineError.setVisibility(View.GONE);
    incorrectPinCount = NONE;
    IdentityStore.saveIncorrectPinCount(getContext(), incorrectPinCount);
    spinnerButtonPinContinue.setEnabled(true);
    return true;
  }

  /**
   * Marks the host activity so the sheet's back key steps back inside the sheet while this
   * screen is shown.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    ((PreAuthMainActivity) ((NavHostFragment) getParentFragment()).getActivity()).keyboardVisible = true;
    // Two-factor takes precedence for the header: if twoFactorIdentities is true its title shows
    // even when resetPassword is also true.
    String title ;
    if(twoFactorIdentities)
      title = getString(R.string.two_factor_identities);
    else
      title = resetPassword ? getString(R.string.forgot_password) :  getString(R.string.signin_sign_in);
    textViewSheetHeader.setText(title);

    // Runs once before any input. It disables continue on the empty field, or shows the locked
    // state if five wrong attempts are already stored.
    validatePin();
    // The blocker view, which submitPIN makes visible while validating, gets a
    // TouchConsumingListener.
    uiBlockerView.setOnTouchListener(new TouchConsumingListener());
    if (resetPassword) {
      // The user id field gets its own watcher only in the reset flow, where that field is shown.
      txtUserId.addTextChangedListener(new EntrustPinWatcher(this));
    }

    rbcEditTextEnterPin.setFilters(pinFilters);
    rbcEditTextEnterPin.addTextChangedListener(new PinTextWatcher(this));

    // The advisory note appears only when a user name with text was passed in.
    if (StringUtils.hasText(userName)) {
      txtPinAdvisoryNote.setVisibility(View.VISIBLE);
    }

    if (resetPassword) {
      txtPinHelpText.setVisibility(View.VISIBLE);
      textViewForgotPasswordSubText.setVisibility(View.VISIBLE);
    }

    // && binds before ||, so the button hides when the user name is non-null and empty, or in the
    // reset flow. A null user name alone leaves it shown.
    if (userName != null && userName.isEmpty() || resetPassword) {
      textViewButtonForgotPin.setVisibility(View.GONE);
    }

    // Masked from the start, matching pinVisible false.
    rbcEditTextEnterPin.setTransformationMethod(new PasswordTransformationMethod());
    imageViewBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Sets cancelVisible to true on the activity-scoped view model before popping back one
        // step.
        viewModel.cancelVisible.setValue(Boolean.TRUE);
        Navigation.findNavController(view).popBackStack();
      }
    });
    // The help icon view is reused as a close button that asks the sheet navigator to dismiss the
    // sheet.
    imageViewCloseSheet.setImageResource(R.drawable.close_icon);
    imageViewCloseSheet.setVisibility(View.VISIBLE);
    imageViewCloseSheet.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).requestDismiss();
      }
    });

    textViewButtonForgotPin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reads the stored count again instead of the field. When locked, it creates a soft token
        // only if there is no user name and no reset flow; otherwise it pops the back stack as the back
        // button does. When unlocked, it always creates a soft token.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("Identity", Context.MODE_PRIVATE);
        if (sharedPreferences.getInt("incorrect_pin_count", NONE) >= 5) {
          if (!StringUtils.hasText(userName) && !resetPassword) {
            baseActivity.showLoadingSpinner();
            setUiBlocked(true);
            new EntrustTokenService(getContext())
                    .createSoftToken(new EntrustPinCallback(EntrustPinFragment.this));
          } else {
            Navigation.findNavController(view).popBackStack();
          }
        } else {
          baseActivity.showLoadingSpinner();
          setUiBlocked(true);
          new EntrustTokenService(getContext()).createSoftToken(new EntrustPinCallback(EntrustPinFragment.this)
          );
        }
      }
    });
    // In the reset flow a known user name is filled in and locked, and the help text switches to
    // the reset note. Otherwise the user types an id of at most 30 characters.
    if (resetPassword) {
      textViewSubEntity.setVisibility(View.GONE);
      if (userName != null && userName.length() > 0) {
        txtUserId.setText(userName);
        txtUserId.setEnabled(false);
        txtPinHelpText.setText(getString(R.string.pin_note_reset_password));
      }
      linearLayoutUserIdLayout.setVisibility(View.VISIBLE);
      viewUserIdGroupDivider.setVisibility(View.VISIBLE);
      txtUserId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
      // The 30-character cap is applied again each time the field gains focus.
      txtUserId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
          if (hasFocus == true) {
            txtUserId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
          }
        }
      });
    } else {
      // Outside the reset flow the user id row stays hidden; this code does not change its
      // divider.
      linearLayoutUserIdLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Both branches begin with the sheet navigator's dismissAndHideKeyboard. With no user name text,
   * the stored identity is loaded, an OTP is generated from its soft token, and the OTP is sent
   * with the reset flag and serial number for validation. With a user name, the identity list
   * opens instead and the sheet is asked to dismiss.
   */
  @OnClick(R.id.button_pin_continue)
  public void submitPIN() {
    ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).dismissAndHideKeyboard();
    if (!StringUtils.hasText(userName)) {
      // The loading state and the blocker are shown before OTP generation. Within this method,
      // only the CryptoException path below takes them down again.
      setLoading(true, spinnerButtonPinContinue);
      uiBlockerView.setVisibility(View.VISIBLE);
      hideKeyboard(getActivity());

      SoftToken softToken = IdentityStore.loadIdentity(getContext(), userName);
      try {
        String otp = softToken.generateOtp();
        // The blocker is handed to the base class only once an OTP exists, just before the network
        // request.
        setUiBlockerView(uiBlockerView);
        new AuthSessionService(getContext()).validateToken(
                otp,
                resetPassword,
                userName,
                softToken.serialNumber,
                0,
                new BaseFragment.LoginCallback(spinnerButtonPinContinue, textViewPinError, (PreAuthMainActivity) getActivity(), userName)
        );
      } catch (CryptoException e) {
        e.printStackTrace();
        setLoading(false, spinnerButtonPinContinue);
        uiBlockerView.setVisibility(View.GONE);
      }
    } else {
      // The identity list opens with this user name and false, and the sheet is asked to dismiss
      // after navigation.
      navigateTo(TokenIdentityListFragment.newInstance(userName, false), true);
      ((NavHostBottomSheetFragment) ((PreAuthMainActivity) baseActivity).sessionNavigator).requestDismiss();
    }
  }

  /**
   * Switches between masked and plain PIN display and swaps the eye icon. The selection is read
   * first and restored last, because replacing the transformation method may move the cursor.
   */
  @OnClick(R.id.btnMask1)
  public void togglePIN() {
    int start = rbcEditTextEnterPin.getSelectionStart();
    int end = rbcEditTextEnterPin.getSelectionEnd();
    if (pinVisible) {
      // The typeface is set back to the default when masking again.
      rbcEditTextEnterPin.setTypeface(Typeface.DEFAULT);
      rbcEditTextEnterPin.setTransformationMethod(new PasswordTransformationMethod());
      pinBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_off_black_24dp));
      pinVisible = false;
    } else {
      rbcEditTextEnterPin.setTransformationMethod(null);
      pinBtnMask.setImageDrawable(getActivity().getDrawable(R.drawable.ic_visibility_black_24dp));
      pinVisible = true;
    }
    rbcEditTextEnterPin.setSelection(start, end);
  }

}
