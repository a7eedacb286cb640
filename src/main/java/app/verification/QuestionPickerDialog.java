package app.verification;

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

import java.util.List;
import java.util.ArrayList;

import app.payments.pending.KeyValue;

/**
 * Rows cast each item to KeyValue to read its text, so items of any other type fail when the row
 * is drawn.
 */
public class QuestionPickerDialog<T> extends DialogFragment {

    public List<T> items;
    public Button addButton;
    public Button cancelButton;
    public Integer resultCode;
    /**
     * Set only by a row tap; stays null when the dialog closes through cancel or add.
     */
    public T selectedItem;


    /**
     * A row tap leaves this unchanged, so onDismiss reports BUTTON_NEGATIVE for it as well;
     * selectedItem tells a pick apart.
     */
    public PickerChoice choice;
    /**
     * Read when the window is set up, so it must be set before the dialog is shown.
     */
    public boolean hideAddButton = false;

    public DialogInterface.OnClickListener dismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog_root = inflater.inflate(R.layout.fragment_pvq_picker_dialog,container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        addButton = dialog_root.findViewById(R.id.btn_add_client);

        ListView listview = dialog_root.findViewById(R.id.dialog_list);
        // The adapter wraps the same items list, so items must be set before the view is created.
        ArrayAdapter<T> adapter = new QuestionAdapter(getActivity(), items != null ? items : new ArrayList<T>());
        listview.setAdapter(adapter);

        cancelButton = dialog_root.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = PickerChoice.CANCEL;
                QuestionPickerDialog.this.dismiss();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice = PickerChoice.ADD;
                QuestionPickerDialog.this.dismiss();
            }
        });

        return dialog_root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        // Full width and content height, with the dialog centred on screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // Both branches set visibility, so the button matches the flag each time this runs.
        if (hideAddButton) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }

        // The cast assumes the cancel button sits in a RelativeLayout. Removing the rule unpins it
        // from the right edge.
        RelativeLayout.LayoutParams cancelButtonParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
        cancelButtonParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelButton.setLayoutParams(cancelButtonParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only an ADD choice turns this into BUTTON_POSITIVE; every other way of closing reports
        // negative.
        int resultCode = DialogInterface.BUTTON_NEGATIVE;

        super.onDismiss(dialog);

        if (dismissListener != null) {
            if (choice == PickerChoice.ADD) {
                resultCode = DialogInterface.BUTTON_POSITIVE;
            }
            dismissListener.onClick(dialog, resultCode);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!this.isAdded()) {
            super.show(manager, tag);
        }
    }

    public enum PickerChoice {
        CANCEL,
        ADD
    }

    /**
     * Non-static so rows can reach items and selectedItem on the dialog.
     */
    public final class QuestionAdapter extends ArrayAdapter<T> {

        public QuestionAdapter(FragmentActivity context, List<T> items) {
            super(context, R.layout.row_single_question, items);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder kept in the view tag.
            View view = convertView;
            ViewHolder holder;

            StringBuilder itemDescription = new StringBuilder();

            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.row_single_question, parent, false);
                holder = new ViewHolder();
                holder.questionText = view.findViewById(R.id.personal_verification_question);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            T value = getItem(position);

            // Even rows get the dark colour and odd rows the sign-in colour. Both branches set it
            // because a recycled row keeps its old colour.
            if (position %2 ==0 && position !=1) {
                view.setBackgroundColor(QuestionPickerDialog.this.getResources().getColor(R.color.list_item_bg_dark, null));
            } else {
                view.setBackgroundColor(QuestionPickerDialog.this.getResources().getColor(R.color.signin_bg, null));
            }

            if (value != null) {
                String question = ((KeyValue) value).key;

                if (holder.questionText != null) {
                    holder.questionText.setText(question);
                    // The spoken description is the question, the account suffix, then ". " and
                    // the double-tap hint.
                    itemDescription.append(question).append(QuestionPickerDialog.this.getActivity().getString(R.string.account_accessibility));
                }

                itemDescription.append(". ").append(QuestionPickerDialog.this.getResources().getString(R.string.access_double_tap_select));
                view.setContentDescription(itemDescription);

            }
            // A new listener is set on every bind so it uses this row's current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    T curItem = QuestionPickerDialog.this.items.get(position);
                    selectedItem = curItem;
                    QuestionPickerDialog.this.dismiss();
                }
            });

            return view;
        }

        public final class ViewHolder {
            public TextView questionText;
        }
    }
}
