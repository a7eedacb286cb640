/*
 * Shows a full-width list of arbitrary items as radio rows, with a title, footer text and a Cancel
 * button, and closes as soon as a row is picked. The caller sets items, titleResId, footerResId,
 * selectedItem and dismissListener before show. Each row's text is its item's toString, and the
 * row holding the very same object as selectedItem is checked. If items is null when the view is
 * built, the dialog dismisses itself. onDismiss always reports BUTTON_NEGATIVE, so the listener
 * reads selectedItem to learn the pick.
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

import java.util.ArrayList;
import java.util.List;

public class FooterCodePickerDialog<T> extends DialogFragment {
	
	public TextView titleView; 
	public TextView footerView;

	public int titleResId = 0;
	/**
	 * String resource for the footer; 0 leaves the layout's own footer text.
	 */
	public int footerResId = 0;
	
	public List<T> items;

	public T selectedItem;
	
	public DialogInterface.OnClickListener dismissListener;
	
	public FooterCodePickerDialog() {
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
    	
		footerView = view.findViewById(R.id.footer_text);
    	// get the list with the items to pick from
    	ListView listItems = (ListView) view.findViewById(R.id.dialog_list);

		if (items == null) {
			// the list is not kept when the dialog is recreated, so close it
			dismiss();
		}
		// dismiss above does not return early, so the view is still built, using an empty list
		// when items is null.
		ArrayAdapter<T> dialogListAdapter = new FooterCodeAdapter(getActivity(), items != null ? items : new ArrayList<T>());
			listItems.setAdapter(dialogListAdapter);

    	// get the cancel button
    	Button cancelButton = view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				FooterPickerAction x;
				x = FooterPickerAction.CANCEL;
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

		// populate the footer and title elements if necessary
		if (items != null) {
			// Footer and title are filled only when items is non-null, and each only when its
			// resource id is non-zero.
			if (footerResId != 0) {
				footerView.setText(getResources().getString(footerResId));
			}
			if (titleResId != 0) {
				titleView.setText(getResources().getString(titleResId));
			}
		}
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			// Every close gives BUTTON_NEGATIVE, whether a row was tapped or not.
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

	public enum FooterPickerAction {
		CANCEL
	}

	public final class FooterCodeAdapter extends ArrayAdapter<T> {

		public FooterCodeAdapter(FragmentActivity context, List<T> list) {
			
			super(context, R.layout.row_single_move_money_code, list);
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			// get current item
			T item = items.get(position);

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
			// Items must be non-null, since toString is called on each one.
			String title = item.toString();

			RadioButton view = convertView.findViewById(R.id.code_option);

			view.setText(title);
			view.setTag(position);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {

					/**
					 * Capture the selected item
					 */
					selectedItem = items.get(position);
					// Stores the tapped item and closes, which runs onDismiss.
					dismiss();
				}
			});

			// Compared by reference, so an equal but distinct object is not checked; the else
			// branch clears a check left on a recycled row.
			if (item == selectedItem)
				view.setChecked(true);
			else
				view.setChecked(false);

			return convertView;
		}
	}
}
