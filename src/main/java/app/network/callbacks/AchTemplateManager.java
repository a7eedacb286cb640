/*
 * Sends create, update or delete requests for saved ACH transfer templates and reports each
 * outcome through a callback. submitTemplate builds one request for the template endpoint and
 * picks its body by action. Create and update bodies come from buildAchTemplateData plus the
 * household id, while delete sends only the template id. It then attaches a success listener and
 * an error listener and puts the request on the shared Volley queue. On success the listener
 * writes the returned template id into the same SavedTransfer before handing it to the caller.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.ACHTransferTemplateData;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.CreateACHTransferTemplateRequestDTO;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.DeleteACHTransferTemplateRequestDTO;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.ProcessACHTransferTemplateResponseDTO;
import com.obtelio.mobile.volleyws.messages.achtransfertemplates.UpdateACHTransferTemplateRequestDTO;
import com.obtelio.mobile.volleyws.messages.common.AddressData;
import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import app.transfer.model.SavedTransfer;
import app.transfer.model.TransferAction;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.endpoint.EndpointFactory;

/**
 * The context, errorParser and print used below are not declared here, so they come from
 * BaseRequest.
 */
public final class AchTemplateManager extends BaseRequest {
	
	public AchTemplateManager(Context context) {
		super(context);
	}
	
	public interface AchTemplateObserver {
	}
	
	public interface AchTemplateCallback {
		
		void onSuccess(SavedTransfer transfer);
		
		void onError(ServiceError error);
	}
	
	/**
	 * Keeps the transfer passed to submitTemplate so the reply updates that same object, which is
	 * also the one given to onSuccess.
	 */
	private final class AchTemplateResponseListener implements Response.Listener {
		
		private final SavedTransfer transfer;
		private final AchTemplateCallback callback;
		
		public AchTemplateResponseListener(final SavedTransfer transfer, final AchTemplateCallback callback) {
			this.transfer = transfer;
			this.callback = callback;
		}
		
		@Override
		public void onResponse(Object response) {
			ProcessACHTransferTemplateResponseDTO result = (ProcessACHTransferTemplateResponseDTO) response;
			
			//	Parse the returned template data into the local model.
			ACHTransferTemplateData responseData = result.getACHTransferTemplate();
			// When the reply has no template data, the transfer still goes to onSuccess, with its
			// old draftLabel and dirty flag unchanged.
			if (responseData != null) {
				// draftLabel carries the template id both ways, since buildAchTemplateData sends
				// it as templateId, so a newly created template's id is what later update or
				// delete calls send.
				transfer.draftLabel = responseData.getTemplateId();
				transfer.dirty = false;
			}
			
			callback.onSuccess(transfer);
		}
	}
	
	/**
	 * Copies a SavedTransfer into the template DTO field by field. sourceAccount, amount,
	 * amount.currency, category and fee are all dereferenced, so each must be non-null. The amount
	 * is sent as its cents count in text, e.g. 1250 cents becomes "1250" with the currency code.
	 */
	public static ACHTransferTemplateData buildAchTemplateData(SavedTransfer transfer) {
		ACHTransferTemplateData data = new ACHTransferTemplateData();
		data.setTemplateId(transfer.draftLabel);
		data.setTemplateName(transfer.draftReference);
		data.setSourceAccountId(transfer.sourceAccount.accountName);
		data.setAmount(new DollarAmount(String.valueOf(transfer.amount.cents), transfer.amount.currency.code));
		data.setBankCode(transfer.category.code);
		
		BeneficiaryData beneficiary = new BeneficiaryData();
		// The beneficiary account number comes from comment, its name from reference and its
		// reference number from destinationCountry.
		beneficiary.setAccountNumber(transfer.comment);
		beneficiary.setName(transfer.reference);
		
		beneficiary.setBeneReferenceNumber(transfer.destinationCountry);
		
		// An address is attached when at least one of the three draftDestination fields is
		// non-null; its lines take those fields in order, nulls included.
		if (transfer.draftDestinationName != null || transfer.draftDestinationBank != null || transfer.draftDestinationAccount != null) {
			AddressData address = new AddressData();
			address.setAddress1(transfer.draftDestinationName);
			address.setAddress2(transfer.draftDestinationBank);
			address.setAddress3(transfer.draftDestinationAccount);
			beneficiary.setAddress(address);
		}
		
		data.setBeneficiary(beneficiary);
		data.setBeneficiaryBankDetails(transfer.fee.toDto());
		
		data.setSenderNote(transfer.memo);
		data.setClientMemo(transfer.purpose);
		
		// The note that is finally sent is memo, or an empty string when memo is null, so the DTO
		// never carries a null sender note.
		if (transfer.memo == null) {
			data.setSenderNote("");
		} else {
			data.setSenderNote(transfer.memo);
		}
		return data;
	}
	
	@Override
	public String getTag() {
		return "o";
	}
	
	/**
	 * Queues a single request and returns at once; the result arrives later through the callback.
	 * DELETE reads only draftLabel, while CREATE and UPDATE also attach householdId.
	 */
	public void submitTemplate(final String householdId, final TransferAction action, final SavedTransfer transfer, final AchTemplateCallback callback) {
		LorveriaVolleyRequest<?> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ACH_TEMPLATE_ACTION, ProcessACHTransferTemplateResponseDTO.class);
		req.setTag(getTag());
		
		switch (action) {
			case DELETE:
				ACHTransferTemplateData data = new ACHTransferTemplateData();
				data.setTemplateId(transfer.draftLabel);
				req.prepareRequest(new DeleteACHTransferTemplateRequestDTO(data), context);
				break;
			
			case UPDATE:
				ACHTransferTemplateData updateData = buildAchTemplateData(transfer);
				updateData.setHouseHoldId(householdId);
				req.prepareRequest(new UpdateACHTransferTemplateRequestDTO(updateData), context);
				break;
			
			case CREATE:
				ACHTransferTemplateData saveData = buildAchTemplateData(transfer);
				saveData.setHouseHoldId(householdId);
				req.prepareRequest(new CreateACHTransferTemplateRequestDTO(saveData), context);
				break;
		}
		
		// Both listeners are set after the body is prepared and before the request is queued, so
		// they are in place before any reply can arrive.
		req.successListener = new AchTemplateResponseListener(transfer, callback);
		
		req.errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The raw Volley error is logged with the action name, and the caller only sees
				// the ServiceError mapped from it.
				ServiceError mapped = errorParser.mapVolleyError(error);
				print("Error performing %s transfer template: %s", action.getName(), error);
				callback.onError(mapped);
			}
		};
		
		VolleyManager.getInstance(context).addToQueue(req);
	}
}
