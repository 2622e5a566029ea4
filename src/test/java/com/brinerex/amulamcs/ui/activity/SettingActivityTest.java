/*
 * Drives SettingActivity with a ThawingMachine connected through Run.connectedMachine(). The
 * unpair test clicks lin3 and expects a toast, the screen finishing and the stored MAC address and
 * device ID emptied, which a fresh launcher then shows as no device. The other two tests power the
 * machine off and advance time, expecting the screen to close, and, once a menu exists, the
 * Bluetooth icon to switch to its off drawable.
 */
package com.brinerex.amulamcs.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.Run;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.stubs.ThawingMachine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ThawingMachine machine;
    private Application app;

    @Before
    public void connect() {
        app = Application.getInstance();
        machine = Run.connectedMachine();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int bleIcon(Activity activity) {
        // Reads the drawable resource the action_ble_status icon was built from; it needs the
        // options menu, which Robolectric creates only once setup() has made the activity visible.
        return shadowOf(shadowOf(activity).getOptionsMenu().findItem(R.id.action_ble_status).getIcon())
                .getCreatedFromResId();
    }

    @Test
    public void unpairClearsTheStoredDeviceAndCloses() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The thawing name is expected to join the device name and the serial with " #".
        assertEquals("ThawingP1 #SN1001", text(settings, R.id.tv_thawing_name));
        assertEquals("ThawingP1", text(settings, R.id.tv_device_name));
        assertEquals("SN1001", text(settings, R.id.tv_serial_number));
        assertEquals(R.drawable.ic_ble_on, bleIcon(settings));

        // After this click the test expects a toast, the screen finishing and both stored values
        // set to empty strings.
        settings.findViewById(R.id.lin3).performClick();
        assertEquals("Device Disconnected", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals("", app.getMacAddress());
        assertEquals("", app.getDeviceID());
        // Built after the unpair, the launcher is expected to read the emptied values and show its
        // no-device text.
        ThawEasyMainActivity launcher = Robolectric.buildActivity(ThawEasyMainActivity.class).setup().get();
        assertEquals("No Device Found", text(launcher, R.id.tv_device_name));
    }

    @Test
    public void theMachineGoingAwayTurnsTheIconOffAndCloses() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        machine.powerOff();
        // The icon and the finish are checked only after one step of Run.idle, so the disconnect
        // is expected to reach the screen within it.
        Run.idle(1);

        assertEquals(R.drawable.ic_ble_off, bleIcon(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theMachineGoingAwayBeforeTheMenuExistsStillCloses() {
        // create() alone stops before the activity is resumed and made visible, so no options menu
        // exists; closing must still happen without it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).create().get();
        machine.powerOff();
        Run.idle(1);

        assertTrue(settings.isFinishing());
    }
}
