/*
 * Shows a yes/no dialog with a message and a reason text field, reporting the answer through a
 * static ReasonCallback. newInstance creates or reuses one static fragment and sets its callback
 * and arguments; onCreate copies those arguments into fields, and onCreateDialog builds the
 * AlertDialog from them. Yes passes the typed text to onSubmit; no cancels the dialog and calls
 * onConfirm. onDetach clears the callback and the input field, so clicks after that report
 * nothing.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.EditTextCountView;

public class ReasonDialogFragment extends DialogFragment {
    /**
     * Shared across calls: newInstance creates it once, then returns the same object with new
     * arguments.
     */
    public static ReasonDialogFragment instance;
    public String message;
    public EditTextCountView reasonInput;
    /**
     * Static, so the most recent newInstance call decides who receives the result.
     */
    public static ReasonCallback reasonCallback;
    public boolean rejectReason;

    public static ReasonDialogFragment newInstance(String message, ReasonCallback callback) {
        if (instance == null) {
            instance = new ReasonDialogFragment();
        }
        reasonCallback = callback;
        Bundle args = new Bundle();
        args.putString("dialog_message", message);
        args.putBoolean("dialog_reject_reason", false);
        instance.setArguments(args);
        return instance;
    }



    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only if arguments were set first, as newInstance does.
        this.message = getArguments().getString("dialog_message");
        this.rejectReason =getArguments().getBoolean("dialog_reject_reason");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        reasonCallback = null;
        reasonInput = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
        dialogBuilder.setMessage(this.message);

        View view = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_custom_dialog, null);
        reasonInput = view.findViewById(R.id.messageEditText);
        if(rejectReason) {
            reasonInput.setVisibility(View.GONE);
        } else {
            reasonInput.setHint(R.string.reason_optional_string);
            // The hint and the limit are applied only when the field is shown; a hidden field is
            // left unconfigured.
            reasonInput.applyMaxCharLimit(200,0);
        }
        dialogBuilder.setView(view);

        dialogBuilder.setPositiveButton(R.string.yes, (mDialogInterface, mId) -> {
                    if (reasonCallback != null) {
                        // reasonInput is assigned in onCreateDialog before either handler can run.
                        String message = reasonInput.getText().toString();
                        reasonCallback.onSubmit(message);
                    }
                });
        dialogBuilder.setNegativeButton(R.string.no, (mDialogInterface, mId) -> {
                    // cancel() is called before onConfirm, so the dialog is already cancelling
                    // when the callback runs.
                    this.getDialog().cancel();
                    if (reasonCallback != null) {
                        reasonCallback.onConfirm();
                    }
                });
        return dialogBuilder.create();
    }

}
