/*
 * Carries a server-reported failure through Volley's error path: the status, additional status,
 * step-up authentication requirement and field errors of a response, stored as given. No message
 * or NetworkResponse is passed to VolleyError, so those inherited values stay unset.
 */
package app.lorveria.volley;

import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;
import com.obtelio.mobile.volleyws.messages.common.MobilizerFieldError;
import com.obtelio.mobile.volleyws.messages.common.StepUpAuthRequired;

import java.util.List;

public class LorveriaError extends VolleyError {
    public LorveriaAdditionalStatus additionalStatus;
    public final List<MobilizerFieldError> fieldErrors;
    public LorveriaStatus status;
    public StepUpAuthRequired stepUpAuth;

    public LorveriaError(LorveriaStatus lorveriaStatus, LorveriaAdditionalStatus lorveriaAdditionalStatus, StepUpAuthRequired stepUpAuthRequired, List<MobilizerFieldError> fieldErrors) {
        this.status = lorveriaStatus;
        this.additionalStatus = lorveriaAdditionalStatus;
        this.stepUpAuth = stepUpAuthRequired;
        // The list is kept by reference and may be null.
        this.fieldErrors = fieldErrors;
    }
}
