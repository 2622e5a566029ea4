/*
 * Posts thawing records from ThawingViewModel to a local RecordServer, which appends each accepted
 * post as one JSON line to a temp file, and checks both the lines and what the screen does after
 * the answer. The server starts once for the class and its base URL goes into the api.base.url
 * system property before the tests run. Each test opens ThawingDeviceActivity with 37 and 45, sets
 * a token and a two-reading heater log, calls completeThawing or postData, then drives the main
 * looper until the screen finishes. Comparing line counts before and after shows whether the
 * server kept a record.
 */
package com.brinerex.amulamcs.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.api.interfaces.APIResponse;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.model.ThawingStatusModel;
import com.brinerex.amulamcs.stubs.RecordServer;
import com.brinerex.amulamcs.ui.activity.ThawingDeviceActivity;
import com.brinerex.amulamcs.utils.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class RecordUploadTest {

    /**
     * Both are shared by every test in the class, so the file keeps growing across tests and each
     * test compares with the count it saw first.
     */
    private static RecordServer server;
    private static Path records;
    private ThawingDeviceActivity activity;

    /** HostApplication starts each test with ApiClient's Retrofit unbuilt, so the next one built reads this setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Created empty; the server appends to it, so lines() sees every record kept since the
        // class began.
        records = Files.createTempFile("records", ".jsonl");
        server = RecordServer.start(0, records);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        Files.deleteIfExists(records);
    }

    @Before
    public void openThawingScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThawingDeviceActivity.class)
                .putExtra(Constants.THAWING_TEMPERATURE, 37.0)
                .putExtra(Constants.THAWING_DURATION, 45.0);
        activity = Robolectric.buildActivity(ThawingDeviceActivity.class, intent).setup().get();
        Application.getInstance().setToken("Bearer t1");
        // Two readings the upload is expected to send as the graphJson string [36.5,37.0].
        Application.getInstance().setThawingTempData(new ArrayList<>(Arrays.asList(36.5, 37.0)));
    }

    private static ThawingStatusModel finishedThawing() {
        ThawingStatusModel m = new ThawingStatusModel();
        m.operationStatus = "2";
        // All fault and bypass flags at 0 with a removal stamp present describe a run that ended
        // normally; the error code list is then expected to be empty.
        m.waterLevelFault = m.waterLevelFaultByPass = m.lowBatteryError = m.hotWaterError = m.heaterFault = "0";
        m.earlyStrowInsertationError = m.strawInsertionDetectByPass = m.strowInsertationFail = "0";
        m.earlyStrowRemovalError = m.strawRemovalDetectByPass = m.strowRemovalFail = "0";
        m.heaterStartTimeStamp = "171226115900";
        m.HeaterThawingTemperatureReachTimeStamp = "171226120030";
        m.StrawInsertationTimStamp = "171226120100";
        m.strawRemoveTimeStamp = "171226120145";
        m.heaterWaterTemperature = "37";
        m.ThawUnitMasterId = "TU-5";
        // OrganizataionId and AppId are expected to travel as the organizationId and appId query
        // parameters, which the server copies into the line.
        m.OrganizataionId = "7";
        m.AppId = "3";
        m.AiTicket = "T-42";
        return m;
    }

    private void complete(ThawingStatusModel model) {
        // A new view model per call, bound to the open activity so it can toast and finish that
        // screen.
        new ThawingViewModel(activity.getApplication(), activity).completeThawing(model, activity);
    }

    /** Runs the main looper, where the answer arrives, until the screen finishes or the time is up. */
    private void awaitFinishing(long millis) throws InterruptedException {
        // One idle() is not enough because the answer comes back from the server in its own time,
        // so the looper is drained repeatedly with short sleeps; at the deadline the method just
        // returns and the assertions decide.
        long end = System.currentTimeMillis() + millis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static List<String> lines() throws Exception {
        return Files.readAllLines(records, StandardCharsets.UTF_8);
    }

    private static JsonObject lastLine() throws Exception {
        List<String> lines = lines();
        // Throws if the file is empty, so call it only after a record was kept.
        return JsonParser.parseString(lines.get(lines.size() - 1)).getAsJsonObject();
    }

    @Test
    public void finishedThawingIsKeptByTheServerAndTheScreenCloses() throws Exception {
        int before = lines().size();
        complete(finishedThawing());
        awaitFinishing(5000);

        assertTrue(activity.isFinishing());
        assertEquals(before + 1, lines().size());
        JsonObject line = lastLine();
        assertEquals("7", line.get("organizationId").getAsString());
        assertEquals("3", line.get("appId").getAsString());
        JsonObject record = line.getAsJsonObject("record");
        assertEquals("T-42", record.get("ticketId").getAsString());
        assertEquals("90", record.get("tempDuration").getAsString());
        assertEquals("45", record.get("duration").getAsString());
        assertEquals("171226115900", record.get("tempStartTime").getAsString());
        assertEquals("171226120030", record.get("tempEndTime").getAsString());
        assertEquals("171226120100", record.get("starttime").getAsString());
        assertEquals("171226120145", record.get("endTime").getAsString());
        assertTrue(record.get("offline").getAsBoolean());
        assertEquals("37", record.get("waterHeatTemp").getAsString());
        assertEquals("TU-5", record.get("promptDeviceId").getAsString());
        // graphJson is a string holding the JSON array, not a nested array.
        assertEquals("[36.5,37.0]", record.get("graphJson").getAsString());
        // Compared through toString so the raw JSON array is checked, order included.
        assertEquals("[]", record.get("errorCode").toString());
    }

    @Test
    public void theServersAnswerIsHandedOn() throws Exception {
        Object[] answer = new Object[1];
        ThawingViewModel model = new ThawingViewModel(activity.getApplication(), activity);
        // Calls postData directly with a prepared updateAIV2 call, bypassing completeThawing, to
        // check that the parsed answer reaches onResponse.
        model.postData("test", false, model.apiService.updateAIV2("Bearer t1", "7", "3",
                RequestBody.create("{\"ticketId\":\"T-43\"}", MediaType.get("application/json"))), true, new APIResponse() {
            public void onResponse(Object obj) {
                answer[0] = obj;
                // Finishing from the callbacks is what lets awaitFinishing return early.
                activity.finish();
            }

            public void onFailure() {
                activity.finish();
            }

            public void onRenewToken() {
            }
        });
        awaitFinishing(5000);

        // The server numbers records from 1 and this class never empties the file, so the newest
        // id equals the line count; the answer arrives as a map with the id as a double, hence the
        // cast.
        assertEquals((double) lines().size(), ((Map<?, ?>) answer[0]).get("id"));
    }

    @Test
    public void withoutNetworkOnlyToasts() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the view model is expected to toast no_network and send nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = lines().size();

        complete(finishedThawing());
        // Only 500 ms here: the screen is expected to stay open, so the loop runs to its deadline.
        awaitFinishing(500);

        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, lines().size());
    }

    @Test
    public void failedThawingWithTheStrawInSendsEveryFaultCodeAndNoDuration() throws Exception {
        ThawingStatusModel m = finishedThawing();
        m.operationStatus = "3";
        m.waterLevelFault = m.waterLevelFaultByPass = m.lowBatteryError = m.hotWaterError = m.heaterFault = "1";
        m.earlyStrowInsertationError = m.strawInsertionDetectByPass = m.strowInsertationFail = "1";
        m.earlyStrowRemovalError = m.strawRemovalDetectByPass = m.strowRemovalFail = "1";
        // An all-zero removal stamp with status 3 is expected to drop duration from the record and
        // send twelve codes in this fixed order.
        m.strawRemoveTimeStamp = "000000000000";
        complete(m);
        awaitFinishing(5000);

        JsonObject record = lastLine().getAsJsonObject("record");
        assertFalse(record.has("duration"));
        assertEquals("[304,305,312,313,306,307,308,314,309,310,315,311]", record.get("errorCode").toString());
    }

    @Test
    public void refusedRecordToastsTheAnswerAndTheScreenStillCloses() throws Exception {
        // The server refuses a post whose Authorization header is missing or empty with 401; the
        // test expects the toast Unauthorized, no new line, and the screen closing anyway.
        Application.getInstance().setToken("");
        int before = lines().size();

        complete(finishedThawing());
        awaitFinishing(5000);

        assertTrue(activity.isFinishing());
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        assertEquals(before, lines().size());
    }
}
