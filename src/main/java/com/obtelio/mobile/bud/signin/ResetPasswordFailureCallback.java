package com.obtelio.mobile.bud.signin;

import android.widget.Toast;

import app.errors2.ErrorHandler;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;
import com.obtelio.mobile.android.R;

/**
 * Handles a password-reset result. On success it shows a toast and pops one fragment.
 */
public final class ResetPasswordFailureCallback implements AuthSessionService.CallbackListener {

    public final ResetPasswordFragment fragment;

    public ResetPasswordFailureCallback(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceError error) {
        if (error instanceof FieldErrorException) {
            // A field error is set as the activity's pendingError, the view scrolls to the top,
            // and onAttached gets the fragment. Each step is skipped when its view or activity is
            // null.
            if (fragment.baseActivity != null) fragment.baseActivity.pendingError = (FieldErrorException) error;
            if (fragment.scrollView != null) fragment.scrollView.smoothScrollTo(0, 0);
            if (fragment.baseActivity != null) fragment.baseActivity.onAttached(fragment);
        } else {
            new ErrorHandler(fragment, fragment.errorMessage).handle(error);
        }
        // Loading on finishButton is cleared on every error path.
        fragment.setLoading(Boolean.FALSE, fragment.finishButton);
    }

    @Override
    public void onSuccess() {
        fragment.setLoading(Boolean.FALSE, fragment.finishButton);
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.password_changed), Toast.LENGTH_LONG).show();
        // baseActivity is used here without a null check.
        fragment.baseActivity.popFragments(1);
    }
}
