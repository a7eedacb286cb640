package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.summary.AccountSummaryFragment;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.activities.SplashActivity;
import com.obtelio.mobile.bud.common.BaseActivity;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.entrust.TokenOneTimePasswordFragment;
import com.obtelio.mobile.bud.signin.EntrustGridCardFragmentBottomSheet;
import com.obtelio.mobile.bud.signin.EulaFragment;
import com.obtelio.mobile.bud.signin.PvqFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidkeystore.AndroidKeyStore;
import app.endpoint.ServerConfig;
import app.lorveria.volley.VolleyManager;
import bankserver.BankServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app the way a user does, from its launcher activity, against the bank server
 * stand-in at the address surefire gives ServerConfig's LOCAL entry (port 18081 unless -Dbank.port says).
 * Requests go out on Volley's own threads over real loopback HTTP; their answers are delivered
 * to the main looper, which {@link #waitUntil} keeps running.
 */
public final class AppDriver {
    /** The port of ServerConfig's LOCAL address, where the stand-in is started. */
    public static final int PORT = java.net.URI.create(System.getProperty("bank.server.url", "http://127.0.0.1:18081")).getPort();
    private static final long WAIT_MS = 20_000;
    private static final String SHARED = "jobs.bankServer";
    private static Object server;

    public final Application app;
    public Activity activity;
    /** The activities built since the last launch, which the next launch closes. */
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    private AppDriver() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The one bank server of the test run (its state carries over from test to test). It is kept
     * in the system properties, so a test class that Robolectric runs in another sandbox (another
     * class loader) finds the running server instead of trying the port again; hence it is used
     * through reflection only.
     */
    public static Object server() {
        synchronized (System.getProperties()) {
            if (server == null) {
                server = System.getProperties().get(SHARED);
                if (server == null) {
                    server = BankServer.start(PORT);
                    System.getProperties().put(SHARED, server);
                }
            }
            return server;
        }
    }

    private static String call(String method, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return (String) server().getClass().getMethod(method, types).invoke(server(), (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The code bob's soft token shows now. */
    public static String tokenCode(String user) {
        return call("tokenCode", user);
    }

    /** The value printed in a cell of the user's grid card. */
    public static String gridValue(String user, String cell) {
        return call("gridValue", user, cell);
    }

    // ------------------------------------------------------------------ start and sign-in

    /**
     * Opens the app from its launcher: the splash screen, whose timer (2 s, on its own thread)
     * opens PreAuthMainActivity, which shows the landing page and then the sign-in sheet. The
     * backend is switched to LOCAL as the developer backend menu does, and the stand-in of the
     * Android key store, which Robolectric lacks, is installed. The one-time tutorial is
     * marked as seen, as for a returning user.
     */
    public static AppDriver launch() {
        server();
        closeApp();
        AndroidKeyStore.install();
        AppDriver d = new AppDriver();
        d.app.getSharedPreferences(d.str(R.string.sharedprefs_sessioninfo), 0).edit()
                .putBoolean(d.str(R.string.tutorial_checked), true).commit();
        shadowOf(d.app).clearNextStartedActivities();
        d.activity = d.build(SplashActivity.class, null);
        ServerConfig.setEnvironment(ServerConfig.Environment.LOCAL);
        d.follow(PreAuthMainActivity.class);
        ServerConfig.setEnvironment(ServerConfig.Environment.LOCAL);
        d.waitFor("the sign-in sheet", R.id.txtAccountId);
        return d;
    }

    /**
     * Starts the app again as after it was closed: the open activities end, the application's
     * start-up (Application.onCreate, which reads the saved state back) runs again, then the launcher.
     */
    public static AppDriver restart() {
        closeAll();
        RuntimeEnvironment.getApplication().onCreate();
        return launch();
    }

    /** Launches the app and signs the seeded user in with the second step the bank asks of them. */
    public static AppDriver signedIn(String user) {
        AppDriver d = launch();
        d.enterPassword(user, password(user));
        d.secondStep(user);
        return d;
    }

    /** Answers the second step the bank asks of the seeded user and waits for the account summary. */
    public void secondStep(String user) {
        AppDriver d = this;
        switch (user) {
            case "alice":
                d.answerSecurityQuestions(true);
                break;
            case "bob":
                d.waitFor("the token screen", R.id.txtEntrustTokenInput);
                d.type(R.id.txtEntrustTokenInput, tokenCode("bob"));
                d.click(R.id.btnSignIn);
                break;
            default:
                d.enterGridValues(user);
        }
        d.completeSignIn();
    }

    public static String password(String user) {
        return (String) get(users().get(user), "password");
    }

    /** Types user id and password into the sign-in sheet and taps Sign in. */
    public void enterPassword(String user, String password) {
        type(R.id.txtAccountId, user);
        type(R.id.txtPassword, password);
        click(R.id.btnSignIn);
    }

    /** On the security-question screen: answers the two questions shown (right or wrong) and submits. */
    public void answerSecurityQuestions(boolean right) {
        waitFor(PvqFragment.class);
        int[][] pairs = {{R.id.txtQuestion, R.id.txtAnswer}, {R.id.txtQuestion2, R.id.txtAnswer2}};
        for (int[] pair : pairs) {
            TextView question = (TextView) findView(pair[0]);
            if (question == null || question.getText().length() == 0) continue; // the bank may ask one only
            type(pair[1], right ? pvqAnswer("alice", question.getText().toString()) : "wrong answer");
        }
        click(R.id.btnSignIn);
    }

    /** On the grid-card screen: reads the cells asked from the input hints and types the card's values. */
    public void enterGridValues(String user) {
        waitFor(EntrustGridCardFragmentBottomSheet.class);
        ViewGroup inputs = view(R.id.entrustGridInputs);
        int[] ids = {R.id.txtGridCardInput1, R.id.txtGridCardInput2, R.id.txtGridCardInput3};
        Pattern cell = Pattern.compile("\\b([A-J][1-5])\\b");
        for (int i = 0; i < ids.length; i++) {
            TextInputLayout group = (TextInputLayout) ((ViewGroup) inputs.getChildAt(i)).getChildAt(0);
            Matcher m = cell.matcher(String.valueOf(group.getHint()));
            assertTrue("grid input " + i + " names no cell: " + group.getHint(), m.find());
            type(ids[i], gridValue(user, m.group(1)));
        }
        click(R.id.btnSignIn);
    }

    /**
     * After the second step: accepts the licence the first time it is asked, skips the offer to
     * set up one-time passwords, and waits for PostAuthMainActivity with its account summary.
     */
    public void completeSignIn() {
        java.util.Set<Fragment> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            tick();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && PostAuthMainActivity.class.getName().equals(next.getComponent().getClassName())) {
                activity = build(PostAuthMainActivity.class, next);
                AccountSummaryFragment summary = waitFor(AccountSummaryFragment.class);
                // the summary's five loads (accounts, card offers, alerts, badges, messages)
                waitUntil("the account summary", () -> summary.pendingRequestCount != null && summary.pendingRequestCount.get() >= 5);
                return;
            }
            EulaFragment eula = fragment(EulaFragment.class);
            TokenOneTimePasswordFragment otp = fragment(TokenOneTimePasswordFragment.class);
            if (eula != null && !answered.contains(eula) && findView(R.id.btnEulaContinue) != null) {
                answered.add(eula);
                if (!((Checkable) view(R.id.eulaSwitch)).isChecked()) click(R.id.eulaSwitch);
                click(R.id.btnEulaContinue);
            } else if (otp != null && !answered.contains(otp) && findView(R.id.skip_for_now_btn) != null) {
                answered.add(otp);
                click(R.id.skip_for_now_btn);
            }
        }
        fail("sign-in did not reach PostAuthMainActivity; screen:\n" + screenText());
    }

    /** Opens a drawer entry, as tapping its row in the navigation drawer does. */
    public void nav(NavigationItem item) {
        ((BaseActivity) activity).navigateTo(item);
        tick();
    }

    // ------------------------------------------------------------------ waiting

    /** Runs the main looper (and its clock) a little and lets the network threads work. */
    public void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            tick();
            if (condition.getAsBoolean()) return;
        }
        fail("timed out waiting for " + what + "; screen:\n" + screenText());
    }

    public <T extends View> T waitFor(String what, int id) {
        waitUntil(what, () -> findView(id) != null);
        return view(id);
    }

    /** Signs the user in and opens the recurring item shown with this amount under History & upcoming, Recurring. */
    public static AppDriver openRecurring(String user, String amount) {
        AppDriver d = signedIn(user);
        d.nav(NavigationItem.SCHEDULED_AND_HISTORY);
        d.waitFor(com.obtelio.mobile.bud.history_and_upcoming.ui.HistoryAndUpcomingFragment.class);
        d.waitForText(d.str(R.string.recurring));
        d.clickText(d.str(R.string.recurring));
        d.waitForText(amount);
        d.clickText(amount);
        return d;
    }

    /** Opens this picker and chooses the entry that shows this text. */
    public void pick(int id, String text) {
        tap(id);
        waitForText(text);
        clickText(text);
    }

    /** Selects the entry of the form's currency spinner that shows this code. */
    public void chooseCurrency(String code) {
        Spinner currency = waitFor("the currency", R.id.currencySpinner);
        for (int i = 0; i < currency.getCount(); i++) if (String.valueOf(currency.getItemAtPosition(i)).contains(code)) currency.setSelection(i);
    }

    /** Scrolls a details list (lvExp) down to its actions, as a user does, and taps this one once it shows. */
    public void detailAction(String what, int id) {
        ListView details = view(R.id.lvExp);
        details.setSelection(details.getCount() - 1);
        waitFor(what, id);
        click(id);
    }

    /** Waits until the details list (lvExp) shows this text, scrolling it down a row at a time as a user does. */
    public void waitForDetail(String text) {
        ListView details = waitFor("the details", R.id.lvExp);
        waitUntil("the details to show \"" + text + "\"", () -> {
            for (int row = 0; row < details.getCount() && !shows(text); row++) {
                details.setSelection(row);
                tick();
            }
            return shows(text);
        });
    }

    public <F extends Fragment> F waitFor(Class<F> type) {
        waitUntil(type.getSimpleName(), () -> fragment(type) != null);
        return fragment(type);
    }

    /** Waits until the screen shows this text, scrolling its lists through as a user would. */
    public void waitForText(String text) {
        waitUntil("text \"" + text + "\"", () -> shows(text) || scrollToText(text));
    }

    /**
     * Scrolls each visible list (RecyclerView) from its top down, a part of a screen at a time,
     * until the text is on screen; a list only binds the rows that fit, as on a device. Returns
     * false (lists left at their end) when no list holds the text.
     */
    public boolean scrollToText(String text) {
        List<RecyclerView> lists = new ArrayList<>();
        for (View root : roots()) lists(root, lists);
        for (RecyclerView list : lists) {
            list.scrollToPosition(0);
            tick();
            for (int step = 0; step < 100 && !shows(text) && list.canScrollVertically(1); step++) {
                list.scrollBy(0, Math.max(1, list.getHeight() * 2 / 3));
                tick();
            }
            if (shows(text)) return true;
        }
        return false;
    }

    private static void lists(View v, List<RecyclerView> into) {
        if (!visible(v)) return;
        if (v instanceof RecyclerView && !into.contains(v)) into.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) lists(g.getChildAt(i), into);
        }
    }

    /** Waits for the next activity the app starts and builds it from that intent. */
    public void follow(Class<? extends Activity> type) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            tick();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                activity = build(type, next);
                return;
            }
        }
        fail("the app did not start " + type.getSimpleName());
    }

    // ------------------------------------------------------------------ finding and using views

    /** Where views are looked for: shown dialogs first, then fragment views (latest first), then the window. */
    private List<View> roots() {
        LinkedHashSet<View> roots = new LinkedHashSet<>();
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        }
        List<Fragment> fragments = fragments();
        Collections.reverse(fragments);
        for (Fragment f : fragments) {
            if (f.isResumed() && f.getView() != null) roots.add(f.getView());
        }
        if (activity != null && activity.getWindow() != null) roots.add(activity.getWindow().getDecorView());
        return new ArrayList<>(roots);
    }

    private List<Fragment> fragments() {
        List<Fragment> all = new ArrayList<>();
        if (activity instanceof FragmentActivity && !activity.isDestroyed()) {
            collect(((FragmentActivity) activity).getSupportFragmentManager(), all);
        }
        return all;
    }

    private static void collect(FragmentManager fm, List<Fragment> into) {
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            into.add(f);
            if (f.isAdded()) collect(f.getChildFragmentManager(), into);
        }
    }

    /** The resumed fragment of this type, the latest one if several; null if none. */
    public <F extends Fragment> F fragment(Class<F> type) {
        F found = null;
        for (Fragment f : fragments()) {
            if (type.isInstance(f) && f.isResumed()) found = type.cast(f);
        }
        return found;
    }

    /** All resumed fragments of this type (e.g. the tabs of a pager). */
    public <F extends Fragment> List<F> fragments(Class<F> type) {
        List<F> found = new ArrayList<>();
        for (Fragment f : fragments()) if (type.isInstance(f) && f.isResumed()) found.add(type.cast(f));
        return found;
    }

    private static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private static View find(View v, int id) {
        if (!visible(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    public View findView(int id) {
        for (View root : roots()) {
            View v = find(root, id);
            if (v != null) return v;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        View v = findView(id);
        assertNotNull("no visible view " + app.getResources().getResourceEntryName(id) + "; screen:\n" + screenText(), v);
        return (T) v;
    }

    public void type(int id, String text) {
        EditText e = view(id);
        e.requestFocus();
        e.setText(text);
        tick();
    }

    /** Taps a visible view; it must be enabled, as a user could not tap it otherwise. */
    public void click(int id) {
        View v = view(id);
        assertTrue(app.getResources().getResourceEntryName(id) + " is not enabled", v.isEnabled());
        v.performClick();
        tick();
    }

    /** Taps a view as a finger does: some selectors act on the touch, not on performClick. */
    public void tap(int id) {
        tap(view(id));
    }

    public void tap(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        tick();
    }

    private static void texts(View v, List<TextView> into) {
        if (!visible(v)) return;
        if (v instanceof TextView) into.add((TextView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), into);
        }
    }

    private List<TextView> allTexts() {
        List<TextView> all = new ArrayList<>();
        for (View root : roots()) texts(root, all);
        return all;
    }

    /** Everything the screen shows as text, one view a line (dialogs first). */
    public String screenText() {
        StringBuilder b = new StringBuilder();
        for (TextView t : allTexts()) {
            CharSequence s = t.getText();
            if (s != null && s.length() > 0) b.append(s).append('\n');
        }
        return b.toString();
    }

    /** The texts shown inside one fragment's view. */
    public String textOf(Fragment f) {
        List<TextView> ts = new ArrayList<>();
        if (f.getView() != null) texts(f.getView(), ts);
        StringBuilder b = new StringBuilder();
        for (TextView t : ts) b.append(t.getText()).append('\n');
        return b.toString();
    }

    public boolean shows(String text) {
        return screenText().contains(text);
    }

    /** The visible text view showing this text (exactly, else as part of it). */
    public TextView textView(String text) {
        if (!shows(text)) scrollToText(text);
        TextView partial = null;
        for (TextView t : allTexts()) {
            String s = String.valueOf(t.getText()).trim();
            if (s.equalsIgnoreCase(text)) return t;
            if (partial == null && s.contains(text)) partial = t;
        }
        assertNotNull("no visible text \"" + text + "\"; screen:\n" + screenText(), partial);
        return partial;
    }

    /** Taps the row or button showing this text: the nearest view up from it that takes clicks. */
    public void clickText(String text) {
        View v = textView(text);
        View target = v;
        while (target != null) {
            if (target.hasOnClickListeners() || (target != v && target.isClickable())) {
                target.performClick();
                tick();
                return;
            }
            if (target.getParent() instanceof android.widget.AdapterView) {
                // a plain list row: the list's item-click listener takes the tap
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                tick();
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        v.performClick();
        tick();
    }

    /** On the payee form: enters this account number, continues and confirms. */
    public void submitPayee(String number) {
        waitFor(com.obtelio.mobile.bud.manage_payees.payee.PayeeAddUpdateFragment.class);
        type(R.id.account_num_edit, number);
        click(R.id.continue_btn);
        waitFor("the payee confirmation", R.id.button_middle);
        click(R.id.button_middle);
    }

    /** Within the list row showing rowText, taps the view with this id (e.g. a row's delete action). */
    public void clickInRow(String rowText, int id) {
        View row = textView(rowText);
        View hit = null;
        while (hit == null && row.getParent() instanceof View) {
            row = (View) row.getParent();
            hit = row.findViewById(id);
        }
        assertNotNull("no " + app.getResources().getResourceEntryName(id) + " in the row of " + rowText, hit);
        hit.performClick();
        tick();
    }

    /**
     * Picks an options-menu item of the current screen (toolbar action). Some screens answer
     * false even when they act on it, so the result is not checked here; the tests check the effect.
     */
    public void menu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        tick();
    }

    public String str(int id, Object... args) {
        return app.getString(id, args);
    }

    /**
     * The error the screen reports: an inline error text (sign-in, form, amount or confirmation
     * error) when shown, else the
     * message of a shown alert dialog; null when neither is up.
     */
    public String errorShown() {
        for (int id : new int[]{R.id.txtError, R.id.invalidAmountError, R.id.invalidFormError, R.id.tvAlneNoError}) {
            View inline = findView(id);
            if (inline instanceof TextView && ((TextView) inline).length() > 0) return ((TextView) inline).getText().toString();
        }
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog d : dialogs) {
            if (d.isShowing() && d instanceof androidx.appcompat.app.AlertDialog) {
                StringBuilder b = new StringBuilder();
                List<TextView> ts = new ArrayList<>();
                texts(d.getWindow().getDecorView(), ts);
                for (TextView t : ts) b.append(t.getText()).append('\n');
                return b.toString();
            }
        }
        return null;
    }

    public String waitForError() {
        waitUntil("an error message", () -> errorShown() != null);
        return errorShown();
    }

    /**
     * Leaves the app: its activities close, and the answers still on their way to their screens
     * are not delivered. Each test ends with it, while its environment still stands: an answer
     * that arrived later would run while Robolectric sets up the next test, before that test has
     * an application, and fail it.
     */
    public static void closeApp() {
        closeAll();
        VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> true);
    }

    /**
     * Closes the activities earlier launches left open, as leaving the app does: paused, they stop
     * taking the app's local broadcasts; destroyed, their 4-minute inactivity timers (real time)
     * stop. Steps that meet an environment already torn down with an earlier test are skipped.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().isDestroyed()) continue;
            try {
                c.pause();
            } catch (RuntimeException tornDown) {
                // its receivers were dropped with the earlier test's environment
            }
            try {
                c.destroy();
            } catch (RuntimeException tornDown) {
                // its window went with the earlier test's environment
            }
        }
        controllers.clear();
    }

    /** Builds and shows an activity the app starts, keeping its controller for {@link #destroyFinished}. */
    private Activity build(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The controller of the shown activity. */
    private ActivityController<? extends Activity> shownController() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) return c;
        }
        throw new AssertionError("no controller for " + activity);
    }

    /** Leaves the app for the home screen and comes straight back: the shown activity stops, then starts again. */
    public void leaveAndReturn() {
        shownController().pause().stop().restart().resume();
        tick();
    }

    /** Turns the phone: Android recreates the shown activity, and its screens, from their saved state. */
    public void rotate() {
        activity = shownController().recreate().get();
        tick();
    }

    /** Destroys the activities the app has finished, as Android does once the next one shows. */
    public void destroyFinished() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        tick();
    }

    /** The bank's template of this name, or null. */
    public static Object template(String name) {
        for (Object t : map("templates").values()) if (String.valueOf(t).contains("\"templateName\":\"" + name + "\"")) return t;
        return null;
    }

    /** Confirms on the confirmation screen and returns the transfer that the bank files as pending. */
    public Object confirmFiled() {
        int before = list("pending").size();
        waitFor("the confirmation", R.id.error_button1);
        click(R.id.error_button1);
        waitUntil("the bank to file the transfer", () -> list("pending").size() == before + 1);
        return list("pending").get(before);
    }

    /** Fails if the app opened the signed-in part. */
    public void assertStillSignedOut() {
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertTrue("the app went on to " + next, next == null
                || !PostAuthMainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(activity instanceof PreAuthMainActivity);
    }

    // ------------------------------------------------------------------ the bank server's books

    /** Reads a field of a bank object (the stand-in's classes are package-private, so by reflection). */
    public static Object get(Object o, String name) {
        try {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(o);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            throw new IllegalArgumentException(o.getClass().getName() + " has no field " + name);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object bank() {
        return get(server(), "bank");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> users() {
        return (Map<String, Object>) get(bank(), "users");
    }

    @SuppressWarnings("unchecked")
    public static List<Object> list(String field) {
        return (List<Object>) get(bank(), field);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(String field) {
        return (Map<String, Object>) get(bank(), field);
    }

    /** The seeded account of a household with this name. */
    public static Object account(String household, String name) {
        for (Object a : map("accounts").values()) {
            if (household.equals(get(a, "household")) && name.equals(get(a, "name"))) return a;
        }
        throw new AssertionError("no account " + name + " in " + household);
    }

    /** The bank's recurring series of this name. */
    public static Object series(String name) {
        for (Object r : map("recurring").values()) {
            if (name.equals(get(r, "name"))) return r;
        }
        throw new AssertionError("no recurring series " + name);
    }

    public static List<Object> accountsOf(String household) {
        List<Object> r = new ArrayList<>();
        for (Object a : map("accounts").values()) if (household.equals(get(a, "household"))) r.add(a);
        return r;
    }

    public static long balance(Object account) {
        return (Long) get(account, "balance");
    }

    /** Cents as the app shows an amount: 542310 -> "5,423.10". */
    public static String money(long cents) {
        return String.format(Locale.US, "%,.2f", cents / 100.0);
    }

    /** The answer on file for a security question the screen shows. */
    public static String pvqAnswer(String user, String question) {
        @SuppressWarnings("unchecked")
        Map<String, String[]> pvq = (Map<String, String[]>) get(users().get(user), "pvq");
        for (String[] qa : pvq.values()) {
            if (qa[0].equals(question)) return qa[1];
        }
        throw new AssertionError("the screen asks a question " + user + " never set: " + question);
    }

    public static void assertCents(String what, long expected, long actual) {
        assertEquals(what, money(expected), money(actual));
    }
}
