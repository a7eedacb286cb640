/*
 * Builds a transfer-level error that keeps its own status data through LorveriaError and, beside
 * it, separate errors derived from the approve and release responses.
 */
package app.lorveria.volley;

import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;
import com.obtelio.mobile.volleyws.messages.common.MobilizerFieldError;
import com.obtelio.mobile.volleyws.messages.common.StepUpAuthRequired;

import java.util.List;

/**
 * Adds a transfer id and up to two nested LorveriaError objects built from raw LorveriaResponse
 * objects.
 */
public final class LorveriaResponseError extends LorveriaError {
    public String transferId;
    public LorveriaError primaryError;
    public LorveriaError secondaryError;

    public LorveriaResponseError(LorveriaStatus lorveriaStatus, LorveriaAdditionalStatus lorveriaAdditionalStatus, StepUpAuthRequired stepUpAuthRequired, List<MobilizerFieldError> fieldErrors, String transferId, String transferStatus, LorveriaResponse approveResponse, LorveriaResponse releaseResponse) {
        super(lorveriaStatus, lorveriaAdditionalStatus, stepUpAuthRequired, fieldErrors);
        this.transferId = transferId;
        // Each nested error copies the status, additional status and step-up data of its response.
        // Field errors are unwrapped from the getFieldErrors() holder, or left null when that
        // holder is absent. A null response leaves the matching field null, so readers must check
        // primaryError and secondaryError before use.
        if (approveResponse != null) {
            this.primaryError = new LorveriaError(approveResponse.getStatus(), approveResponse.getLorveriaAdditionalStatus(), approveResponse.getStepUpAuthRequired(), approveResponse.getFieldErrors() != null ? approveResponse.getFieldErrors().getFieldError() : null);
        }
        if (releaseResponse != null) {
            this.secondaryError = new LorveriaError(releaseResponse.getStatus(), releaseResponse.getLorveriaAdditionalStatus(), releaseResponse.getStepUpAuthRequired(), releaseResponse.getFieldErrors() != null ? releaseResponse.getFieldErrors().getFieldError() : null);
        }
    }
}
