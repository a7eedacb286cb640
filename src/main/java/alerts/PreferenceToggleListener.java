/*
 * Handles a tap on an alerts switch row: flips the row's checked flag in the adapter's list,
 * blocks the fragment's UI and queues one request through VolleyManager. Alert type rows send the
 * codes of every checked type row; contact rows suspend or resume the contact in the row just
 * above. UpdateAlertTypesCallback or SuspendAlertCallback then unblocks the UI and, on error,
 * flips the row back.
 */
package alerts;

import android.view.View;

import com.obtelio.mobile.bud.notifications.AlertsNotificationFragment;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCUpdateAlertTypesRequestDTO;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.RBCVerifyEmailSMSRequestDTO;
import com.obtelio.mobile.volleyws.messages.common.LorveriaResponse;

import java.util.ArrayList;
import java.util.List;

import app.endpoint.EndpointFactory;
import network.AlertTypesErrorListener;
import app.network.callbacks.ContactDetailsListener;
import app.network.callbacks.ContactDetailsManager;
import app.network.callbacks.ContactDetailsResponseListener;
import network.SuspendContactErrorListener;
import app.session.SessionManager;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

public final class PreferenceToggleListener implements View.OnClickListener
{
	public final AlertsAdapter.PreferenceHolder holder;
	public final int position;

	public PreferenceToggleListener(AlertsAdapter.PreferenceHolder preferenceHolder, int position)
	{
		holder = preferenceHolder;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		AlertsAdapter.PreferenceHolder preferenceHolder = holder;
		List<AlertContact> list = preferenceHolder.adapter.items;
		int i = position;
		// The model is flipped before the request, matching the switch, which has already toggled
		// itself on the tap; the callbacks undo this on error.
		boolean checked = list.get(i).checked = !list.get(i).checked;
		AlertsAdapter adapter = preferenceHolder.adapter;
		// rows from index 8 on are alert types, the rows before are contacts
		if (i >= 8)
		{
			AlertsNotificationFragment notificationsFragment = adapter.notificationsFragment;
			ArrayList selectedTypes = new ArrayList();
			int index = 8;
			// Collects the codes of all checked type rows, the tapped one included, so the request
			// carries the whole selection; e.g. rows 8 and 10 on and 9 off send two codes.
			while (true)
			{
				List<AlertContact> entries = adapter.items;
				if (index >= entries.size())
				{
					break;
				}
				AlertContact contact = entries.get(index);
				if (contact.checked)
				{
					selectedTypes.add(contact.alertTypeCode);
				}
				index++;
			}
			String[] typeCodes = (String[]) selectedTypes.toArray(new String[selectedTypes.size()]);
			// Unblocked only by the callback's onSuccess or onError.
			notificationsFragment.setUiBlocked(true);
			ContactDetailsManager contactDetailsManager = notificationsFragment.notificationSettingsService;
			String householdId = SessionManager.getInstance().currentHousehold.getHouseHoldId();
			UpdateAlertTypesCallback updateAlertTypesCallback = new UpdateAlertTypesCallback(notificationsFragment, i);
			RBCUpdateAlertTypesRequestDTO updateRequest = new RBCUpdateAlertTypesRequestDTO();
			updateRequest.setSelectedAlertTypeList(typeCodes, householdId);
			LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.NOTIFICATION_UPDATE_ALERT_TYPE, LorveriaResponse.class);
			request.prepareRequest(updateRequest, contactDetailsManager.context);
			request.setTag("u2");
			// Success and error listeners both hand the outcome to the same callback, which knows
			// the row to revert.
			request.successListener = new ContactDetailsResponseListener(contactDetailsManager, updateAlertTypesCallback);
			request.errorListener = new AlertTypesErrorListener(contactDetailsManager, updateAlertTypesCallback);
			VolleyManager.getInstance(contactDetailsManager.context).addToQueue(request);
			return;
		}
		AlertsNotificationFragment notificationsFragment = adapter.notificationsFragment;
		// The contact id comes from the row above the switch, e.g. a switch at position 3 suspends
		// the contact in row 2.
		int contactId = adapter.items.get(i - 1).id;
		notificationsFragment.setUiBlocked(true);
		// The flag is "Y" when the switch is now on and "N" when it is off.
		String suspendFlag = "N";
		if (checked)
		{
			suspendFlag = "Y";
		}
		ContactDetailsManager contactDetailsManager = notificationsFragment.notificationSettingsService;
		SuspendAlertCallback suspendAlertCallback = new SuspendAlertCallback(notificationsFragment, i);
		RBCVerifyEmailSMSRequestDTO suspendRequest = new RBCVerifyEmailSMSRequestDTO();
		suspendRequest.suspendAlert(contactId, suspendFlag);
		LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.NOTIFICATION_UPDATE_SUSPEND_CONTACT, LorveriaResponse.class);
		request.prepareRequest(suspendRequest, contactDetailsManager.context);
		request.setTag("u2");
		request.successListener = new ContactDetailsListener(contactDetailsManager, suspendAlertCallback);
		request.errorListener = new SuspendContactErrorListener(contactDetailsManager, suspendAlertCallback);
		VolleyManager.getInstance(contactDetailsManager.context).addToQueue(request);
	}
}
