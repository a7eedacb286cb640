package app.network.callbacks;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.TransferErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.transfer.model.BankSearchCriteria;

import com.obtelio.mobile.volleyws.messages.wiretransfers.BankIdLookupRequestDTO;
import com.obtelio.mobile.volleyws.messages.wiretransfers.BankIdLookupResponseDTO;

import com.obtelio.mobile.bud.framework.Application;

import java.util.ArrayList;

public final class SettingsService extends BaseRequest {
    @Override
    public final String getTag() { return "c0"; }

    public SettingsService(Application application) {
        super(application);
        errorParser = new TransferErrorMapper(application);
    }

    /**
     * Searches banks by the criteria's search type. A name search sends the bank name
     * (swiftQuery), city (abaQuery) and country code (countryQuery); a BIC/SWIFT or ABA search
     * sends the entered id (selectedName) as the search parameter. The banks found, or the
     * failure, reach the marker.
     */
    public void bankLookup(BankSearchCriteria criteria, SettingsMarker marker) {
        LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.BANK_ID, BankIdLookupResponseDTO.class);
        request.setTag(getTag());
        BankIdLookupRequestDTO message = new BankIdLookupRequestDTO();
        message.setSearchType(criteria.selectedCode);
        if (BankSearchCriteria.BankSearchType.BANK_NAME.toString().equals(criteria.selectedCode)) {
            message.setBankName(criteria.swiftQuery);
            message.setBankCity(criteria.abaQuery);
            message.setBankCountry(criteria.countryQuery);
        } else {
            message.setSearchParam(criteria.selectedName);
        }
        Context context = this.context;
        request.prepareRequest(message, context);
        request.successListener = new BankIdLookupListener(this, marker);
        request.errorListener = new BankIdErrorListener(this, marker);
        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * Receives the banks found by a bank id search, or learns that the search failed.
     */
    public interface SettingsMarker {
        void onBanksFound(ArrayList bankList);

        void onLookupFailed();
    }
}
