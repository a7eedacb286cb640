/*
 * Loads one table of system codes from the server and turns the items into option lists for
 * selection controls. fetchSystemCodes queues the request. Its success listener picks the list
 * shape from the callback's subtype and builds it with buildCodeOptions or buildLabelOptions, both
 * static so CodesResponseListener can reuse them. Errors are mapped and sent to
 * SystemCodeCallback.onError.
 */
package app.network.callbacks;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.errors2.ServiceErrorMapper;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.transfer.model.TransferCategory;
import app.transfer.model.TransferFrequency;

import app.payments.pending.Frequency.CodeTable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.systemcodes.GetSystemCodesRequest;
import com.obtelio.mobile.volleyws.messages.systemcodes.GetSystemCodesResponse;
import com.obtelio.mobile.volleyws.messages.systemcodes.SystemCodeItem;
import com.obtelio.mobile.volleyws.messages.systemcodes.SystemCodeType;

import java.util.ArrayList;
import java.util.List;

public final class SystemCodeService extends BaseRequest {
    @Override
    public final String getTag() { return "b5"; }

    public SystemCodeService(Context context) {
        super(context);
    }

    public void fetchSystemCodes(CodeTable codeTable, final SystemCodeCallback callback) {
        final LorveriaVolleyRequest request = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.SYSTEM_CODES, GetSystemCodesResponse.class);
        request.setTag("b5");

        // The code table's name must match a SystemCodeType constant; if it does not, valueOf
        // throws before any request is queued.
        SystemCodeType systemCodeType = SystemCodeType.valueOf(codeTable.toString());
        GetSystemCodesRequest data = new GetSystemCodesRequest(systemCodeType);

        request.prepareRequest(data, context);

        request.successListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                GetSystemCodesResponse codeResponse = (GetSystemCodesResponse) response;

                // The first match wins, in this order; a callback that is none of the three
                // subtypes gets no result call.
                if(callback instanceof CodeOptionsCallback) {
                    CodeOptionsCallback codesCallback = (CodeOptionsCallback) callback;
                    codesCallback.onCodeOptions(buildCodeOptions(SystemCodeService.this,
                            codeResponse.getSystemCodeItems()));
                } else if(callback instanceof PlaceholderLabelsCallback) {
                    PlaceholderLabelsCallback codesCallback = (PlaceholderLabelsCallback) callback;
                    codesCallback.onLabels(buildLabelOptions(SystemCodeService.this,
                            codeResponse.getSystemCodeItems(), true));
                } else if(callback instanceof PlainLabelsCallback) {
                    PlainLabelsCallback codesCallback = (PlainLabelsCallback) callback;
                    codesCallback.onLabels(buildLabelOptions(SystemCodeService.this,
                            codeResponse.getSystemCodeItems(), false));
                }
            }
        };
        request.errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ServiceError serviceError = ((ServiceErrorMapper) errorParser).mapVolleyError(error);
                String.format("Error retrieving system codes: %s", error);
                callback.onError(serviceError);
            }
        };

        VolleyManager.getInstance(context).addToQueue(request);
    }

    /**
     * Each item becomes a TransferCategory with its code and formatted label, in server order; a
     * null item list gives an empty list.
     */
    public static ArrayList buildCodeOptions(SystemCodeService service, List<SystemCodeItem> systemCodeItems) {
        ArrayList options = new ArrayList();
        if(systemCodeItems != null) {
            for (SystemCodeItem systemCodeItem : systemCodeItems) {
                TransferCategory item = new TransferCategory();
                item.code = systemCodeItem.getCode();
                item.description = systemCodeItem.getFormattedCodeLabel();
                options.add(item);
            }
        }
        return options;
    }

    /**
     * Each item becomes a TransferFrequency with its code and plain label. With addPlaceholder, a
     * TransferFrequency(0) goes first: three items then yield four entries, with the placeholder
     * at index 0. A null item list yields an empty list, or just the placeholder.
     */
    public static ArrayList buildLabelOptions(SystemCodeService service, List<SystemCodeItem> systemCodeItems,
                                              boolean addPlaceholder) {
        ArrayList options = new ArrayList();
        if(addPlaceholder) {
            options.add(new TransferFrequency(0));
        }
        if(systemCodeItems != null) {
            for (SystemCodeItem systemCodeItem : systemCodeItems) {
                TransferFrequency item = new TransferFrequency();
                item.code = systemCodeItem.getCode();
                item.description = systemCodeItem.getLabel();
                options.add(item);
            }
        }
        return options;
    }

    /**
     * Base type; the result method lives on the subtypes, which decide how fetchSystemCodes builds
     * the list.
     */
    public interface SystemCodeCallback {
        void onError(ServiceError err);
    }

    /**
     * Labels with a leading placeholder entry.
     */
    public interface PlaceholderLabelsCallback extends SystemCodeCallback {
        void onLabels(ArrayList labels);
    }

    /**
     * Labels only, with no placeholder.
     */
    public interface PlainLabelsCallback extends SystemCodeCallback {
        void onLabels(ArrayList labels);
    }

    /**
     * Code options built from formatted labels.
     */
    public interface CodeOptionsCallback extends SystemCodeCallback {
        void onCodeOptions(ArrayList codes);
    }

}
