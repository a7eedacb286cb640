package app.errors2;

import android.content.Context;

import app.lorveria.volley.InvalidStatusCodeException;
import app.lorveria.volley.LorveriaError;
import app.lorveria.volley.LorveriaResponseError;

import com.obtelio.mobile.volleyws.messages.common.LorveriaStatusCode;

/**
 * Maps the errors returned by the service for transfers
 */
public final class TransferErrorMapper extends ServiceErrorMapper {
    /**
     * Constructor to init the super constructor.
     *
     * @param ctx The context from which errors should be resolved.
     */
    public TransferErrorMapper(Context ctx) {
        super(ctx);
    }

    /**
     * Maps Lorveria error into Service error
     *
     * @param error lorveria error to be converted
     * @return Service Error mapped from the lorveria error object
     */
    @Override
    public final ServiceError toStatusError(LorveriaError error) {
        // Only response errors carry a status code to inspect; other errors go straight to the
        // base mapping. Transfer exceptions are unwrapped further, and a code that cannot be
        // parsed is treated as a client error.
        ServiceError result;
        if (error instanceof LorveriaResponseError) {
            LorveriaResponseError responseError = (LorveriaResponseError) error;
            try {
                LorveriaStatusCode parsedCode = LorveriaStatusCode.parseCode(responseError.status.getCode());
                switch (parsedCode) {
                    case TRANSFER_EXCEPTION:
                        result = mapTransferException(responseError);
                        break;
                    default:
                        result = super.toStatusError(responseError);
                        break;
                }
            } catch (InvalidStatusCodeException e) {
                result = toClientError(responseError);
            }
        } else {
            result = super.toStatusError(error);
        }
        return result;
    }

    /**
     * Unwraps a transfer exception into a challenge result or an incomplete error. Challenge
     * results take their session id from the outer error's transferId, not from the unwrapped one.
     */
    public final ServiceError mapTransferException(LorveriaResponseError fullError) {
        LorveriaError error;
        if (fullError.primaryError.status.getCode().equalsIgnoreCase("0")) {
            // a "0" status on the primary error means the real error is the secondary one
            error = fullError.secondaryError;
        } else {
            error = fullError.primaryError;
        }
        ServiceError result;
        //retrieve unwrapped status code
        try {
            LorveriaStatusCode parsedCode = LorveriaStatusCode.parseCode(error.status.getCode());
            switch (parsedCode) {
                case PVQ_CHALLENGE:
                    PvqResult pvqResult = new PvqResult(ServiceErrorMapper.buildQuestionMap(error));
                    pvqResult.sessionId = fullError.transferId;
                    result = pvqResult;
                    break;
                case ENTRUST_CHALLENGE:
                    // Only the exact, case-sensitive type "EntrustGridCard" gives a grid card; any
                    // other Entrust type is treated as a token challenge.
                    if (error.stepUpAuth.getChallengeType().equals("EntrustGridCard")) {
                        GridCardResult gridCardResult = new GridCardResult(error.stepUpAuth.getGridCardCells());
                        gridCardResult.sessionId = fullError.transferId;
                        result = gridCardResult;
                    } else {
                        TokenResult tokenResult = new TokenResult();
                        tokenResult.sessionId = fullError.transferId;
                        result = tokenResult;
                    }

                    break;
                default:
                    result = super.toStatusError(error);
                    // Any other code is marked INCOMPLETE_ERROR, overriding any category from the
                    // base mapping.
                    result.category = ErrorKind.INCOMPLETE_ERROR;
                    break;
            }
        } catch (InvalidStatusCodeException e) {
            // An unparsable inner code is handled like the default case, also INCOMPLETE_ERROR.
            result = super.toStatusError(error);
            result.category = ErrorKind.INCOMPLETE_ERROR;
        }
        return result;
    }
}
