package requests;

import com.obtelio.mobile.bud.kyc.MailingAddressFormFragment;

import app.errors2.ServiceError;
import app.network.callbacks.SystemCodeService;
import app.payments.pending.Frequency;

import models.RequestTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the country codes for the mailing address form. They are kept on the fragment, so the
 * form is not fetched again when its view is recreated, and the form is shown with them.
 */
public final class RequestTypeCallback implements SystemCodeService.PlainLabelsCallback {
    public final MailingAddressFormFragment fragment;

    public RequestTypeCallback(MailingAddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLabels(ArrayList labels) {
        List<RequestTypeItem> countryCodes = new ArrayList<>();
        for (Object entry : labels) {
            Frequency code = (Frequency) entry;
            countryCodes.add(new RequestTypeItem(code.code, code.description));
        }
        fragment.requestTypeCountryCodes = countryCodes;
        // The view may be gone by the time the codes arrive.
        if (fragment.getView() != null) {
            fragment.setupRecyclerView(countryCodes);
        }
    }

    @Override
    public void onError(ServiceError error) {
        fragment.progressHelper.showError(error);
    }
}
