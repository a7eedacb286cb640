/*
 * Shows a full-width list of Frequency values as radio rows with a Cancel button, and closes as
 * soon as one is picked. The caller sets items, titleResId, selectedItem and dismissListener
 * before show. Each row casts its item to Frequency, shows its description and is checked when its
 * code equals the selected one's code. onDismiss always reports BUTTON_NEGATIVE, so the listener
 * reads selectedItem to learn whether, and what, was picked.
 */
package app.ui.picker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obtelio.mobile.android.R;

import java.util.List;
import java.util.ArrayList;

import app.payments.pending.Frequency;

public class SimpleCodePickerDialog<T> extends DialogFragment {
	
	public TextView titleView; 

	public int titleResId = 0;
	
	public List<T> items;

	/**
	 * Typed as Frequency while items is generic; a preset value checks the row with the same code.
	 */
	public Frequency selectedItem;
	
	public DialogInterface.OnClickListener dismissListener;
	
	public SimpleCodePickerDialog() {
		super();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
									ViewGroup container, Bundle savedInstanceState) {
		
		// inflate the layout
    	View view = inflater.inflate(R.layout.move_money_code_picker_dialog, container);

    	getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    	// configure the dialog title element where applicable
    	titleView = view.findViewById(R.id.dialog_title);
    	
    	// get the add button
    	Button addButton = view.findViewById(R.id.btn_add_client);
    	
    	// get the list with the items to pick from
    	ListView listItems = (ListView) view.findViewById(R.id.dialog_list);

		// A null items list gives an empty adapter, so no rows and no title appear.
		ArrayAdapter<T> dialogListAdapter = new SimpleCodeAdapter(getActivity(), items != null ? items : new ArrayList<T>());
		listItems.setAdapter(dialogListAdapter);

    	// get the cancel button
    	Button cancelButton = view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				SimplePickerAction action = SimplePickerAction.CANCEL;
				// Only dismisses; selectedItem keeps its previous value.
				dismiss();
			}
		});
		
		// return the view
		return view;
	}
	
	@Override
	public final void onResume() {
		
		super.onResume();

		// Sets the height and width constraints for the dialog layout
		Window window = getDialog().getWindow();
    	window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    	window.setGravity(Gravity.CENTER);

		// populate the title element if necessary
		if (items != null && titleResId != 0) {
			// Skipped when items is null or no title resource was given.
			titleView.setText(getResources().getString(titleResId));
		}
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			// Reported the same way for a pick and for a cancel.
			dismissListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
	
	@Override
	public final void show(FragmentManager manager, final String tag) {
		if (isAdded()) {
			// Already added - avoid showing the dialog more than once
		} else {
			super.show(manager, tag);
		}
	}

	public enum SimplePickerAction {
		CANCEL
	}

	public final class SimpleCodeAdapter extends ArrayAdapter<T> {

		public SimpleCodeAdapter(FragmentActivity context, List<T> list) {
			
			super(context, R.layout.row_single_move_money_code, list);
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			// get current item
			Frequency item = (Frequency) items.get(position);

			// inflate the layout
			if (convertView == null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				convertView = inflater.inflate(R.layout.row_single_move_money_code, parent, false);
			}

			// set background color
			if (position%2 == 0 && position != 1) {
			   convertView.setBackgroundColor(getResources().getColor(R.color.list_item_bg_dark, null));
			}
			else { 
			   convertView.setBackgroundColor(getResources().getColor(R.color.list_item_bg_light, null));
			}
			String title = item.description;

			RadioButton view = convertView.findViewById(R.id.code_option);
			
			view.setText(title);
			
			// Matched by code with equals rather than by object, so a separately built
			// selectedItem still checks its row; the else branch clears a recycled row.
			if (selectedItem != null && selectedItem.code.equals(item.code))
				view.setChecked(true);
			else
				view.setChecked(false);
			
			view.setTag(position);
			
			// A tap replaces selectedItem with this row's Frequency and closes the dialog.
			view.setOnClickListener( new View.OnClickListener() {
				@Override
				public final void onClick(View v) {

					/**
					 * Capture the selected item
					 */
					selectedItem = (Frequency) items.get(position);

					dismiss();
				}
			});

			return convertView;
		}
	}
}
