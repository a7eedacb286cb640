/*
 * Opens a message from its list row. It blocks the tab fragment's UI, hides the list, shows the
 * progress bar and queues a Volley request for that message's details. The request is built by
 * EndpointFactory for SECURE_MESSAGE_DETAILS and carries only the message id. It uses the
 * repository's context, and its success and error listeners both report to one
 * SecureMessageOpenListener for this fragment and message.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.content.Context;
import android.view.View;

import app.endpoint.EndpointFactory;
import app.network.callbacks.MessageDetailsErrorListener;
import app.network.callbacks.SecureMessageDetailsListener;
import app.network.callbacks.SecureMessageService;
import app.secure.messages.SecureMessage;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageDetailsRequest;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageDetailsResponseDTO;

public final class OpenMessageClickListener implements View.OnClickListener
{
    public final SecureMessageListAdapter adapter;
    public final SecureMessage message;

    public OpenMessageClickListener(SecureMessageListAdapter adapter, SecureMessage message)
    {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view)
    {
        SecureMessagingTabFragment fragment = adapter.fragment;

        fragment.setUiBlocked(Boolean.TRUE);
        // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
        fragment.recyclerView.setVisibility(View.INVISIBLE);
        fragment.progressBar.setVisibility(View.VISIBLE);

        // Request the details of the selected message
        SecureMessageService service = fragment.repository;
        SecureMessageOpenListener listener = new SecureMessageOpenListener(fragment, message);
        SecureMessageDetailsRequest request = new SecureMessageDetailsRequest();
        request.messageId = message.messageId;
        LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
                EndpointFactory.ServiceOperation.SECURE_MESSAGE_DETAILS, SecureMessageDetailsResponseDTO.class);
        // The summaries request in SecureMessagingFragment is given the same tag.
        volleyRequest.setTag("c");
        Context context = service.context;
        volleyRequest.prepareRequest(request, context);
        // Both listeners get the same SecureMessageOpenListener, so it receives either outcome of
        // this one request.
        volleyRequest.successListener = new SecureMessageDetailsListener(service, listener, message);
        volleyRequest.errorListener = new MessageDetailsErrorListener(service, listener);
        VolleyManager.getInstance(context).addToQueue(volleyRequest);
    }
}
