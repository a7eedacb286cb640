package monitoring;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.microsoft.appcenter.crashes.AbstractCrashesListener;
import com.microsoft.appcenter.crashes.Crashes;
import com.obtelio.mobile.android.R;

/**
 * Asks the user, on the given activity, whether the report of a previous crash may be sent. When
 * the activity is gone nothing is asked, and the report is sent without waiting.
 */
public final class CrashListener extends AbstractCrashesListener {

    public final Activity activity;

    public CrashListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldAwaitUserConfirmation() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    Crashes.notifyUserConfirmation(Crashes.SEND);
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Crashes.notifyUserConfirmation(Crashes.SEND);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Crashes.notifyUserConfirmation(Crashes.DONT_SEND);
                            }
                        })
                        .show();
            }
        });
        return true;
    }
}
