/*
 * BaseRequest subclass that reports the tag "m0" and sets errorParser to a TransferErrorMapper
 * made from the given application; PayeeMarker declares nothing.
 */
package app.network.callbacks;

import com.obtelio.mobile.bud.framework.Application;
import app.errors2.TransferErrorMapper;

public final class PayeeService2 extends BaseRequest {
    public interface PayeeMarker {
    }
    public PayeeService2(final Application application) {
        super(application);
        errorParser = new TransferErrorMapper(application);
    }
    @Override
    public final String getTag() {
        return "m0";
    }
}
