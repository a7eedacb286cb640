package app.network.callbacks;

import android.content.Context;

import app.errors2.TransferErrorMapper;

public final class PaymentRequest extends BaseRequest {
    public PaymentRequest(final Context context) {
        super(context);
        // Replaces the ServiceErrorMapper set by the base constructor, so this must come after
        // super().
        this.errorParser = new TransferErrorMapper(context);
    }

    @Override
    public String getTag() {
        return "a5";
    }

    public interface PaymentCallback {

    }
}
