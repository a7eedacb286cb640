/*
 * Sends create, update or delete requests for wire transfer templates and converts bank details
 * between the app model and the service DTOs. submitTemplate picks a request body by action,
 * attaches listeners and puts the request on the Volley queue. Create and update bodies come from
 * buildWireTemplateData plus the household id, while delete carries only the template id.
 * fillBankDetails writes model bank details into outgoing DTOs, and readBankDetails copies them
 * back while building a display label. A successful reply writes the returned template id into the
 * same WireTransferTemplate before the callback sees it.
 */
package app.network.callbacks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obtelio.mobile.volleyws.messages.common.AddressData;
import com.obtelio.mobile.volleyws.messages.common.BeneficiaryData;
import com.obtelio.mobile.volleyws.messages.historyandupcoming.BeneficiaryBankDetailsDTO;
import com.obtelio.mobile.volleyws.messages.models.accounts.DollarAmount;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.CreateWireTransferTemplateRequestDTO;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.DeleteWireTransferTemplateRequestDTO;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.ProcessWireTransferTemplateResponseDTO;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.UpdateWireTransferTemplateRequestDTO;
import com.obtelio.mobile.volleyws.messages.wiretransferTemplates.WireTransferTemplateData;
import app.transfer.model.BankDetails;
import app.transfer.model.TransferAction;
import app.transfer.model.WireTransferTemplate;
import app.errors2.ServiceError;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.endpoint.EndpointFactory;
import app.root.StringUtils;

public final class WireTemplateManager extends BaseRequest {
	
	public WireTemplateManager(Context context) {
		super(context);
	}
	
	public interface WireTemplateObserver {
	}
	
	public interface WireTemplateCallback {
		
		void onSuccess(WireTransferTemplate transfer);
		
		void onError(ServiceError error);
	}
	
	/**
	 * Keeps the template passed to submitTemplate so the reply updates that object. onSuccess runs
	 * even when no template data came back, and then templateId and dirty stay as they were.
	 */
	private final class WireTemplateResponseListener implements Response.Listener {
		
		private final WireTransferTemplate transfer;
		private final WireTemplateCallback callback;
		
		public WireTemplateResponseListener(final WireTransferTemplate transfer, final WireTemplateCallback callback) {
			this.transfer = transfer;
			this.callback = callback;
		}
		
		@Override
		public void onResponse(Object response) {
			ProcessWireTransferTemplateResponseDTO result = (ProcessWireTransferTemplateResponseDTO) response;
			
			//	Parse the returned template data into the local model.
			WireTransferTemplateData responseData = result.getWireTransferTemplate();
			if (responseData != null) {
				// Once the returned id is stored, later UPDATE and DELETE calls send it as
				// templateId.
				transfer.templateId = responseData.getTemplateId();
				transfer.dirty = false;
			}
			
			callback.onSuccess(transfer);
		}
	}
	
	/**
	 * sourceAccount, amount, amount.currency, bankCode, beneficiaryBank and swiftCharges are all
	 * dereferenced, so each must be non-null. The amount goes out as cents in text, e.g. 99900
	 * cents becomes "99900" with the currency code.
	 */
	public static WireTransferTemplateData buildWireTemplateData(WireTransferTemplate wire) {
		WireTransferTemplateData data = new WireTransferTemplateData();
		data.setTemplateId(wire.templateId);
		data.setTemplateName(wire.name);
		data.setSourceAccountId(wire.sourceAccount.accountName);
		data.setAmount(new DollarAmount(String.valueOf(wire.amount.cents), wire.amount.currency.code));
		data.setBankCode(wire.bankCode.code);
		
		BeneficiaryData beneficiary = new BeneficiaryData();
		beneficiary.setAccountNumber(wire.accountNumber);
		beneficiary.setName(wire.beneficiaryName);
		
		// The address is built only when at least one line is non-null. Country data is set only
		// inside this block, so a country with no address lines is not sent.
		if (wire.address1 != null || wire.address2 != null || wire.address3 != null) {
			AddressData address = new AddressData();
			address.setAddress1(wire.address1);
			address.setAddress2(wire.address2);
			address.setAddress3(wire.address3);
			
			// country.code is written as countryName and country.label as countryISO. Each is set
			// only when non-empty, so a blank value leaves that DTO field unset.
			if (wire.country != null) {
				if (!StringUtils.isEmpty(wire.country.code)) {
					address.setCountryName(wire.country.code);
				}
				
				if (!StringUtils.isEmpty(wire.country.label)) {
					address.setCountryISO(wire.country.label);
				}
			}
			
			beneficiary.setAddress(address);
		}
		
		data.setBeneficiary(beneficiary);
		
		BeneficiaryBankDetailsDTO beneficiaryBank = new BeneficiaryBankDetailsDTO();
		// Beneficiary bank details are always sent, through the same copy that trims the first
		// address line.
		fillBankDetails(wire.beneficiaryBank, beneficiaryBank);
		data.setBeneficiaryBankDetails(beneficiaryBank);
		
		// Every one of bankIdCode, name and bankId must be non-empty, e.g. a name with an empty
		// bankId sends no intermediary bank.
		if (wire.intermediaryBank != null && !StringUtils.isEmpty(wire.intermediaryBank.bankIdCode) && !StringUtils.isEmpty(wire.intermediaryBank.name) && !StringUtils.isEmpty(wire.intermediaryBank.bankId)) {
			//	Provide an intermediary bank only if necessary.
			BeneficiaryBankDetailsDTO intermediaryBank = new BeneficiaryBankDetailsDTO();
			fillBankDetails(wire.intermediaryBank, intermediaryBank);
			data.setIntermediaryBankDetails(intermediaryBank);
		}
		
		// Only the code of swiftCharges is sent.
		data.setSwiftCharges(wire.swiftCharges.getCode());
		
		data.setSenderNote(wire.memo);
		data.setClientMemo(wire.clientMemo);
		
		// The note that is finally sent is memo, or an empty string when memo is null.
		if (wire.memo == null) {
			data.setSenderNote("");
		} else {
			data.setSenderNote(wire.memo);
		}
		return data;
	}
	
	/**
	 * Copies the id, name, id code, three address lines and country fields of source into a new
	 * AddressData on destination. An address is attached even when every line is null, and source
	 * must be non-null.
	 */
	public static void fillBankDetails(BankDetails source, BeneficiaryBankDetailsDTO destination) {
		destination.setBankId(source.bankId);
		destination.setName(source.name);
		destination.setBankIdCode(source.bankIdCode);
		String address = source.address1;
		
		//	The first address line is limited to 34 characters.
		if (!StringUtils.isEmpty(address) && address.length() > 34) {
			address = address.substring(0, 34);
		}
		
		AddressData addressData = new AddressData();
		addressData.setAddress1(address);
		addressData.setAddress2(source.address2);
		addressData.setAddress3(source.address3);
		addressData.setCountryISO(source.countryISO);
		addressData.setCountryName(source.countryName);
		
		destination.setAddress(addressData);
	}
	
	/**
	 * Copies DTO bank details into the model. Without an address, the model's address fields and
	 * bankNameDisplay keep their previous values.
	 */
	public static void readBankDetails(BankDetails destination, BeneficiaryBankDetailsDTO source) {
		// bankIdCode, bankId and name are always overwritten, even with nulls from the DTO.
		destination.bankIdCode = source.getBankIdCode();
		destination.bankId = source.getBankId();
		destination.name = source.getName();
		
		if (source.getAddress() != null) {
			destination.address1 = source.getAddress().getAddress1();
			destination.address2 = source.getAddress().getAddress2();
			destination.address3 = source.getAddress().getAddress3();
			destination.countryISO = source.getAddress().getCountryISO();
			destination.countryName = source.getAddress().getCountryName();
			
			//	Build a suitable display name for bank details.
			String address = "";
			
			// Three address lines give "A, B, C"; with only address1 empty it is "B, C", and with
			// only address3 set it is "C". Any other mix, such as address1 and address2 without
			// address3, leaves the address empty.
			if (!StringUtils.isEmpty(destination.address1) && !StringUtils.isEmpty(destination.address2) && !StringUtils.isEmpty(destination.address3)) {
				address = destination.address1 + ", " + destination.address2 + ", " + destination.address3;
			} else if (StringUtils.isEmpty(destination.address1) && !StringUtils.isEmpty(destination.address2) && !StringUtils.isEmpty(destination.address3)) {
				address = destination.address2 + ", " + destination.address3;
			} else if (StringUtils.isEmpty(destination.address1) && StringUtils.isEmpty(destination.address2) && !StringUtils.isEmpty(destination.address3)) {
				address = destination.address3;
			}
			// bankNameDisplay is set only for a non-empty bankId, e.g. "X - B, C". With no usable
			// address it ends in " - ".
			if (!StringUtils.isEmpty(destination.bankId)) {
				destination.bankNameDisplay = destination.bankId + " - " + address;
			}
		}
	}
	
	@Override
	public String getTag() {
		return "o5";
	}
	
	/**
	 * Queues a single request and returns at once; the result comes through the callback. DELETE
	 * reads only templateId, while CREATE and UPDATE also attach householdId.
	 */
	public void submitTemplate(final String householdId, final TransferAction action, final WireTransferTemplate transfer, final WireTemplateCallback callback) {
		LorveriaVolleyRequest<?> req = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.WIRE_TEMPLATE_ACTION, ProcessWireTransferTemplateResponseDTO.class);
		req.setTag(getTag());
		
		switch (action) {
			
			case CREATE:
				WireTransferTemplateData saveData = buildWireTemplateData(transfer);
				saveData.setHouseHoldId(householdId);
				req.prepareRequest(new CreateWireTransferTemplateRequestDTO(saveData), context);
				break;
			
			case UPDATE:
				WireTransferTemplateData updateData = buildWireTemplateData(transfer);
				updateData.setHouseHoldId(householdId);
				req.prepareRequest(new UpdateWireTransferTemplateRequestDTO(updateData), context);
				break;
			
			case DELETE:
				WireTransferTemplateData data = new WireTransferTemplateData();
				data.setTemplateId(transfer.templateId);
				req.prepareRequest(new DeleteWireTransferTemplateRequestDTO(data), context);
				break;
		}
		
		// Both listeners are set after the body is prepared and before queuing, so both exist when
		// any reply arrives.
		req.successListener = new WireTemplateResponseListener(transfer, callback);
		
		req.errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The raw error is logged with the action name, and the callback receives only the
				// mapped ServiceError.
				ServiceError mapped = errorParser.mapVolleyError(error);
				print("Error performing %s transfer template: %s", action.getName(), error);
				callback.onError(mapped);
			}
		};
		
		VolleyManager.getInstance(context).addToQueue(req);
	}
}
