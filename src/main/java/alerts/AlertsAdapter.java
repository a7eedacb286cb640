/*
 * Binds the alerts list. Each AlertContact's type picks the layout in onCreateViewHolder and the
 * branch in onBindViewHolder, so the two mappings must agree or the holder casts fail. Contact
 * rows open ContactClickListener, switch rows PreferenceToggleListener and the payment row
 * PaymentClickListener. Holders reach back to the adapter for its items and fragment, and those
 * items are the list the listeners and callbacks flip.
 */
package alerts;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.notifications.AlertsNotificationFragment;

import java.util.ArrayList;
import java.util.List;

import app.root.StringUtils;

public final class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public final AlertsNotificationFragment fragment;
	/**
	 * Same fragment as fragment; PreferenceToggleListener reads this one to block the UI and reach
	 * its notificationSettingsService.
	 */
	public final AlertsNotificationFragment notificationsFragment;
	public final List<AlertContact> items;

	/**
	 * Keeps the caller's list itself rather than a copy, so flags written by the listeners and
	 * callbacks land in the caller's list; the raw ArrayList is used as List<AlertContact>
	 * unchecked.
	 */
	public AlertsAdapter(AlertsNotificationFragment mFragment, ArrayList entries)
	{
		fragment = mFragment;
		notificationsFragment = mFragment;
		items = entries;
	}

	@Override
	public final int getItemCount()
	{
		return items.size();
	}

	@Override
	public final int getItemViewType(int position)
	{
		return items.get(position).type;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		List<AlertContact> list = items;
		// Type 3 only hides the selector; types 4, 2 and 1 and the default each cast the holder to
		// the class onCreateViewHolder built for that type.
		if (list.get(position).type == 4)
		{
			PaymentTransactionHolder transactionHolder = (PaymentTransactionHolder) holder;
			AlertsAdapter adapter = transactionHolder.adapter;
			String text = adapter.items.get(position).text;
			transactionHolder.titleView.setText(text);
			// Even positions get the dark background and odd ones the light, e.g. position 4 dark
			// and 5 light; contact and switch rows repeat this.
			if (position % 2 == 0)
			{
				transactionHolder.rootView.setBackgroundColor(adapter.fragment.getContext().getColor(R.color.list_item_bg_dark));
			}
			else
			{
				transactionHolder.rootView.setBackgroundColor(adapter.fragment.getContext().getColor(R.color.list_item_bg_light));
			}
			// A fresh listener per bind; it ignores the position and opens the failed payment
			// screen.
			transactionHolder.rootView.setOnClickListener(new PaymentClickListener(transactionHolder));
		}
		else if (list.get(position).type == 3)
		{
			((CompoundSelectorHolder) holder).selector.setVisibility(View.GONE);
		}
		else if (list.get(position).type == 2)
		{
			ContactHolder contactHolder = (ContactHolder) holder;
			ImageView imageView = contactHolder.countryFlag;
			AlertsAdapter adapter = contactHolder.adapter;
			AlertContact contact = adapter.items.get(position);
			String header = contact.channel;
			contactHolder.headerTitle.setText(header);
			AlertsNotificationFragment fragment = adapter.fragment;
			String mobileHint = fragment.getString(R.string.mobile_hint);
			String channel = contact.channel;
			TextView textView = contactHolder.titleView;
			String text = contact.text;
			// The flag and country code appear only for the mobile channel with a non-empty flag
			// code; every other row hides the flag, because a recycled holder may still show one.
			if (channel.equalsIgnoreCase(mobileHint) && !StringUtils.isEmpty(contact.countryFlag))
			{
				// Looks the drawable up by name, e.g. flag code "CA" gives flag_ca in the app's
				// package; a Resources.NotFoundException while showing it is swallowed so the row
				// still binds.
				int flagId = fragment.getResources().getIdentifier("flag_" + contact.countryFlag.toLowerCase(), "drawable", fragment.getContext().getPackageName());
				try
				{
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageResource(flagId);
				}
				catch (Resources.NotFoundException ignored)
				{
				}
				// Text ending with the mobile_hint_two string is shown unchanged; anything else
				// gets a plus sign, the country code and two spaces, e.g. code 44 and text 7000
				// give "+44  7000".
				if (text.endsWith(fragment.getString(R.string.mobile_hint_two)) || !channel.equalsIgnoreCase(fragment.getString(R.string.mobile_hint)))
				{
					textView.setText(text);
				}
				else
				{
					textView.setText("+" + contact.countryCode + "  " + text);
				}
			}
			else
			{
				imageView.setVisibility(View.GONE);
				textView.setText(text);
			}
			TextView verifiedView = contactHolder.verifiedView;
			// Text ending with either *_hint_two string never shows the verified badge and leaves
			// phone untouched; otherwise the badge follows checked and phone takes the text for
			// ContactClickListener to pass on.
			if (text.endsWith(fragment.getString(R.string.email_hint_two)) || text.endsWith(fragment.getString(R.string.mobile_hint_two)))
			{
				verifiedView.setVisibility(View.GONE);
			}
			else
			{
				if (contact.checked)
				{
					verifiedView.setVisibility(View.VISIBLE);
				}
				else
				{
					verifiedView.setVisibility(View.GONE);
				}
				contactHolder.phone = text;
			}
			if (position % 2 == 0)
			{
				contactHolder.rootView.setBackgroundColor(adapter.fragment.getContext().getColor(R.color.list_item_bg_dark));
			}
			else
			{
				contactHolder.rootView.setBackgroundColor(adapter.fragment.getContext().getColor(R.color.list_item_bg_light));
			}
			// Built per bind with the current contact, so a recycled holder opens the row it now
			// shows.
			contactHolder.rootView.setOnClickListener(new ContactClickListener(contactHolder, contact));
		}
		else if (list.get(position).type == 1)
		{
			AccountTypeHeaderHolder headerHolder = (AccountTypeHeaderHolder) holder;
			String title = headerHolder.adapter.items.get(position).text;
			headerHolder.titleView.setText(title);
		}
		else
		{
			PreferenceHolder preferenceHolder = (PreferenceHolder) holder;
			AlertsAdapter preferenceAdapter = preferenceHolder.adapter;
			String title = preferenceAdapter.items.get(position).text;
			SwitchCompat switchCompat = preferenceHolder.preferenceSwitch;
			switchCompat.setText(title);
			List<AlertContact> entries = preferenceAdapter.items;
			// Rows made by the constructors other than the four-argument one leave enabled false,
			// so their switches ignore taps.
			switchCompat.setEnabled(entries.get(position).enabled);
			if (position % 2 == 0)
			{
				preferenceHolder.rootView.setBackgroundColor(preferenceAdapter.fragment.getContext().getColor(R.color.list_item_bg_dark));
			}
			else
			{
				preferenceHolder.rootView.setBackgroundColor(preferenceAdapter.fragment.getContext().getColor(R.color.list_item_bg_light));
			}
			try
			{
				switchCompat.setChecked(entries.get(position).checked);
			}
			catch (IllegalStateException ignored)
			{
			}
			// A click listener rather than a checked-change listener, so the setChecked above
			// sends no request during binding; only a tap reaches PreferenceToggleListener with
			// this bind's position.
			switchCompat.setOnClickListener(new PreferenceToggleListener(preferenceHolder, position));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType)
	{
		AlertsNotificationFragment mFragment = fragment;
		// Same type values as onBindViewHolder: 4 payment, 3 selector, 2 contact, 1 header,
		// anything else a switch row; rows are inflated without attaching, since RecyclerView adds
		// them itself.
		if (viewType == 4)
		{
			return new PaymentTransactionHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.alert_payment_transaction_row, recyclerView, false));
		}
		else if (viewType == 3)
		{
			return new CompoundSelectorHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.alert_compound_selector_row, recyclerView, false));
		}
		else if (viewType == 2)
		{
			return new ContactHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.alert_mobile_email_row, recyclerView, false));
		}
		else if (viewType == 1)
		{
			return new AccountTypeHeaderHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.alerrt_accounttype_header, recyclerView, false));
		}
		else
		{
			return new PreferenceHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.alert_preference_row, recyclerView, false));
		}
	}

	public final class AccountTypeHeaderHolder extends RecyclerView.ViewHolder
	{
		public final AlertsAdapter adapter;
		public final TextView titleView;

		public AccountTypeHeaderHolder(View view)
		{
			super(view);
			adapter = AlertsAdapter.this;
			titleView = view.findViewById(R.id.title);
		}
	}

	public final class CompoundSelectorHolder extends RecyclerView.ViewHolder
	{
		public final CompoundSpinnerSelector selector;

		public CompoundSelectorHolder(View view)
		{
			super(view);
			selector = (CompoundSpinnerSelector) view.findViewById(R.id.company_selector);
		}
	}

	/**
	 * Contact row views; phone holds the last non-placeholder text bound here, read by
	 * ContactClickListener at click time.
	 */
	public final class ContactHolder extends RecyclerView.ViewHolder
	{
		public final AlertsAdapter adapter;
		public final ImageView countryFlag;
		public final TextView headerTitle;
		public String phone;
		public final LinearLayout rootView;
		public final TextView titleView;
		public final TextView verifiedView;

		public ContactHolder(View view)
		{
			super(view);
			adapter = AlertsAdapter.this;
			headerTitle = view.findViewById(R.id.header_title);
			titleView = view.findViewById(R.id.title);
			countryFlag = view.findViewById(R.id.country_flag);
			verifiedView = view.findViewById(R.id.verified);
			rootView = view.findViewById(R.id.linearLayoutRoot);
		}
	}

	public final class PaymentTransactionHolder extends RecyclerView.ViewHolder
	{
		public final AlertsAdapter adapter;
		public final LinearLayout rootView;
		public final TextView titleView;

		public PaymentTransactionHolder(View view)
		{
			super(view);
			adapter = AlertsAdapter.this;
			titleView = view.findViewById(R.id.title);
			rootView = view.findViewById(R.id.linearLayoutRoot);
		}
	}

	public final class PreferenceHolder extends RecyclerView.ViewHolder
	{
		public final AlertsAdapter adapter;
		public final SwitchCompat preferenceSwitch;
		public final LinearLayout rootView;

		public PreferenceHolder(View view)
		{
			super(view);
			adapter = AlertsAdapter.this;
			preferenceSwitch = view.findViewById(R.id.preferenceSwitch);
			rootView = view.findViewById(R.id.linearLayoutRoot);
		}
	}
}
