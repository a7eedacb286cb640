package app.ui.flow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.dialogs.ActionCallback;

/**
 * Store button of the unsupported-version dialog: opens this app's page in the Play Store app,
 * or in the browser when the store app is missing, so the user can update.
 */
public final class BankCodeInfo implements ActionCallback {

    public final UnsupportedVersionHandler handler;

    public BankCodeInfo(UnsupportedVersionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Context context = handler.activity != null ? handler.activity : handler.context;
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
