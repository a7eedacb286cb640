/*
 * Opens the add or edit screen for a tapped contact row: an id of -1 leads to onboarding, the
 * mobile channel to AddMobileFragment with a full bundle including country code and flag, and any
 * other channel to AddMobileFragment.newInstance with contact type 1. The contact is captured at
 * bind time, while the phone is read from the holder at click time.
 */
package alerts;

import android.os.Bundle;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.notifications.AddMobileFragment;
import com.obtelio.mobile.bud.notifications.NotificationsOnBoardingFragment;

public final class ContactClickListener implements View.OnClickListener
{
	public final AlertContact contact;
	public final AlertsAdapter.ContactHolder holder;

	public ContactClickListener(AlertsAdapter.ContactHolder contactHolder, AlertContact alertContact)
	{
		holder = contactHolder;
		contact = alertContact;
	}

	@Override
	public final void onClick(View view)
	{
		AlertContact contact = this.contact;
		String channel = contact.channel;
		AlertsAdapter.ContactHolder holder = this.holder;
		// No contact on file for this channel yet (id -1): the notifications introduction comes
		// first, and its Continue opens AddMobileFragment for the channel (0 mobile, 1 email).
		if (contact.id == -1)
		{
			NotificationsOnBoardingFragment onBoarding = new NotificationsOnBoardingFragment();
			Bundle args = new Bundle();
			args.putInt("param1", channel.equalsIgnoreCase(holder.adapter.fragment.getString(R.string.mobile_hint)) ? 0 : 1);
			onBoarding.setArguments(args);
			holder.adapter.fragment.navigateTo(onBoarding, true);
			return;
		}
		// The channel is matched to the mobile_hint string ignoring case, as in the adapter;
		// contact_type 0 marks mobile in the bundle.
		if (channel.equalsIgnoreCase(holder.adapter.fragment.getString(R.string.mobile_hint)))
		{
			BaseFragment baseFragment = holder.adapter.fragment;
			int contactId = contact.id;
			// Whatever the adapter last stored in the holder, which it sets only for
			// non-placeholder text.
			String phone = holder.phone;
			boolean verified = contact.checked;
			String countryCode = contact.countryCode;
			String countryFlag = contact.countryFlag;
			AddMobileFragment addMobileFragment = new AddMobileFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("contact_type", 0);
			bundle.putInt("contact_id", contactId);
			bundle.putString("phone", phone);
			bundle.putBoolean("is_contact_verified", verified);
			bundle.putString("countryCode", countryCode);
			bundle.putString("countryFlagIdentifier", countryFlag);
			addMobileFragment.setArguments(bundle);
			baseFragment.navigateTo(addMobileFragment, true);
			return;
		}
		// Every non-mobile channel lands here, with contact type 1 and no country data.
		holder.adapter.fragment.navigateTo(AddMobileFragment.newInstance(1, contact.id, holder.phone, contact.checked), true);
	}
}
