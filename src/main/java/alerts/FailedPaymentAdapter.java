/*
 * Binds the failed payment alerts list: type 3 is the delivery row with an error label, 2 an
 * apply-to title, 1 a header and anything else a switch row. Each switch writes its state into
 * items and then enforces two rules by fixed index, reading rows up to index 10: one of rows 2, 3
 * or 4 must stay on, and row 6 acts as select-all for rows 8 to 10. The error label is reached
 * through selectedHolder.
 */
package alerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.notifications.FailedPaymentAlertsFragment;

import java.util.ArrayList;

public final class FailedPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Set whenever a type 3 row binds and null before that, in which case the switch listener
	 * skips the error check.
	 */
	public FailedPaymentDeliveryHolder selectedHolder;
	public final FailedPaymentAlertsFragment fragment;
	/**
	 * The caller's list itself; the switch listener writes checked into it.
	 */
	public final ArrayList<AlertEntry> items;

	public FailedPaymentAdapter(FailedPaymentAlertsFragment mFragment, ArrayList<AlertEntry> entries)
	{
		fragment = mFragment;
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
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
	{
		ArrayList<AlertEntry> entries = items;
		// Stays null for every non-switch row, which tells the code after the branches whether to
		// attach a listener.
		FailedPaymentPreferenceHolder preferenceHolder;
		if (entries.get(i).type == 3)
		{
			FailedPaymentDeliveryHolder failedPaymentDeliveryHolder = (FailedPaymentDeliveryHolder) holder;
			selectedHolder = failedPaymentDeliveryHolder;
			String title = failedPaymentDeliveryHolder.adapter.items.get(i).text;
			failedPaymentDeliveryHolder.titleView.setText(title);
			preferenceHolder = null;
		}
		else if (entries.get(i).type == 2)
		{
			FailedPaymentApplyToHolder failedPaymentApplyToHolder = (FailedPaymentApplyToHolder) holder;
			String title = failedPaymentApplyToHolder.adapter.items.get(i).text;
			failedPaymentApplyToHolder.titleView.setText(title);
			preferenceHolder = null;
		}
		else if (entries.get(i).type != 1)
		{
			// Any type other than 1, 2 and 3, type 0 included, is a switch row.
			preferenceHolder = (FailedPaymentPreferenceHolder) holder;
			FailedPaymentAdapter failedPaymentAdapter = preferenceHolder.adapter;
			String title = failedPaymentAdapter.items.get(i).text;
			SwitchCompat switchCompat = preferenceHolder.preferenceSwitch;
			switchCompat.setText(title);
			if (i % 2 == 0)
			{
				preferenceHolder.rootView.setBackgroundColor(failedPaymentAdapter.fragment.getContext().getColor(R.color.list_item_bg_dark));
			}
			else
			{
				preferenceHolder.rootView.setBackgroundColor(failedPaymentAdapter.fragment.getContext().getColor(R.color.list_item_bg_light));
			}
			// Detached before setChecked so a recycled switch's old listener, bound to another
			// position, does not fire and write this row's state into that other row; the new
			// listener is attached only afterwards.
			switchCompat.setOnCheckedChangeListener(null);
			try
			{
				switchCompat.setChecked(entries.get(i).checked);
			}
			catch (IllegalStateException ignored)
			{
			}
		}
		else
		{
			FailedPaymentHeaderHolder failedPaymentHeaderHolder = (FailedPaymentHeaderHolder) holder;
			String title = failedPaymentHeaderHolder.adapter.items.get(i).text;
			failedPaymentHeaderHolder.titleView.setText(title);
			preferenceHolder = null;
		}
		if (preferenceHolder != null)
		{
			CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public final void onCheckedChanged(CompoundButton compoundButton, boolean checked)
				{
					FailedPaymentAdapter adapter = FailedPaymentAdapter.this;
					ArrayList<AlertEntry> items = adapter.items;
					// The position captured at bind; the listener is replaced on every bind, so it
					// matches the row the switch now shows.
					int position = i;
					items.get(position).checked = checked;
					FailedPaymentDeliveryHolder holder = adapter.selectedHolder;
					// at least one delivery channel (rows 2 to 4) has to stay selected
					if (holder != null)
					{
						// Example: rows 2 and 4 off and row 3 turned off shows the alert_error
						// text; turning any of the three back on hides it.
						if (!items.get(2).checked && !items.get(3).checked && !items.get(4).checked)
						{
							holder.errorView.setVisibility(View.VISIBLE);
							holder.errorView.setText(adapter.fragment.getString(R.string.alert_error));
						}
						else
						{
							holder.errorView.setVisibility(View.GONE);
						}
					}
					// row 6 selects rows 8 to 10; clearing any of them clears row 6
					if (position == 6 && items.get(6).checked)
					{
						items.get(8).checked = true;
						items.get(9).checked = true;
						items.get(10).checked = true;
						adapter.notifyItemRangeChanged(8, 3);
						return;
					}
					// Clearing any of rows 8 to 10 clears row 6 and rebinds it, e.g. all on then
					// row 9 off leaves 8 and 10 on and 6 off.
					if (position == 8 || position == 9 || position == 10)
					{
						if (!items.get(8).checked || !items.get(9).checked || !items.get(10).checked)
						{
							items.get(6).checked = false;
							adapter.notifyItemChanged(6);
						}
					}
				}
			};
			preferenceHolder.preferenceSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		FailedPaymentAlertsFragment fragment = this.fragment;
		// Same type values as onBindViewHolder; the header reuses the alerts header layout.
		if (viewType == 3)
		{
			return new FailedPaymentDeliveryHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.alert_notification_delivery_row, parent, false));
		}
		else if (viewType == 2)
		{
			return new FailedPaymentApplyToHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.alert_applyto_row, parent, false));
		}
		else if (viewType == 1)
		{
			return new FailedPaymentHeaderHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.alerrt_accounttype_header, parent, false));
		}
		else
		{
			return new FailedPaymentPreferenceHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.alert_preference_row, parent, false));
		}
	}

	public final class FailedPaymentApplyToHolder extends RecyclerView.ViewHolder
	{
		public final FailedPaymentAdapter adapter;
		public final TextView titleView;

		public FailedPaymentApplyToHolder(View view)
		{
			super(view);
			adapter = FailedPaymentAdapter.this;
			titleView = view.findViewById(R.id.title);
		}
	}

	/**
	 * Delivery row; errorView shows alert_error while none of rows 2 to 4 is on.
	 */
	public final class FailedPaymentDeliveryHolder extends RecyclerView.ViewHolder
	{
		public final FailedPaymentAdapter adapter;
		public final TextView errorView;
		public final TextView titleView;

		public FailedPaymentDeliveryHolder(View view)
		{
			super(view);
			adapter = FailedPaymentAdapter.this;
			titleView = view.findViewById(R.id.title);
			errorView = view.findViewById(R.id.selectionError);
		}
	}

	public final class FailedPaymentHeaderHolder extends RecyclerView.ViewHolder
	{
		public final FailedPaymentAdapter adapter;
		public final TextView titleView;

		public FailedPaymentHeaderHolder(View view)
		{
			super(view);
			adapter = FailedPaymentAdapter.this;
			titleView = view.findViewById(R.id.title);
		}
	}

	public final class FailedPaymentPreferenceHolder extends RecyclerView.ViewHolder
	{
		public final FailedPaymentAdapter adapter;
		public final SwitchCompat preferenceSwitch;
		public final LinearLayout rootView;

		public FailedPaymentPreferenceHolder(View view)
		{
			super(view);
			adapter = FailedPaymentAdapter.this;
			preferenceSwitch = view.findViewById(R.id.preferenceSwitch);
			rootView = view.findViewById(R.id.linearLayoutRoot);
		}
	}
}
