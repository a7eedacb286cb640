package app.network.callbacks;

import app.errors2.TransferErrorMapper;
import app.root.StringUtils;
import app.transfer.model.BankDetails;
import com.obtelio.mobile.bud.framework.Application;

/**
 * Owns the bank detail checks. Its errors are mapped with TransferErrorMapper.
 */
public final class FieldValidationService extends BaseRequest {
    public interface ValidationMarker {
    }
    public FieldValidationService(final Application application) {
        super(application);
        // Replaces the base class error parser, so failures go through TransferErrorMapper.
        errorParser = new TransferErrorMapper(application);
    }

    @Override
    public final String getTag() {
        return "l5";
    }

    /**
     * Returns false if there are no details (no bank chosen) or the bank name, account number or
     * routing number is empty.
     */
    public final boolean hasRequiredFields(final BankDetails details) {
        if (details == null || StringUtils.isEmpty(details.name)
                || StringUtils.isEmpty(details.accountNumber)
                || StringUtils.isEmpty(details.routingNumber)) {
            return false;
        }
        return true;
    }
}
