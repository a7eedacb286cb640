/*
 * Third step of the Dominion chain. When the wire-transfer system codes arrive, it stores them as
 * the state's banks. It then sends a DOMINION request whose success and error listeners are bound
 * to the state's KeyedCache. It reaches the WireTransferState and the chain's CodesListener
 * through the TransferCodesCallback that created it.
 */
package app.transfer.wire;

import android.content.Context;

import app.endpoint.EndpointFactory;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.DominionSecurityErrorListener;
import app.network.callbacks.DominionSecurityListener;
import app.network.callbacks.KeyedCache;
import app.network.callbacks.SystemCodeService;

import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;
import com.obtelio.mobile.volleyws.messages.wiretransfers.DominionSecurityResponseDTO;

import java.util.ArrayList;

public final class DominionSecurityCallback implements SystemCodeService.CodeOptionsCallback {
    public final TransferCodesCallback owner;

    public DominionSecurityCallback(TransferCodesCallback transferCodesCallback) {
        this.owner = transferCodesCallback;
    }

    @Override // app.network.callbacks.SystemCodeService.CodeOptionsCallback
    public final void onCodeOptions(ArrayList banks) {
        WireTransferState wireTransferState = this.owner.owner;
        wireTransferState.banks = banks;
        KeyedCache keyedCache = wireTransferState.dominionLoader;
        SecurityResponseCallback securityResponseCallback = new SecurityResponseCallback(this);
        LorveriaVolleyRequest createRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.DOMINION, DominionSecurityResponseDTO.class);
        createRequest.setTag("w0");
        // The request body is an empty LorveriaRequest, filled only by prepareRequest.
        LorveriaRequest lorveriaRequest = new LorveriaRequest();
        // The KeyedCache's context serves both to prepare the request and to obtain the shared
        // VolleyManager.
        Context context = keyedCache.context;
        createRequest.prepareRequest(lorveriaRequest, context);
        // Both listeners are set after prepareRequest and before queueing, so no response can
        // arrive without them. They share one SecurityResponseCallback that links back to this
        // step.
        createRequest.successListener = new DominionSecurityListener(keyedCache, securityResponseCallback);
        createRequest.errorListener = new DominionSecurityErrorListener(keyedCache, securityResponseCallback);
        VolleyManager.getInstance(context).addToQueue(createRequest);
    }

    @Override // app.network.callbacks.SystemCodeService.CodeOptionsCallback
    public final void onError(ServiceError serviceError) {
        // A failure fetching the codes ends the chain here: the error goes to the CodesListener
        // and no DOMINION request is sent.
        this.owner.listener.onError(serviceError);
    }
}
