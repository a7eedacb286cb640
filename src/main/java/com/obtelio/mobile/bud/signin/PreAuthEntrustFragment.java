/*
 * Checks grid-card pins during sign-in, before the user is authenticated. onSubmit hands the pins,
 * gridValue and the initialized flag to AuthSessionService.validateGridCard. A
 * BaseFragment.LoginCallback built from the sign-in button, error view, activity and gridValue
 * handles the outcome.
 */
package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;

import app.annotation.LayoutRes;
import app.network.callbacks.AuthSessionService;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseFragment;

@LayoutRes(R.layout.fragment_signin_entrust)
public class PreAuthEntrustFragment extends EntrustGridCardFragment {
	public AuthSessionService requestService;

	public PreAuthMainActivity preAuthActivity;

	/** {@inheritDoc} */
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestService = new AuthSessionService(getContext());
	}

	@Override
	public final void onSubmit(String[] selectedPins) {
		requestService.validateGridCard(selectedPins, gridValue, initialized, new BaseFragment.LoginCallback(btnSignIn, txtError, preAuthActivity, gridValue));
	}

	/** {@inheritDoc} */
	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (initialized) {
			setupAdvisoryNote();
		}
	}

	/** {@inheritDoc} */
	@Override
	public final boolean allowsBackPress() {
		// Only pops this screen and returns true, unlike the release fragments, which also open
		// the pending list.
		navigateBack();
		return true;
	}
}
