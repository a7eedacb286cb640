package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.annotation.LayoutRes;
import app.network.callbacks.AuthSessionService;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

/**
 * First step of a forgotten password: the user enters their user id and continues. The bank's
 * challenge for the id routes on to the second-factor check and the reset screen like any
 * sign-in response.
 */
@LayoutRes(R.layout.fragment_forgot_password)
public class ForgotPasswordFragment extends BaseFragment {

    /** Longest user id the field accepts, as on the PIN screen. */
    public static final int MAX_USER_ID_LENGTH = 30;

    @BindView(R.id.txtUserId) EditText txtUserId;
    @BindView(R.id.txtError) TextView txtError;
    @BindView(R.id.btnContinue) SpinnerButton btnContinue;

    public AuthSessionService authService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authService = new AuthSessionService(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.forgot_password));
        txtUserId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_USER_ID_LENGTH)});
        txtUserId.addTextChangedListener(new ForgotPasswordUserIdWatcher(this));
        isValidUserId(txtUserId.getText().toString());
    }

    /**
     * A user id is valid when it has text other than spaces and no spaces inside. Continue is
     * enabled only for a valid id, and any earlier error is hidden while typing.
     */
    public boolean isValidUserId(String userId) {
        String trimmed = userId == null ? "" : userId.trim();
        boolean valid = !trimmed.isEmpty() && trimmed.indexOf(' ') < 0;
        btnContinue.setEnabled(valid);
        txtError.setVisibility(View.GONE);
        return valid;
    }

    @OnClick(R.id.btnContinue)
    public void submitUserId() {
        String userId = txtUserId.getText().toString().trim();
        if (!isValidUserId(userId)) {
            return;
        }
        setLoading(true, btnContinue);
        authService.getClientChallenge(userId, new LoginCallback(btnContinue, txtError, (PreAuthMainActivity) getActivity(), userId));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authService != null) {
            authService.cancel();
        }
    }
}
