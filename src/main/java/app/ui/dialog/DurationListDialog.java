/*
 * Shows a list of recurrence choices as radio buttons and keeps the chosen RecurrenceType in
 * selectedDuration. Each row maps its list position to a type through RecurrenceType.getPosition;
 * a tap stores that type and redraws the list so only the matching row stays checked. The adapter
 * reads durationOptions and selectedDuration straight from the dialog, so both must be set before
 * the list draws. Cancel and OK both just dismiss, and onDismiss passes the event on to
 * dismissListener when one is set.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;

import app.transfer.model.RecurrenceType;
import com.obtelio.mobile.android.R;

public class DurationListDialog extends DialogFragment
{
	/**
	 * Stays ONGOING until a row is tapped; neither button changes it, so after cancel it holds
	 * whichever row was tapped last.
	 */
	public RecurrenceType selectedDuration =  RecurrenceType.ONGOING;

	/**
	 * Row i shows entry i here and is checked when selectedDuration equals
	 * RecurrenceType.getPosition(i), so the array order pairs each label with a type.
	 */
	public ArrayList<String> durationOptions;

	/**
	 * Optional; when null, dismissal has no further effect.
	 */
	public DialogInterface.OnDismissListener dismissListener;

	/**
	 * Shows the dialog only when it is not already added.
	 */
	@Override
	public void show(FragmentManager fm, String tag)
	{
		// A second call while the fragment is already added is ignored, so a quick double tap
		// can't stack two copies.
		if (!isAdded())
		{
			super.show(fm, tag);
		}
	}

	public static DurationListDialog newInstance()
	{
		DurationListDialog instance = new DurationListDialog();

		// Gives the fragment an empty, non-null argument bundle.
		instance.setArguments(new Bundle());

		return instance;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_duration_list_dialog, container);

		// Window features must be requested before the window gets its content, which onCreateView
		// precedes.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


		// Rebuilt each time the view is created; the adapter reads this field through the dialog,
		// not the list it was given.
		durationOptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.send_money_duration_options)));


		ListView list_item = (ListView) layout.findViewById(R.id.duration_list);
		list_item.setAdapter(new DurationAdapter(DurationListDialog.this, getActivity(), durationOptions));

		Button cancelButton = layout.findViewById(R.id.btn_frequency_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Closes without changing selectedDuration.
				DurationListDialog.this.dismiss();
			}
		});

		Button okButton = layout.findViewById(R.id.btn_frequency_ok);
		okButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The choice is already stored when a row is tapped, so confirming only needs to
				// dismiss.
				DurationListDialog.this.dismiss();
			}
		});
		return layout;
	}

	/**
	 * Stretches the dialog window to full width and centres it.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		Window window = getDialog().getWindow();
		// Applied on every resume: full width, height fitted to the list.
		window.setLayout(computeWidthParam(), computeHeightParam());
		window.setGravity(Gravity.CENTER);

	}

	private int computeHeightParam()
	{
		return LayoutParams.WRAP_CONTENT;
	}

	private int computeWidthParam()
	{
		return LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);

		if (dismissListener != null)
		{
			// The dialog passed on is the one being dismissed.
			dismissListener.onDismiss(dialog);
		}
	}

	private class DurationAdapter extends ArrayAdapter<String>
	{
		private DurationListDialog dialog;

		public DurationAdapter(DurationListDialog dialog, FragmentActivity context, ArrayList<String> items)
		{
			super(context, R.layout.row_send_money_common_duration, items);
			this.dialog = dialog;

		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// Reuses a recycled row when one is offered, so every attribute below must be set
			// again for the new position.
			View row = convertView;

			if (row == null)
			{
				LayoutInflater inflater = dialog.getActivity()
						.getLayoutInflater();
				row = inflater.inflate(R.layout.row_send_money_common_duration,
						parent, false);
			}

			// Even positions get the dark colour and odd ones the light, giving striped rows; e.g.
			// position 2 is dark and position 3 light.
			if (position % 2 == 0 && position != 1)
			{
				row.setBackgroundColor(dialog.getResources().getColor(
						R.color.list_item_bg_dark,null));
			} else
				row.setBackgroundColor(dialog.getResources().getColor(
						R.color.list_item_bg_light,null));

			RadioButton button = ((RadioButton) row
					.findViewById(R.id.duration_option));
			button.setText(dialog.durationOptions.get(position));
			// Example: with selectedDuration ONGOING, only the row whose position getPosition maps
			// to ONGOING is checked, and every other row is cleared.
			button.setChecked(dialog.selectedDuration.equals(RecurrenceType
					.getPosition(position)));
			// The tag carries the row's current position, so the click handler still finds the
			// right type after rows are recycled.
			button.setTag(position);


			button.setOnClickListener(new OptionClickListener(this, button));

			return row;
		}

		private final class OptionClickListener implements View.OnClickListener
		{
			private final RadioButton button;

			private final DurationAdapter adapter;

			OptionClickListener(DurationAdapter adapter, RadioButton button)
			{
				this.adapter = adapter;
				this.button = button;
			}

			@Override
			public void onClick(View v)
			{

				// Maps the tapped row's position to its type, the same mapping getView uses for
				// the checked state.
				adapter.dialog.selectedDuration = RecurrenceType
						.getPosition((Integer) this.button.getTag());
				// The buttons are not in a RadioGroup, so they don't clear each other; redrawing
				// every row is what unchecks the old choice.
				this.adapter.notifyDataSetChanged();
			}
		}
	}

}
