/*
 * Sends a delete request for one token identity once the user confirms the delete dialog opened
 * from the header popup menu. run walks back from the menu item listener to the header holder, its
 * adapter and the list fragment, and treats the entry one position after the header as the
 * identity to delete. The request carries that entry's serial number and id and is queued through
 * the shared Volley manager. Its success and error listeners both report to a
 * TokenIdentitySelectCallback built for the fragment, the id and the header position.
 */
package com.obtelio.mobile.bud.entrust;

import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.entrust.RBCEntrustDeleteTokenRequestDTO;

import app.dialogs.ActionCallback;
import app.endpoint.EndpointFactory;
import app.entrust.TokenIdentitySelectCallback;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.EntrustTokenDeleteErrorListener;
import app.network.callbacks.EntrustTokenDeleteListener;
import app.network.callbacks.EntrustTokenService;

public final class ConfirmDeleteAction implements ActionCallback {

    public final com.obtelio.mobile.bud.entrust.IdentityMenuItemListener itemListener;

    public ConfirmDeleteAction(com.obtelio.mobile.bud.entrust.IdentityMenuItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void run() {
        com.obtelio.mobile.bud.entrust.TokenIdentityAdapter adapter = itemListener.clickListener.holder.adapter;
        TokenIdentityListFragment deviceListFragment = adapter.listFragment;
        // With no list fragment, nothing is sent and confirming has no effect.
        if (deviceListFragment != null) {
            // The row right after the header holds the identity, so a header at position 4 deletes
            // the entry at 5. Its serial number is sent as the name.
            String identityName = adapter.items.get(itemListener.clickListener.position + 1).identity.serialNumber;
            String identityId =  itemListener.clickListener.holder.adapter.items.get(itemListener.clickListener.position +1).id;
            EntrustTokenService tokenService = deviceListFragment.tokenManager;
            TokenIdentitySelectCallback callback = new TokenIdentitySelectCallback(deviceListFragment, identityId, itemListener.clickListener.position);
            LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ENTRUST_TOKEN_DELETE, LorveriaResponse.class);
            RBCEntrustDeleteTokenRequestDTO requestDTO = new RBCEntrustDeleteTokenRequestDTO();
            requestDTO.setAuthenticateToken(identityName, identityId);
            request.prepareRequest(requestDTO, tokenService.context);
            request.setTag("e1");
            request.successListener = new EntrustTokenDeleteListener(callback);
            request.errorListener = new EntrustTokenDeleteErrorListener(tokenService, callback);
            // Queueing comes last, after both listeners are set, so any response finds them in
            // place.
            VolleyManager.getInstance(tokenService.context).addToQueue(request);
        }
    }
}
