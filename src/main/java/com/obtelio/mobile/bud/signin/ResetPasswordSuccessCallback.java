/*
 * Handles the result of the reset-password request for ResetPasswordFragment. Field errors are
 * handed to the activity as pendingError, authentication errors with a formatted code get an info
 * dialog whose OK pops the stack, and all other errors go to ErrorHandler on the fragment's
 * errorMessage view. Every error path, and success, clears the finish button's loading state.
 * Success shows a congratulations dialog whose OK pops the fragment stack.
 */
package com.obtelio.mobile.bud.signin;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;

import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.errors2.ErrorHandler;
import app.errors2.AuthenticationError;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.network.callbacks.AuthSessionService;
import app.root.StringUtils;

public final class ResetPasswordSuccessCallback implements AuthSessionService.CallbackListener {

    public final ResetPasswordFragment fragment;

    public ResetPasswordSuccessCallback(ResetPasswordFragment fragment) {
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
        } else if(error instanceof AuthenticationError) {
            // A non-empty formatted code shows the message in a dialog. Its OK action casts
            // getActivity() to PreAuthMainActivity, so this path needs that host activity.
            if (!StringUtils.isEmpty(error.getFormattedCode())) {
				DialogFactory.showInfoDialog(fragment.getContext(), fragment.getString(R.string.error), error.getMessage(), new ActionCallback() {
                    @Override public void run() {
                        ((PreAuthMainActivity)fragment.getActivity()).popFragmentStack();
                    }
                }, fragment.getResources().getString(R.string.ok)).show();
            } else {
                new ErrorHandler(fragment, fragment.errorMessage).handle(error);
            }
        } else {
            new ErrorHandler(fragment, fragment.errorMessage).handle(error);
        }
        // Runs after every error branch, so the finish button leaves its loading state whatever
        // the error type.
        fragment.setLoading(Boolean.FALSE, fragment.finishButton);
    }

    @Override
    public void onSuccess() {
        fragment.setLoading(Boolean.FALSE, fragment.finishButton);
		// Loading is cleared before the dialog is shown; the stack is popped from the dialog's
		// callback, not here.
		DialogFactory.showInfoDialog(fragment.getContext(), fragment.getString(R.string.congratulations_entrust_title),
				fragment.getString(R.string.reset_password_changed), new ActionCallback() {
            @Override public void run() {
	            fragment.baseActivity.popFragmentStack();
            }
        }, fragment.getContext().getResources().getString(R.string.ok)).show();
    }
}
