package jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.signin.EntrustGridCardFragmentBottomSheet;
import com.obtelio.mobile.bud.signin.PvqFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a user meets from the start, on a phone of 360 by 740 dp: each is walked into by
 * touch (a tap at the middle of the control, which must reach it) and each control or text of
 * the app's own must have a size, lie on the screen or in a list that scrolls to it, carry a
 * word or picture, and not lie under another view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutWalkTest {
    private final List<String> faults = new ArrayList<>();
    private AppDriver d;

    @After
    public void closeApp() {
        AppDriver.closeApp();
    }

    @Test
    public void walksTheScreensNearTheStartByTouch() {
        d = AppDriver.launch();
        look("landing page", d.activity.getWindow().getDecorView());
        look("sign-in sheet", topDialog().getWindow().getDecorView());
        d.type(R.id.txtAccountId, "alice");
        d.type(R.id.txtPassword, AppDriver.password("alice"));
        touch(R.id.btnSignIn);
        d.waitFor(PvqFragment.class);
        look("security questions", window());
        d.answerSecurityQuestions(true);
        d.completeSignIn();
        look("account summary", window());

        FloatingMenu menu = (FloatingMenu) d.view(R.id.fab).getParent().getParent();
        touch(R.id.fab);
        d.waitUntil("the transfer menu to open", () -> menu.state == FloatingMenu.MenuState.EXPANDED);
        look("transfer menu", menu);
        touch(R.id.fab);
        d.waitUntil("the transfer menu to close", () -> menu.state == FloatingMenu.MenuState.COLLAPSED);

        DrawerLayout drawer = d.view(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false); // where a swipe from the edge leaves it
        look("navigation drawer", d.waitFor("the drawer", R.id.navigation_drawer));
        touch(d.textView(d.str(R.string.nav_transfer_money_bills)));
        d.waitFor("the transfer menu", R.id.transfer_within_own_accounts_option);
        drawer.closeDrawer(Gravity.START, false); // where the drawer's closing slide ends
        look("move money", window());
        touch(R.id.transfer_within_own_accounts_option);
        d.waitFor("the transfer form", R.id.continue_btn);
        look("transfer form", window());

        d = AppDriver.launch();
        d.enterPassword("bob", AppDriver.password("bob"));
        d.waitFor("the token screen", R.id.txtEntrustTokenInput);
        look("token", window());
        d.type(R.id.txtEntrustTokenInput, AppDriver.tokenCode("bob"));
        touch(R.id.btnSignIn);
        d.completeSignIn();
        touch(d.textView("Chequing"));
        d.waitFor("the account details", R.id.accountNickName);
        look("account details", window());

        d = AppDriver.launch();
        d.enterPassword("carol", AppDriver.password("carol"));
        d.waitFor(EntrustGridCardFragmentBottomSheet.class);
        look("grid card", window());

        assertTrue("on a 360 x 740 dp screen:\n" + String.join("\n", faults), faults.isEmpty());
    }

    private View window() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : d.activity.getWindow().getDecorView();
    }

    /** The latest dialog shown over the current activity, or null. */
    private Dialog topDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context c = dialog.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (dialog.isShowing() && c == d.activity) top = dialog;
        }
        return top;
    }

    /** Checks a screen as it opens, then with each of its lists scrolled to the end (at once, as a fling ends). */
    private void look(String screen, View part) {
        d.tick();
        if (System.getProperty("walk.shots") != null) ScreenProbe.dump(d, screen.replace(' ', '-')); // pictures to look at
        for (String fault : ScreenCheck.faults(part)) faults.add(screen + ": " + fault);
        List<View> scrollers = new ArrayList<>();
        scrollers(part, scrollers);
        if (scrollers.isEmpty()) return;
        for (View s : scrollers) {
            if (s instanceof RecyclerView && ((RecyclerView) s).getAdapter() != null) {
                ((RecyclerView) s).scrollToPosition(((RecyclerView) s).getAdapter().getItemCount() - 1);
            } else if (s instanceof ScrollView && ((ScrollView) s).getChildCount() > 0) {
                s.scrollTo(0, ((ScrollView) s).getChildAt(0).getHeight());
            } else if (s instanceof AbsListView) {
                ((AbsListView) s).setSelection(((AbsListView) s).getCount() - 1);
            }
        }
        d.tick();
        for (String fault : ScreenCheck.faults(part)) if (!faults.contains(screen + ": " + fault)) faults.add(screen + " (scrolled): " + fault);
        for (View s : scrollers) {
            if (s instanceof RecyclerView) ((RecyclerView) s).scrollToPosition(0);
            else if (s instanceof ScrollView) s.scrollTo(0, 0);
            else if (s instanceof AbsListView) ((AbsListView) s).setSelection(0);
        }
        d.tick();
    }

    private static void scrollers(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView || v instanceof ScrollView || v instanceof AbsListView) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollers(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private void touch(int id) {
        touch(d.view(id));
    }

    /** A tap at the middle of the view, given to its window as a finger gives it; it must reach the view. */
    private void touch(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        View hit = ScreenCheck.hit(root, x, y);
        assertTrue("a tap at " + x + "," + y + " does not reach " + v + " but " + hit, hit == v || hit != null && ScreenCheck.isAncestor(v, hit));
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        d.tick();
    }
}
