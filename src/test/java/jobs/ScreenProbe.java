package jobs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * For a person looking at the walk's screens: writes, into the folder that -Dwalk.shots names,
 * a picture of each window of the screen (the activity's and each shown dialog's) and the view
 * tree with each view's place and size.
 */
final class ScreenProbe {
    private ScreenProbe() {
    }

    static void dump(AppDriver d, String name) {
        String folder = System.getProperty("walk.shots");
        try {
            new java.io.File(folder).mkdirs();
            View decor = d.activity.getWindow().getDecorView();
            try (PrintWriter out = new PrintWriter(folder + "/" + name + ".txt")) {
                tree(decor, out, 0);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (!dialog.isShowing()) continue;
                    out.println("=== dialog " + dialog.getClass().getName());
                    tree(dialog.getWindow().getDecorView(), out, 0);
                }
            }
            shot(decor, folder + "/" + name + ".png");
            int i = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) shot(dialog.getWindow().getDecorView(), folder + "/" + name + "-dialog" + (i++) + ".png");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void shot(View v, String file) throws Exception {
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    static void tree(View v, PrintWriter out, int depth) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        String vis = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.println("  ".repeat(depth) + v.getClass().getSimpleName() + " " + id + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]" + vis + text
                + (v.isClickable() ? " clickable" : ""));
        if (v.getVisibility() == View.GONE) return;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), out, depth + 1);
        }
    }
}
