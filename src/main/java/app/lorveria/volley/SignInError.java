/*
 * Carries a failed sign-in's full parsed reply alongside the status, additional status, step-up
 * and field-error data held by LorveriaError. A listener can therefore read the whole sign-in
 * response from the error it receives.
 */
package app.lorveria.volley;

import com.obtelio.mobile.volleyws.messages.auth.SignInResponse;
import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;
import com.obtelio.mobile.volleyws.messages.common.MobilizerFieldError;
import com.obtelio.mobile.volleyws.messages.common.StepUpAuthRequired;

import java.util.List;

public final class SignInError extends LorveriaError {
	public final SignInResponse signInResponse;

	public SignInError(LorveriaStatus lorveriaStatus, LorveriaAdditionalStatus lorveriaAdditionalStatus, StepUpAuthRequired stepUpAuthRequired, List<MobilizerFieldError> mobilizerValidationFieldErrors, SignInResponse signInResponse) {
		super(lorveriaStatus, lorveriaAdditionalStatus, stepUpAuthRequired, mobilizerValidationFieldErrors);

		this.signInResponse = signInResponse;
	}

}
