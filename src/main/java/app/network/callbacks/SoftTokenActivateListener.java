/*
 * Handles the create-soft-token reply and chains the activate-complete request. It first fills the
 * fragment's user name and stores the pending token against the returned client id. It then places
 * a new IdentitySession on the fragment and, when the serial number and activation code both
 * validate, creates the current soft-token identity. Finally it sends the serial number and the
 * identity's registration code. The reply to that request goes to EntrustTokenListener, and a
 * failure to CompleteActivationErrorListener, and both share one PinChangeCallback for the
 * fragment.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.entrust.ChangePinErrorListener;
import com.obtelio.mobile.bud.entrust.PinChangeCallback;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;
import com.obtelio.mobile.volleyws.messages.entrust.CreateSoftTokenResponseDTO;
import com.obtelio.mobile.volleyws.messages.entrust.RBCEntrustTokenRequestDTO;
import com.obtelio.mobile.bud.common.CommonHelper;
import app.endpoint.EndpointFactory;
import app.entrust.IdentitySession;
import app.entrust.IdentityStore;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.root.StringUtils;

public final class SoftTokenActivateListener implements Response.Listener<CreateSoftTokenResponseDTO> {
    public final EntrustTokenService owner;
    public final EntrustTokenService.TokenActivateCallback callback;

    /**
     * Only a ChangePinErrorListener is accepted, so the cast in onResponse always holds.
     */
    public SoftTokenActivateListener(EntrustTokenService owner, ChangePinErrorListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(final CreateSoftTokenResponseDTO createSoftTokenResponseDTO) {
        String.format("Received processContactDetailsRequestDTO: %s", createSoftTokenResponseDTO.toString());

        ChangePinErrorListener pinListener = (ChangePinErrorListener) SoftTokenActivateListener.this.callback;
        pinListener.getClass();

        // The client id is used only when it is not empty. The user name is filled only when it is
        // still empty, so an existing name is kept.
        if (!StringUtils.isEmpty(createSoftTokenResponseDTO.getClientId())) {
            if (StringUtils.isEmpty(pinListener.fragment.userName)) {
                pinListener.fragment.userName = createSoftTokenResponseDTO.getClientId();
            }
            // Requires the fragment's activity to be a PreAuthMainActivity; a pending token, if
            // present, is saved against the client id.
            if (!StringUtils.isEmpty(((PreAuthMainActivity) pinListener.fragment.getActivity()).pendingToken)) {
                IdentityStore.saveLowercased(pinListener.fragment.getContext(), ((PreAuthMainActivity) pinListener.fragment.getActivity()).pendingToken, createSoftTokenResponseDTO.getClientId());
            }
        }

        String serialNumber = createSoftTokenResponseDTO.getSerialNumber();
        String activationCode = createSoftTokenResponseDTO.getActivationCode();
        pinListener.fragment.getClass();
        pinListener.fragment.getContext();

        // Replaces any earlier session on the fragment with one built from this reply's serial
        // number and activation code.
        pinListener.fragment.pinHelper = new IdentitySession(serialNumber, activationCode);

        boolean serialNumberIsValid = false;
        // Validity is judged only by whether the call throws; any exception counts as invalid and
        // skips the later steps.
        try {
            CommonHelper.parseValidatedCode(10, serialNumber);
            serialNumberIsValid = true;
        } catch (Exception ignored) {
        }

        if (serialNumberIsValid) {
            boolean activationCodeIsValid = false;
            try {
                CommonHelper.decodeActivationCode(activationCode);
                activationCodeIsValid = true;
            } catch (Exception ignored) {
            }

            // currentIdentity is replaced only when both checks pass and creation does not throw;
            // otherwise it keeps its earlier value.
            if (activationCodeIsValid) {
                try {
                    IdentityStore.currentIdentity = app.token.SoftTokenFactory.create(IdentitySession.sessionNonce, serialNumber, activationCode);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        // This is read whether or not the steps above succeeded, so it may come from an identity
        // set earlier; it throws if currentIdentity is null.
        String activationToken = IdentityStore.currentIdentity.registrationCode;
        EntrustTokenService tokenService = pinListener.fragment.tokenService;
        LorveriaVolleyRequest<LorveriaResponse> request =
                EndpointFactory.createRequest(
                        EndpointFactory.ServiceOperation.ENTRUST_TOKEN_ACTIVATE_COMPLETE,
                        LorveriaResponse.class);

        RBCEntrustTokenRequestDTO tokenRequest = new RBCEntrustTokenRequestDTO();
        tokenRequest.setAuthenticateToken(serialNumber, activationToken);

        // As in EntrustTokenService, the request is prepared with requestContext and queued with
        // the service's inherited context.
        request.prepareRequest(tokenRequest, tokenService.requestContext);
        request.setTag(tokenService.getTag());

        // One callback object is shared by the success and error listeners, so both outcomes
        // report to the same fragment and serial number.
        PinChangeCallback pinChangeCallback = new PinChangeCallback(pinListener.fragment, serialNumber);

        request.successListener = new EntrustTokenListener(pinChangeCallback);
        request.errorListener = new CompleteActivationErrorListener(tokenService, pinChangeCallback);

        VolleyManager.getInstance(tokenService.context).addToQueue(request);
    }
}
