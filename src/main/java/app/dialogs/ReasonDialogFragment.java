package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.EditTextCountView;

/**
 * Prompt with an optional free-text reason. Both buttons report through the static ReasonCallback,
 * which is shared by all callers.
 */
public class ReasonDialogFragment extends DialogFragment {
    public static ReasonDialogFragment instance;
    public String message;
    public EditTextCountView reasonInput;
    public static ReasonCallback reasonCallback;
    public boolean rejectReason;

    /**
     * Every call after the first reuses the same fragment. It replaces that fragment's arguments
     * and overwrites any callback set by an earlier caller.
     */
    public static ReasonDialogFragment newInstance(String message, ReasonCallback callback) {
        if (instance == null) {
            instance = new ReasonDialogFragment();
        }
        reasonCallback = callback;
        Bundle args = new Bundle();
        args.putString("dialog_message", message);
        // Always false here, so the reason field is shown when the dialog is built from these
        // arguments.
        args.putBoolean("dialog_reject_reason", false);
        instance.h0(args);
        return instance;
    }



    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
    }

    @Override
    public final void E(Context context) {
        super.E(context);
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
        // These keys must match the ones written in newInstance.
        this.message = f_4.getString("dialog_message");
        this.rejectReason =f_4.getBoolean("dialog_reject_reason");
    }

    @Override
    public final void L() {
        super.L();
        // After this, both button handlers skip the callback until newInstance sets a new one.
        reasonCallback = null;
    }

    @Override
    public final Dialog r0(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.r());
        AlertController.AlertParams params = dialogBuilder.a;
        params.f = this.message;

        View view = this.r().getLayoutInflater().inflate(R.layout.fragment_custom_dialog, null);
        reasonInput = view.findViewById(R.id.messageEditText);
        if(rejectReason) {
            reasonInput.setVisibility(View.GONE);
        } else {
            // The hint and the character limit are applied only while the field is visible.
            reasonInput.setHint(R.string.reason_optional_string);
            reasonInput.applyMaxCharLimit(200,0);
        }
        params.r = view;

        params.g = params.a.getText(R.string.yes);
        params.h = (mDialogInterface, mId) -> {
                    if (reasonCallback != null) {
                        // reasonInput is assigned in r0 before either handler can run.
                        String message = reasonInput.getText().toString();
                        reasonCallback.onSubmit(message);
                    }
                };
        params.i = params.a.getText(R.string.no);
        params.j = (mDialogInterface, mId) -> {
                    this.f0.cancel();
                    if (reasonCallback != null) {
                        reasonCallback.onConfirm();
                    }
                };
        return dialogBuilder.a();
    }

}
