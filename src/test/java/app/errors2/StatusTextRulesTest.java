package app.errors2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.common.LorveriaAdditionalStatus;
import com.obtelio.mobile.volleyws.messages.common.LorveriaStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lorveria.volley.LorveriaError;

/** The texts and category a refusal's status code maps to (err_msg_CODE, found through StringIds). */
@RunWith(RobolectricTestRunner.class)
public class StatusTextRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ServiceError refusal(String code) {
        LorveriaStatus status = new LorveriaStatus();
        status.setCode(code);
        LorveriaError error = new LorveriaError(status, new LorveriaAdditionalStatus("SRV", "E1"), null, null);
        return new ServiceErrorMapper(context).toStatusError(error);
    }

    @Test
    public void namedCodesGetTheirOwnTextsAndCategoryOtherCodesTheGenericOnes() {
        TitledServiceError incomplete = (TitledServiceError) refusal("2037");
        assertEquals("Approval not completed", incomplete.title);
        assertEquals("The recurring transfer could not be approved. SRV [E1]", incomplete.getMessage());
        assertEquals(ErrorKind.INCOMPLETE_ERROR, incomplete.category);
        // a transfer above the balance
        assertEquals("The transaction exceeds the amount allowed.", refusal("2050").getMessage());

        TitledServiceError unknown = (TitledServiceError) refusal("7777");
        assertEquals(context.getString(R.string.error), unknown.title);
        assertEquals(context.getString(R.string.something_went_wrong_message) + " SRV [E1]", unknown.getMessage());
        assertEquals(ErrorKind.UNKNOWN_ERROR, unknown.category);
        // StringIds has an id for 1001, but nothing names the code, so no array holds its texts
        TitledServiceError unnamed = (TitledServiceError) refusal("1001");
        assertEquals(unknown.title, unnamed.title);
        assertEquals(ErrorKind.UNKNOWN_ERROR, unnamed.category);
    }
}
