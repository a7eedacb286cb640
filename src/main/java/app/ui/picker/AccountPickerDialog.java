/*
 * Shows a titled, full-width list dialog of accounts with Add and Cancel buttons and reports the
 * outcome when it closes. The caller fills items, titleResId, hideAddButton and dismissListener
 * before show; onCreateView builds the list and buttons, onResume sizes the window and applies the
 * title and the Add button's visibility, and each row draws an account's name, number, balance and
 * currency. Tapping a row stores it in selectedItem, Cancel and Add store a PickerResult, and
 * every path ends in dismiss, after which onDismiss maps result to a button code for the listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import account.Account;
import account.AccountKind;
import account.details.Utils2;
import account.format.AccountFormatter;
import app.endpoint.MoneyFormatter;
import app.rules.EntitlementChecker;

import display.AccountTextFormatter;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obtelio.mobile.android.R;

import java.util.List;
import java.util.ArrayList;

public class AccountPickerDialog<T> extends DialogFragment {
	
	public TextView titleView; 

	public Button addButton; 
	public Button cancelButton; 

	/**
	 * Set only by the Cancel and Add buttons; it stays null after a row tap or any other
	 * dismissal, which onDismiss treats the same as CANCEL.
	 */
	public PickerResult result;

	public enum PickerResult {
	    
	    CANCEL,
	    
	    ADD
	}

	/**
	 * Read in onResume, so a change after the dialog is shown takes effect the next time it
	 * resumes.
	 */
	public boolean hideAddButton = false;

	/**
	 * String resource for the title; 0 leaves the layout's own title text.
	 */
	public int titleResId = 0;
	
	/**
	 * Must be set before onCreateView; a null list gives an empty list and no title.
	 */
	public List<T> items;

	/**
	 * The row the user tapped, taken from items; it keeps its old value if the dialog closes any
	 * other way.
	 */
	public T selectedItem;
	
	/**
	 * Called once per dismissal, with BUTTON_POSITIVE when result is ADD and BUTTON_NEGATIVE
	 * otherwise.
	 */
	public DialogInterface.OnClickListener dismissListener;
	
	public AccountPickerDialog() {
		super();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
									ViewGroup container, Bundle savedInstanceState) {
		
		// inflate the layout
    	View view = inflater.inflate(R.layout.fragment_account_picker_dialog, 
    			container);

    	// Window.requestFeature only works before the window's content is set, which is why it
    	// runs here rather than in onResume.
    	getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    	// configure the dialog title element where applicable
    	titleView = view.findViewById(R.id.dialog_title);
    	
    	// get the add button
    	addButton = view.findViewById(R.id.btn_add_client);
    	
    	// get the list with the items to pick from
    	ListView listItems = (ListView) view.findViewById(R.id.dialog_list);

		// A null items list is replaced by an empty one so the adapter never receives null; the
		// row click handlers read items directly, and are only reached when rows exist.
		ArrayAdapter<T> dialogListAdapter = new AccountAdapter(getActivity(), items != null ? items : new ArrayList<T>());
		listItems.setAdapter(dialogListAdapter);

    	// get the cancel button
    	cancelButton = view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				/**
				 * Indicate the client has chosen to "cancel" action
				 */
				result = PickerResult.CANCEL;
				// Dismissing runs onDismiss, which reports BUTTON_NEGATIVE for this result.
				dismiss();
			}
		});
		
    	addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				/**
				 * Indicate the client has chosen to "add" a new account
				 */
				result = PickerResult.ADD;
				// onDismiss maps this result to BUTTON_POSITIVE.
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
    	// Full screen width, with the height sized to the list and buttons.
    	window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    	window.setGravity(Gravity.CENTER);

		// populate the title element if necessary
		if (items != null && titleResId != 0) {
			// Only set when items is non-null and a resource id was given; otherwise the layout's
			// default text stays.
			titleView.setText(getResources().getString(titleResId));
		}

		// Both branches are needed because the same view can resume several times, after
		// hideAddButton has changed.
		if (hideAddButton) {
			addButton.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}

		RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
		// Drops the right-parent alignment from the Cancel button's layout rules so it no longer
		// pins to the right edge; setting the params back makes the change take effect.
		addParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cancelButton.setLayoutParams(addParams);
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			// result is null after a row tap or a back press, so a row tap also reports
			// BUTTON_NEGATIVE and the listener must check selectedItem to tell it apart from a
			// cancel.
			dismissListener.onClick(dialog, (result == PickerResult.ADD
				? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE));
		}
	}
	
	@Override
	public final void show(FragmentManager manager, final String tag) {
		// A dialog already attached to a fragment manager is not shown again, so repeated calls
		// add it only once.
		if (isAdded()) {
			// Already added - avoid showing the dialog more than once
		} else {
			super.show(manager, tag);
		}
	}
	
	/**
	 * Account adapter
	 */
	public final class AccountAdapter extends ArrayAdapter<T> {

		public AccountAdapter(FragmentActivity context, List<T> list) {
			
			super(context, R.layout.row_single_account, list);
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			StringBuilder sb = new StringBuilder();
			AccountRowHolder holder = null;
			// Rows are recycled: a new row inflates and caches its four text views in a holder
			// stored as its tag, while a recycled row reads that holder back instead of searching
			// its views again.
			if (convertView == null) {

				// inflate the layout
				LayoutInflater inflater = LayoutInflater.from(getContext());
				convertView = inflater.inflate(R.layout.row_single_account, parent, false);

				// cache row object
				holder = new AccountRowHolder();

				holder.nameView = (TextView) convertView.findViewById(R.id.account_name);
				holder.numberView = (TextView) convertView.findViewById(R.id.account_number);
				holder.balanceView = (TextView) convertView.findViewById(R.id.account_balance);
				holder.currencyView = (TextView) convertView.findViewById(R.id.account_currency);

				// Cache the viewHolder object inside fragment
				convertView.setTag(holder);

			} else {
				holder = (AccountRowHolder) convertView.getTag();
			}

			// get current item
			T item = getItem(position);

			// set the account name
			String accountName = "";
			// set the account number
			String accountNumber = "";

			// the balance amount
			String amount = null;
			// extract the currency
			String currency = "";

			// set the alternating colours
			if (position % 2 == 0 && position != 1) {
				// Even positions get the dark background and odd ones signin_bg, e.g. rows 0, 1, 2
				// are dark, light, dark; both branches set a colour because a recycled row keeps
				// its previous one.
				convertView.setBackgroundColor(getResources().getColor(R.color.list_item_bg_dark, null));
			}
			else {
				convertView.setBackgroundColor(getResources().getColor(R.color.signin_bg, null));
			}

			if (item != null) {

				// attempt to type the account
				if (item instanceof Account) {

					Account account = (Account) item;
					accountName = account.nickname;
					// With no nickname, the name falls back to the account kind's text.
					if (accountName == null) {
						accountName = account.accountKind.toString();
					}

					// set bsb and account number
					accountNumber = AccountFormatter.maskAccount(account);

					// get the balance amount and currency
					if (account.accountKind != null) {
						// Balance and currency are read only when the kind is known.
						amount = account.availableBalance.getEditAmount();
						currency = account.label;
					}


				}

				// This second pass runs after the first, so its values win: the name comes from
				// AccountFormatter.displayAccount and the number is the raw accountNumber instead
				// of the masked one; for kinds other than MasterCard and Visa, balance and
				// currency are read again.
				if (item instanceof Account) {
					Account account = (Account) item;
					accountName = AccountFormatter.displayAccount((account));
					boolean isCard = account.accountKind == AccountKind.MasterCardAccount || account.accountKind == AccountKind.VisaAccount;
					accountNumber = account.accountNumber;
					// get the balance amount and currency
					if (!isCard) {
						amount = account.availableBalance.getEditAmount();
						currency = account.label;
					}
				}

				if (holder.nameView != null) {
					holder.nameView.setText(accountName);
					// The accessibility text is built alongside the visible text: name, the
					// account_accessibility string, the number passed through spaceOutCharacters
					// and ". ", then the balance description, ". " and the double-tap hint.
					sb.append(accountName);
					sb.append(getActivity().getString(R.string.account_accessibility));
				}
				if (holder.numberView != null) {
					holder.numberView.setText(accountNumber);
					sb.append(MoneyFormatter.spaceOutCharacters(accountNumber));
					sb.append(". ");
				}

				// get the session
				EntitlementChecker session = Utils2.getSession();

				// amount can still be null, e.g. for an item that is not an Account; both
				// formatter calls receive it as is, together with the current session.
				String balance    = AccountTextFormatter.balanceText(amount, session, getContext());
				String balanceDesc= AccountTextFormatter.balanceDescription(amount, currency, session, getContext());

				holder.balanceView.setText(balance);
				holder.balanceView.setVisibility(View.VISIBLE);
				sb.append(balanceDesc);

				// currency is null when the Account's label is null, and is then shown as empty
				// text.
				holder.currencyView.setText(currency != null ? currency : "");

				sb.append(". ");
				sb.append(getResources().getString(R.string.access_double_tap_select));
				// Replaces the description left from the row's previous use; for a null item, the
				// old contents and description remain.
				convertView.setContentDescription(sb);
			} //else leave row height unchanged
			// The listener captures position and reads from items rather than the adapter, then
			// dismisses; onDismiss then reports BUTTON_NEGATIVE because result is not ADD.
			convertView.setOnClickListener( new View.OnClickListener() {
				@Override
				public final void onClick(View v) {

					/**
					 * Capture the selected item
					 */
					selectedItem = items.get(position);

					dismiss();
				}
			});
			return convertView;
		}
		/**
		 * Holds the row's four text views so recycled rows skip findViewById.
		 */
		public final class AccountRowHolder {
			public TextView nameView;
			public TextView numberView;
			public TextView balanceView;
			public TextView currencyView;
		}
	}
	
}
