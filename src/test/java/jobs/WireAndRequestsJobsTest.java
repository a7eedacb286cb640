package jobs;

import static jobs.AppDriver.get;
import static jobs.AppDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.NavigationItem;
import com.obtelio.mobile.bud.kyc.MailingAddressFormFragment;
import com.obtelio.mobile.bud.kyc.RequestTypeFragment;
import com.obtelio.mobile.bud.kyc.SubmittedRequestsFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Filing a new request (mailing address change) as alice. The wire transfer job is blocked: see NOTES.md. */
@RunWith(RobolectricTestRunner.class)
public class WireAndRequestsJobsTest {

    /** Taps a view as a finger does (CompoundSpinnerSelector acts on the touch, not on performClick). */
    private static void tap(AppDriver d, int id) {
        View v = d.view(id);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        d.tick();
    }

    /** The visible text field under this view whose hint is this text. */
    private static EditText field(View v, String hint) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText && hint.contentEquals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = field(g.getChildAt(i), hint);
                if (e != null) return e;
            }
        }
        return null;
    }

    private static Object caseOf(String user, String street) {
        for (Object k : list("cases")) {
            if (!user.equals(get(k, "user"))) continue;
            @SuppressWarnings("unchecked")
            List<String[]> details = (List<String[]>) get(k, "details");
            for (String[] kv : details) if (street.equals(kv[1])) return k;
        }
        return null;
    }

    @Test
    public void filesAMailingAddressRequestThatIsListedAsSubmitted() {
        String street = "7 Lighthouse Lane " + (System.nanoTime() % 10000);
        AppDriver d = AppDriver.signedIn("alice");
        d.nav(NavigationItem.MAKE_REQUEST);
        d.waitFor("the requests menu", R.id.make_request);
        d.click(R.id.make_request);
        d.waitFor(RequestTypeFragment.class);
        d.waitUntil("the request types", () -> d.fragment(RequestTypeFragment.class).requestTypes != null);
        tap(d, R.id.selectRequestType);
        d.waitForText("MAILING_REQUEST"); // the picker lists the types by code
        d.clickText("MAILING_REQUEST");
        MailingAddressFormFragment form = d.waitFor(MailingAddressFormFragment.class);
        d.waitUntil("the address form", () -> form.getView() != null && field(form.getView(), d.str(R.string.address1_hint)) != null);
        field(form.getView(), d.str(R.string.address1_hint)).setText(street);
        field(form.getView(), d.str(R.string.city_hint)).setText("San Fernando");
        field(form.getView(), d.str(R.string.zip_code_hint)).setText("600112");
        d.tick();
        d.clickText(d.str(R.string.ok));
        d.waitForText(street); // the review step lists what was typed
        d.click(R.id.ok_click);
        d.waitUntil("the bank to file the request", () -> caseOf("alice", street) != null);
        Object filed = caseOf("alice", street);
        assertEquals("MAILING_REQUEST", get(filed, "type"));

        // the result screen's link to the submitted requests
        d.waitFor("the request result", R.id.submitted_requests);
        d.click(R.id.submitted_requests);
        d.waitFor(SubmittedRequestsFragment.class);
        d.waitForText((String) get(filed, "id"));
    }
}
