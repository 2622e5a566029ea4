/*
 * Runs thawing sessions in ThawingDeviceActivity with a ThawingMachine connected through
 * Run.connectedMachine(), whose recorded frames the tests read. open() starts the screen with
 * temperature and duration as double extras, clicks Start and advances time; statusRequests()
 * counts the frames ending in ",5>" as status polls. The four tests cover a run reaching its end,
 * a start the machine rejects, a machine fault mid-run and a machine that stops answering, and
 * each checks how many polls were sent or that no more follow.
 */
package com.brinerex.amulamcs.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.Run;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.model.ThawingStatusModel;
import com.brinerex.amulamcs.stubs.ThawingMachine;
import com.brinerex.amulamcs.utils.Constants;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThawingRunTest {
    private ThawingMachine machine;
    private Application app;

    @Before
    public void connect() {
        app = Application.getInstance();
        // Stored before the screen opens because the screen is expected to show it in
        // tv_bull_number.
        app.setKeyWithValueString(Constants.BULL_ID, "B-17");
        machine = Run.connectedMachine();
    }

    private ThawingDeviceActivity open(double temperature, double duration) {
        ThawingDeviceActivity screen = Robolectric.buildActivity(ThawingDeviceActivity.class,
                new Intent(app, ThawingDeviceActivity.class)
                        .putExtra(Constants.THAWING_TEMPERATURE, temperature)
                        .putExtra(Constants.THAWING_DURATION, duration)).setup().get();
        // Time is advanced both before and after the Start click, so the screen has settled before
        // the click and has handled the start answer before the tests assert.
        Run.idle(2);
        screen.findViewById(R.id.btnStart).performClick();
        Run.idle(2);
        return screen;
    }

    private static String text(ThawingDeviceActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private long statusRequests() {
        // Any recorded frame ending in ",5>" counts as one status poll.
        return machine.frames().stream().filter(f -> f.endsWith(",5>")).count();
    }

    @Test
    public void aWholeThawingRunsToItsEnd() {
        ThawingDeviceActivity screen = open(37, 45);
        assertEquals("SN1001", text(screen, R.id.tv_serial_number));
        assertEquals("B-17", text(screen, R.id.tv_bull_number));
        assertEquals("80 %", text(screen, R.id.tv_battery_level));
        // The start frame is expected as a 12-digit field, code 4, then temperature and duration
        // as whole numbers: the extras 37.0 and 45.0 become 37 and 45.
        assertTrue(machine.frames().stream().anyMatch(f -> f.matches("<\\d{12},4,37,45>")));

        // After 90 steps the run must have ended: operation status 2 and a removal stamp that is
        // no longer all zeros.
        Run.idle(90);
        ThawingStatusModel status = app.getThawingStatusModel();
        assertEquals("2", status.operationStatus);
        assertNotEquals("000000000000", status.strawRemoveTimeStamp);
        assertEquals("45 s", text(screen, R.id.tv_thaw_time));
        assertEquals("End", text(screen, R.id.tv_segment_digits));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnDone).getVisibility());
        long polls = statusRequests();
        // The heater log is stored as JSON and is expected to hold one reading per poll; Gson
        // reads untyped numbers as Double, hence the comparison with 37.0.
        List<?> heater = new Gson().fromJson(app.getThawingTempData(), List.class);
        assertEquals(polls, heater.size());
        assertEquals(37.0, heater.get(heater.size() - 1));
        // Twenty more steps with the same poll count show that polling stopped when the run ended.
        Run.idle(20);
        assertEquals(polls, statusRequests());
    }

    @Test
    public void startAnswersOtherThanOkAreToldAndStartNoPolling() {
        open(50, 45);
        // A start with 50 degrees is expected to be refused with this toast, and no poll follows
        // in the next ten steps.
        assertEquals("Thawing parameters out of range", ShadowToast.getTextOfLatestToast());
        Run.idle(10);
        assertEquals(0, statusRequests());
    }

    @Test
    public void aFailedThawingEndsThePolling() {
        ThawingDeviceActivity screen = open(37, 45);
        Run.idle(6);
        // The fault comes after six steps of polling, so the screen has to leave a running
        // session, not a starting one.
        machine.fail();
        Run.idle(6);

        assertEquals("3", app.getThawingStatusModel().operationStatus);
        assertEquals("1", app.getThawingStatusModel().heaterFault);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnDone).getVisibility());
        long polls = statusRequests();
        Run.idle(20);
        assertEquals(polls, statusRequests());
    }

    @Test
    public void statusTimeoutsAreRetriedThreeTimesThenDisconnect() {
        ThawingDeviceActivity screen = open(37, 45);
        // With the machine silenced every poll goes unanswered.
        machine.setSilent(true);
        Run.idle(30);

        // Four requests are the first poll plus three retries; after the last the screen is
        // expected to show a Timeout dialog and dim the Bluetooth indicator to a quarter opacity.
        assertEquals(4, statusRequests());
        assertEquals("Timeout", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPsUtilMsg)).getText().toString());
        assertEquals(0.25f, screen.findViewById(R.id.img_oval_ble).getAlpha(), 0.01f);
    }
}
