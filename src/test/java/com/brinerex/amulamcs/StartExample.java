/*
 * Runs the whole start as a single Robolectric test, where each step waits on simulated time or
 * looper idling rather than on callbacks. start drives the screens in order: it keeps the launcher
 * throughout and builds each later screen from the intent that the launcher or scan screen starts.
 * show takes a snapshot of a screen, collecting the texts of its visible views through collect and
 * drawing its window into a PNG. sleep gives the upload's network work real time while the main
 * looper is idled.
 */
package com.brinerex.amulamcs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.ble.ScanningBluetoothListActivity;
import com.brinerex.amulamcs.stubs.RecordServer;
import com.brinerex.amulamcs.stubs.ThawingMachine;
import com.brinerex.amulamcs.ui.activity.SettingActivity;
import com.brinerex.amulamcs.ui.activity.ThawEasyMainActivity;
import com.brinerex.amulamcs.ui.activity.ThawingDeviceActivity;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as the calling app and a user make it (README: mvn -B -ntp test -Dtest=StartExample):
 * the launcher is opened with the launch data, then a user scans, pulls the list down to scan
 * again, connects the thawing machine's stand-in, fills the form, runs a thawing and taps Done,
 * which posts the record to the record server's stand-in (target/records.jsonl), then opens the
 * device settings and unpairs. Each screen's visible texts are printed and saved as PNG under
 * target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws IOException, ReflectiveOperationException {
        // Old records are deleted first, so the file printed at the end holds only this run's
        // upload.
        Path records = Paths.get("target", "records.jsonl");
        Files.deleteIfExists(records);
        RecordServer server = RecordServer.start(0, records);
        System.setProperty("api.base.url", server.baseUrl());
        ThawingMachine machine = new ThawingMachine("ThawingP1", "00:11:22:33:44:55", "SN1001", "FW1.2");
        machine.advertise();

        Application app = Application.getInstance();
        // Launch data as the calling app hands it in; the form, the thawing screen and the
        // uploaded record all start from these values.
        Intent launch = new Intent(app, ThawEasyMainActivity.class)
                .putExtra(AnnotationModule.Token, "Bearer demo-token")
                .putExtra(Constants.BULL_ID, "HF-2041").putExtra(Constants.AI_TICKET_NUMBER, "AI-778812")
                .putExtra(Constants.SPECIES, "Cow").putExtra(Constants.SEMEN_TYPE, "Sexed")
                .putExtra(Constants.ORG_ID, "12").putExtra(Constants.APP_ID, "3")
                .putExtra(Constants.THAW_UNIT_MASTERID, "55").putExtra(Constants.PREF_SerialCode, "SN1001")
                .putExtra(Constants.PREF_UnitName, "Unit 7")
                .putExtra(Constants.THAWING_TEMPERATURE, "37").putExtra(Constants.THAWING_DURATION, "45");
        ActivityController<ThawEasyMainActivity> launcherController =
                Robolectric.buildActivity(ThawEasyMainActivity.class, launch).setup();
        ThawEasyMainActivity launcher = launcherController.get();
        show("launcher", launcher);

        // While no device is connected, the status menu is expected to open the scan screen for a
        // result.
        shadowOf(launcher).clickMenuItem(R.id.action_ble_status);
        ShadowActivity.IntentForResult scanRequest = shadowOf(launcher).getNextStartedActivityForResult();
        ScanningBluetoothListActivity scan = Run.scan(scanRequest.intent);
        show("scan", scan);
        Run.pullToRefresh(scan);
        // Eight seconds let the second scan run to its end.
        Run.idle(8);
        show("scan-refreshed", scan);
        Run.tapFirstDevice(scan);
        Dialog paired = ShadowDialog.getLatestDialog();
        show("paired", paired.getWindow().getDecorView());
        paired.findViewById(R.id.btn_ok).performClick();
        // Robolectric does not return results between activities it built separately, so the scan
        // screen's result code is handed to the launcher here.
        shadowOf(launcher).receiveResult(scanRequest.intent, shadowOf(scan).getResultCode(), null);
        show("launcher-connected", launcher);

        launcher.findViewById(R.id.btn_submit).performClick();
        ThawingDeviceActivity thawing = Robolectric.buildActivity(ThawingDeviceActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Lets the battery request sent in onCreate be answered before Start is tapped.
        Run.idle(2);
        thawing.findViewById(R.id.btnStart).performClick();
        // Thirty seconds give several status rounds at the five-second spacing. The further sixty
        // are expected to bring the thawing to its end, so that Done is shown.
        Run.idle(30);
        show("thawing-running", thawing);
        Run.idle(60);
        show("thawing-done", thawing);

        thawing.findViewById(R.id.btnDone).performClick();
        // The upload goes over real HTTP on another thread. Each round idles the main looper and
        // sleeps the thread for 10 ms, for at most 500 rounds, until the thawing screen finishes.
        for (int i = 0; i < 500 && !thawing.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        server.stop();
        System.out.println("== record server: " + records + "\n" + String.join("\n", Files.readAllLines(records)));

        // Now that a device is connected, the same menu is expected to start the settings screen
        // rather than a scan.
        shadowOf(launcher).clickMenuItem(R.id.action_ble_status);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        show("settings", settings);
        settings.findViewById(R.id.lin3).performClick();
        // Pausing and resuming makes the launcher redraw after the unpair, as returning to it
        // would on a phone.
        launcherController.pause().resume();
        show("launcher-unpaired", launcher);
    }

    private static void show(String name, Activity activity) throws IOException {
        show(name, activity.getWindow().getDecorView());
    }

    /** Prints the visible texts of a screen and saves it as target/start-NAME.png. */
    private static void show(String name, View root) throws IOException {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // Bitmap creation rejects a zero width or height, so a view that was never measured still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, or that sits under a hidden parent, is skipped along with all
        // its children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are flattened so each text stays a single segment of the printed line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
