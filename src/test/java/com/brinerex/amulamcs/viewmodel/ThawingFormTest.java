/*
 * Fills the launcher's temperature and duration fields, clicks submit and checks the outcome:
 * valid values start ThawingDeviceActivity with both values as double extras, while each invalid
 * pair shows exactly one toast with its own message and starts nothing. The cases cover empty
 * fields, values just outside 5–45 and 30–120, and a lone dot.
 */
package com.brinerex.amulamcs.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.ui.activity.ThawEasyMainActivity;
import com.brinerex.amulamcs.ui.activity.ThawingDeviceActivity;
import com.brinerex.amulamcs.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThawingFormTest {

    private ThawEasyMainActivity activity;

    @Before
    public void startLauncher() {
        activity = Robolectric.buildActivity(ThawEasyMainActivity.class).setup().get();
    }

    /**
     * Both fields are set on every call, so each case replaces the previous case's text.
     */
    private void submit(String temperature, String duration) {
        ((EditText) activity.findViewById(R.id.edt_thawing_temperature)).setText(temperature);
        ((EditText) activity.findViewById(R.id.edt_thawing_duration)).setText(duration);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void validValuesOpenTheThawingScreenWithDoubleExtras() {
        submit("5", "120");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThawingDeviceActivity.class.getName(), next.getComponent().getClassName());
        // getDoubleExtra gives the -1 default when the extra was put as an int or string, so these
        // checks also pin the extra type to double.
        assertEquals(5.0, next.getDoubleExtra(Constants.THAWING_TEMPERATURE, -1), 0);
        assertEquals(120.0, next.getDoubleExtra(Constants.THAWING_DURATION, -1), 0);
    }

    @Test
    public void invalidValuesOnlyToast() {
        // 4.9 and 45.1 sit just outside 5–45 and 29 and 121 just outside 30–120; a lone dot is
        // expected to fail as out of range, not as empty.
        String[][] cases = {
                {"", "45", "thawing temperature should not be empty."},
                {"37", "", "thawing duration should not be empty."},
                {"4.9", "45", "thawing temperature range in between 5 to 45"},
                {"45.1", "45", "thawing temperature range in between 5 to 45"},
                {"37", "29", "thawing duration range in between 30 to 120"},
                {"37", "121", "thawing duration range in between 30 to 120"},
                {".", "45", "thawing temperature range in between 5 to 45"},
                {"37", ".", "thawing duration range in between 30 to 120"},
        };
        for (String[] c : cases) {
            // Counting toasts catches a case that shows two toasts or none, which the latest toast
            // text alone would miss.
            int toasts = ShadowToast.shownToastCount();
            submit(c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], toasts + 1, ShadowToast.shownToastCount());
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes the start it returns, so null here means this submit
            // started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
