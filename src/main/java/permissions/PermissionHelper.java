package permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper: checks permissions, asks for them (showing the rationale first when
 * Android says one should be shown) and dispatches the result to the receiver.
 */
public final class PermissionHelper {

    /**
     * Request code used by {@link #requestPermission(Activity, String, String)}.
     */
    public static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * Implemented by screens that want to know what the user did with the rationale dialog.
     */
    public interface PermissionCallbacks {
        /** The user closed the rationale dialog without accepting it. */
        void onPermissionsDismissed();

        /** The user accepted the rationale shown for requestCode; the system request follows. */
        void onRationaleAccepted(int requestCode);
    }

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when every permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the activity for one permission with {@link #REQUEST_CODE_PERMISSION}. When the system
     * says a rationale should be shown, the rationale is shown first and the request is made only
     * if the user accepts it.
     */
    public static void requestPermission(final Activity activity, String rationale, final String permission) {
        final String[] permissions = new String[]{permission};
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            showRationale(activity, rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
                }
            }, null);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Asks the fragment for the permissions with requestCode. When a rationale should be shown for
     * any of them, the rationale comes first: accepting it tells a {@link PermissionCallbacks}
     * fragment and then makes the request; dismissing it tells the fragment and makes no request.
     */
    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode,
                                          final String... permissions) {
        boolean showRationale = false;
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                showRationale = true;
                break;
            }
        }
        if (!showRationale) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }
        showRationale(fragment.getActivity(), rationale, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (fragment instanceof PermissionCallbacks) {
                    ((PermissionCallbacks) fragment).onRationaleAccepted(requestCode);
                }
                fragment.requestPermissions(permissions, requestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (fragment instanceof PermissionCallbacks) {
                    ((PermissionCallbacks) fragment).onPermissionsDismissed();
                }
            }
        });
    }

    /**
     * When every requested permission was granted, runs the receiver's methods annotated with
     * {@link AfterPermissionGranted} for this request code. Those methods take no arguments.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object receiver) {
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            if (annotation != null && annotation.value() == requestCode && method.getParameterTypes().length == 0) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("Cannot run the method for request " + requestCode, e);
                }
            }
        }
    }

    /**
     * True when at least one of the permissions is denied and Android will no longer show its
     * request dialog (the user chose not to be asked again).
     */
    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(fragment.getContext(), permission)) {
                denied.add(permission);
            }
        }
        for (String permission : denied) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static void showRationale(Context context, String rationale,
                                      DialogInterface.OnClickListener onAccept,
                                      DialogInterface.OnClickListener onDismiss) {
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, onAccept)
                .setNegativeButton(android.R.string.cancel, onDismiss)
                .setCancelable(false)
                .show();
    }
}
