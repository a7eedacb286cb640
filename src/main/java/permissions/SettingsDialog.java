package permissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obtelio.mobile.android.R;

/**
 * Dialog shown when a permission was permanently denied: it offers to open the app's page in the
 * device settings, where the permission can still be granted.
 */
public final class SettingsDialog {

    public final Context context;

    SettingsDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.settings)
                .setMessage(R.string.device_settings_dialog)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Builds the dialog for a fragment's screen. */
    public static final class PermissionRequestBuilder {
        public final Fragment fragment;

        public PermissionRequestBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public SettingsDialog build() {
            return new SettingsDialog(fragment.getContext());
        }
    }
}
