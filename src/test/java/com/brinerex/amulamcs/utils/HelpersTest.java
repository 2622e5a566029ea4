/*
 * Checks small helpers: age and year-start dates in Common, the InputFilterMinMax range filter,
 * short UUIDs from BLEUtils, the pairing alert from PSDialogUtils, and saving max absent days in
 * Application.
 */
package com.brinerex.amulamcs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannedString;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.ble.BLEUtils;
import com.brinerex.amulamcs.bluetooth.listener.onAlertCallbackListener;
import com.brinerex.amulamcs.ui.activity.ThawEasyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void ageCountsWholeMonthsAndTheYearStartsInJanuary() throws Exception {
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -5);
        dob.add(Calendar.MONTH, -2);
        // Five years and two months back, then one day forward, leaves one day short of five years
        // and two months, so the expected "5.1" counts only one whole month after the point.
        dob.add(Calendar.DATE, 1);
        // The digits 00:00:00 are not pattern letters, so SimpleDateFormat writes them as literal
        // text after the date.
        assertEquals("5.1", Common.setAgeFromDate(new SimpleDateFormat("MM-dd-yyyy 00:00:00").format(dob.getTime())));

        // Offset 0 is expected to give the first of January of the current year as year-month-day.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-01-01", Common.getFromDate_YYYY_MM_DD2(0));
    }

    @Test
    public void minMaxFilterChecksTheTextTheEditLeaves() {
        InputFilterMinMax filter = new InputFilterMinMax(5, 45);
        // A filter sees the proposed source and the text it would replace: 0 over the 5 of "15"
        // gives 10, inside 5–45, so null accepts the edit.
        assertNull(filter.filter("0", 0, 1, new SpannedString("15"), 1, 2));
        // Inserting 0 before "4" gives "04", which is 4, below 5, so the empty string rejects the
        // edit.
        assertEquals("", filter.filter("0", 0, 1, new SpannedString("4"), 0, 0));
    }

    @Test
    public void shortUuidTakesHexDigits() {
        // The short form is expected to be the four hex digits after the leading 0000 of the full
        // UUID.
        assertEquals("2A19", BLEUtils.Companion.getUuidShort("00002A19-0000-1000-8000-00805F9B34FB"));
    }

    @Test
    public void pairingAlertButtonsAnswerAndClose() {
        Activity activity = Robolectric.buildActivity(ThawEasyMainActivity.class).setup().get();
        List<String> said = new ArrayList<>();
        PSDialogUtils.Companion.getInstance().showParingAlertDialog(activity, "Pairing", "Pair?", "OK", "Cancel", false,
                new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        said.add("OK");
                    }

                    @Override
                    public void onNegative() {
                        said.add("Cancel");
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btnOk is expected to call only onPositive and dismiss the dialog.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(List.of("OK"), said);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void maxAbsentDaysReadBackAsSaved() {
        Application app = Application.getInstance();
        app.setMaxAbsentDays(1);
        assertEquals(1, app.getMaxAbsentDays());
        // A second save with a different value checks that it replaces the first, not just that
        // one save reads back.
        app.setMaxAbsentDays(3);
        assertEquals(3, app.getMaxAbsentDays());
    }
}
