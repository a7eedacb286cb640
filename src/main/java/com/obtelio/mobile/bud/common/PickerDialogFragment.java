/*
 * Presents a list of items, expected to be HouseHold objects, in a dialog and reports how it
 * closed; callers configure it through the chaining setters, then show it. A cancel or add button
 * tap records a DismissResult and dismisses, while a row tap records the selected item and
 * dismisses. onDismiss turns the result into a positive or negative button id for the dismiss
 * listener, which can read getSelected(). Window size, button visibility and title are applied in
 * onResume, so setter changes made after the view exists take effect on the next resume.
 */
package com.obtelio.mobile.bud.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import java.util.List;
import java.util.ArrayList;

public class PickerDialogFragment<T> extends DialogFragment {

    public static enum DismissResult {
        CANCEL,
        ADD
    }

    public List<T> items;
    public T initialItem;
    public DialogInterface.OnClickListener dismissListener;
    public TextView titleView;
    public T selected;
    public int titleResId = 0;
    /**
     * Null until a button is tapped; a row tap leaves it unchanged.
     */
    public DismissResult result;
    public boolean hideAddButton = false;

    public Button cancelButton, addButton;

    public T getSelected() {
        return selected;
    }

    public PickerDialogFragment<T> setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public PickerDialogFragment<T> setHideAddButton(boolean hideAddButton) {
        this.hideAddButton = hideAddButton;
        return this;
    }

    public PickerDialogFragment<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public PickerDialogFragment<T> setDismissListener(DialogInterface.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_household_picker_dialog, container);
        // The no-title feature is requested here, before DialogFragment places this view into the
        // dialog, because Window.requestFeature cannot be called after content is set.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        titleView = v.findViewById(R.id.dialog_title);
        addButton = (Button) v.findViewById(R.id.btn_add_client);
        ListView listView = (ListView) v.findViewById(R.id.dialog_list);
        // A null item list shows an empty list instead of failing.
        ArrayAdapter adapter = new HouseholdArrayAdapter(getActivity(), items != null ? items : new ArrayList<T>());
        listView.setAdapter(adapter);
        cancelButton = v.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = DismissResult.CANCEL;
                dismiss();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = DismissResult.ADD;
                dismiss();
            }
        });

        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = requireDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        if (hideAddButton){
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)cancelButton.getLayoutParams();
        // The cancel button's params must be RelativeLayout.LayoutParams; removing the right
        // alignment leaves its position to the layout's other rules.
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelButton.setLayoutParams(params);
        // A titleResId of 0 keeps the title from the layout.
        if (titleResId != 0) {
            titleView.setText(getResources().getString(titleResId));
        }
    }

    /**
     * Passes to the superclass only while isAdded() returns false; otherwise the call is ignored.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        if (isAdded() == false) {
            super.show(manager, tag);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // A row tap leaves result as it was, so with no earlier button tap it is null and the
            // listener gets BUTTON_NEGATIVE while getSelected() holds the tapped item; ADD gives
            // BUTTON_POSITIVE.
            int id = result == DismissResult.ADD ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
            dismissListener.onClick(dialog, id);
        }
    }

    /**
     * Builds one row per item from row_single_household, recycling views through a PickerRowHolder
     * stored as the view tag.
     */
    public final class HouseholdArrayAdapter extends ArrayAdapter<T> {

        public HouseholdArrayAdapter(FragmentActivity context, List<T> objects) {
            super(context, R.layout.row_single_question, objects);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PickerRowHolder holder;
            StringBuilder sb = new StringBuilder();
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.row_single_household, parent, false);
                holder = new PickerRowHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.houseHoldName);
                convertView.setTag(holder);
            } else {
                holder = (PickerRowHolder) convertView.getTag();
            }

            final T item = getItem(position);

            // Even positions get the dark background and odd ones signin_bg; for example, rows 0,
            // 1 and 2 are dark, signin_bg and dark.
            if (position % 2 == 0 && position != 1){
                convertView.setBackgroundColor(PickerDialogFragment.this.getResources().getColor(R.color.list_item_bg_dark, null));
            } else {
                convertView.setBackgroundColor(PickerDialogFragment.this.getResources().getColor(R.color.signin_bg, null));
            }
            if (item != null) {
                // The cast requires T to be HouseHold or a subtype; other item types throw
                // ClassCastException here.
                HouseHold houseHold = (HouseHold)item;
                String name = houseHold.getHouseHoldName();
                if (holder.nameView != null) {
                    holder.nameView.setText(name);
                    sb.append(name);
                    sb.append(PickerDialogFragment.this.getActivity().getString(R.string.account_accessibility));
                }
                // The content description joins the name, the account_accessibility string, ". "
                // and the double-tap hint; without a name view, only ". " and the hint remain.
                String cd = sb.append(". ").append(PickerDialogFragment.this.getResources().getString(R.string.access_double_tap_select)).toString();
                convertView.setContentDescription(cd);
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the fragment's items list at this row's position; with a null list the
                    // adapter was given an empty list, so it has no rows to tap.
                    selected = items.get(position);
                    dismiss();
                }

            });
            return convertView;
        }

        public final class PickerRowHolder {
            public TextView nameView;
        }
    }


}
