package app.lorveria.volley;

import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;
import com.obtelio.mobile.volleyws.messages.common.MobilizerFieldError;
import com.obtelio.mobile.volleyws.messages.common.StepUpAuthRequired;

import java.util.List;

/**
 * Adds an error code and up to two nested LorveriaError objects built from raw LorveriaResponse
 * objects.
 */
public final class LorveriaResponseError extends LorveriaError {
    public String errorCode;
    public LorveriaError primaryError;
    public LorveriaError secondaryError;

    public LorveriaResponseError(LorveriaStatus lorveriaStatus, LorveriaAdditionalStatus lorveriaAdditionalStatus, StepUpAuthRequired stepUpAuthRequired, List<MobilizerFieldError> list, String str, String str2, LorveriaResponse lorveriaResponse, LorveriaResponse lorveriaResponse2) {
        super(lorveriaStatus, lorveriaAdditionalStatus, stepUpAuthRequired, list);
        List list2 = null;
        this.errorCode = str;
        // A null response leaves its nested error null, and missing field errors become a null
        // list.
        if (lorveriaResponse != null) {
            this.primaryError = new LorveriaError(lorveriaResponse.getStatus(), lorveriaResponse.getLorveriaAdditionalStatus(), lorveriaResponse.getStepUpAuthRequired(), lorveriaResponse.getFieldErrors() != null ? lorveriaResponse.getFieldErrors().getFieldError() : null);
        }
        // The second response is handled the same way as the first.
        if (lorveriaResponse2 != null) {
            this.secondaryError = new LorveriaError(lorveriaResponse2.getStatus(), lorveriaResponse2.getLorveriaAdditionalStatus(), lorveriaResponse2.getStepUpAuthRequired(), lorveriaResponse2.getFieldErrors() != null ? lorveriaResponse2.getFieldErrors().getFieldError() : list2);
        }
    }
}
