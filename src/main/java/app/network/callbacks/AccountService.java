/*
 * BaseRequest subclass that reports the tag "l" and sets errorParser to a TransferErrorMapper made
 * from the given application; AccountMarker declares nothing.
 */
package app.network.callbacks;

import com.obtelio.mobile.bud.framework.Application;
import app.errors2.TransferErrorMapper;

public final class AccountService extends BaseRequest {
    public interface AccountMarker {
    }

    public AccountService(final Application application) {
        super(application);
        errorParser = new TransferErrorMapper(application);
    }
    @Override
    public final String getTag() {
        return "l";
    }
}
