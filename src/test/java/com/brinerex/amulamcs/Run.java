package com.brinerex.amulamcs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.ble.ScanningBluetoothListActivity;
import com.brinerex.amulamcs.stubs.ThawingMachine;
import com.brinerex.amulamcs.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.time.Duration;

/** What a user does on the scan screen, and time passing, for the tests and the start example. */
public final class Run {
    private Run() {
    }

    /** Lets the given time pass on the main looper. */
    public static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Opens the scan screen and scans. */
    public static ScanningBluetoothListActivity scan(Intent intent) {
        ScanningBluetoothListActivity activity =
                Robolectric.buildActivity(ScanningBluetoothListActivity.class, intent).setup().get();
        tapBluetoothIcon(activity);
        return activity;
    }

    /** Taps the Bluetooth icon, says OK to turning Bluetooth on and lets the scan end. */
    public static void tapBluetoothIcon(ScanningBluetoothListActivity activity) {
        activity.findViewById(R.id.img_bluetooth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult enable = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, null);
        idle(8);
    }

    /**
     * Pulls the scan screen's list down as a finger does. Robolectric draws no frames, so the end of
     * the spinner's animation, which starts the refresh on a phone, is called here.
     */
    public static void pullToRefresh(ScanningBluetoothListActivity activity) throws ReflectiveOperationException {
        ViewGroup swipe = activity.findViewById(R.id.swipeContainer);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 50, Math.min(i, 2) * 300 + 10, 0));
        }
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(swipe.getChildAt(1)); // the spinner; the list is child 0
    }

    /** A machine that advertises, connected through the scan screen with its serial stored. */
    public static ThawingMachine connectedMachine() {
        Application app = Application.getInstance();
        app.setKeyWithValueString(Constants.PREF_SerialCode, "SN1001");
        ThawingMachine machine = new ThawingMachine("ThawingP1", "00:11:22:33:44:55", "SN1001", "FW1");
        machine.advertise();
        tapFirstDevice(scan(new Intent(app, ScanningBluetoothListActivity.class)));
        return machine;
    }

    /** Taps the first device listed and lets the connection and the first request run. */
    public static void tapFirstDevice(ScanningBluetoothListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.lv_device);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(5);
    }
}
