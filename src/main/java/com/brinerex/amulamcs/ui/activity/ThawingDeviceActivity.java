/*
 * Drives one thawing screen from the replies that the Application's Bluetooth layer passes to the
 * listener registered in onCreate. Reply pieces are buffered in response until a full frame
 * arrives, and the frame's request code then picks the battery, start or status branch. An
 * accepted start clears tempData and begins a loop: statusRunnable asks for status after a delay,
 * and each OK status reply goes to onStatus. onStatus rebuilds statusModel, publishes it and the
 * temperature list to the Application, redraws through showStatus, and then either schedules the
 * next request or stops and shows Done. isThawing blocks Back; an accepted start sets it, and the
 * end of the thawing or a connection error clears it.
 */
package com.brinerex.amulamcs.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.brinerex.amulamcs.BaseActivity;
import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.ble.MyBLEReceiver;
import com.brinerex.amulamcs.bluetooth.bluetooth_api_handlers.BluetoothApiHandler;
import com.brinerex.amulamcs.bluetooth.bluetooth_api_handlers.PSAnalyzerBluetoothApiHandler;
import com.brinerex.amulamcs.bluetooth.listener.onDataSendListener;
import com.brinerex.amulamcs.databinding.ActivityThawingDeviceBinding;
import com.brinerex.amulamcs.model.ThawingStatusModel;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.Common;
import com.brinerex.amulamcs.utils.Constants;
import com.brinerex.amulamcs.utils.PSDialogUtils;
import com.brinerex.amulamcs.utils.Utils;
import com.brinerex.amulamcs.viewmodel.ThawingViewModel;

import java.util.ArrayList;

/**
 * Runs one thawing on the connected machine: start heating (type 4), then status requests (type 5)
 * every 5 s until the straw is out or the machine reports the end, then Done uploads the record.
 */
public class ThawingDeviceActivity extends BaseActivity {

    /**
     * Twelve zeros in a straw timestamp mean the machine has not recorded that moment; onStatus
     * and showStatus both test against it.
     */
    private static final String NO_TIME = "000000000000";

    ActivityThawingDeviceBinding binding;
    ThawingViewModel model;
    /**
     * The handler is on the main looper, so the status request and the reply handling that
     * reschedules it both run on the UI thread. pollStatus and every stop path use the same
     * runnable, so removeCallbacks can always find it.
     */
    private final Handler statusHandler = new Handler(Looper.getMainLooper());
    private final Runnable statusRunnable = () -> Application.getInstance().getThawingStatus();
    /**
     * Holds the heater temperature from each status reply in arrival order. It is cleared when a
     * start is accepted and handed to the Application after each append.
     */
    private final ArrayList<Double> tempData = new ArrayList<>();
    private ThawingStatusModel statusModel;
    /**
     * Carries a partial frame from one onSendData call to the next and is emptied once a frame is
     * complete.
     */
    private String response = "";
    private boolean isThawing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thawing_device);
        setSupportActionBar(binding.toolbar);
        Application app = Application.getInstance();
        // Registered before any request is sent, so the battery reply asked for at the end of
        // onCreate, and every later reply, reach myOnDataSendListener.
        app.setActivityInstance(this);
        app.setonDataSendListener(myOnDataSendListener, this);
        Common.Initialize(this);
        model = new ThawingViewModel(getApplication(), this);
        // Shows a blocking "Uploading..." dialog while the view model uploads after Done, and
        // hides it when the flag turns false.
        model.getMObservableProgressBarCenterVisible().observe(this, visible -> {
            if (visible) PSDialogUtils.Companion.getInstance().showProgressDialog(this, "Uploading...");
            else PSDialogUtils.Companion.getInstance().hideProgressDialog();
        });

        binding.tvSerialNumber.setText(AnnotationModule.connectDeviceId);
        binding.tvBullNumber.setText(app.getKeyWithValue(Constants.BULL_ID));
        binding.tvSemenType.setText(app.getKeyWithValue(Constants.SEMEN_TYPE));
        binding.tvAnimalType.setText(app.getKeyWithValue(Constants.SPECIES));
        showOval(binding.imgOvalBle, AnnotationModule.isBLEConnected);
        // The heating and power indicators start dimmed and light only from the first status
        // reply.
        showOval(binding.imgOvalFire, false);
        showOval(binding.imgOvalPowerPlug, false);
        // Done stays hidden until onStatus sees the end of the thawing, which also makes sure
        // statusModel is set before the Done handler reads it.
        binding.btnDone.setVisibility(View.GONE);

        // The extras are read as doubles and truncated, so 37.8 sends "37"; a missing extra sends
        // "0".
        int temperature = (int) getIntent().getDoubleExtra(Constants.THAWING_TEMPERATURE, 0);
        int duration = (int) getIntent().getDoubleExtra(Constants.THAWING_DURATION, 0);
        binding.btnStart.setOnClickListener(v ->
                app.startWaterHeat(String.valueOf(temperature), String.valueOf(duration)));
        binding.btnDone.setOnClickListener(v -> {
            // Adds the launch keys stored in the Application to the last status before the view
            // model uploads it.
            statusModel.ThawUnitMasterId = app.getKeyWithValue(Constants.THAW_UNIT_MASTERID);
            statusModel.OrganizataionId = app.getKeyWithValue(Constants.ORG_ID);
            statusModel.AppId = app.getKeyWithValue(Constants.APP_ID);
            statusModel.AiTicket = app.getKeyWithValue(Constants.AI_TICKET_NUMBER);
            model.completeThawing(statusModel, this);
        });
        app.getBatteryLevel();
    }

    private onDataSendListener myOnDataSendListener = new onDataSendListener() {
        @Override
        public void onSendData(String data, int performType) {
            // Pieces are put together as Application.onBleResponce does: "<" starts a frame and
            // ">" ends it.
            response = data.contains("<") ? data : response + data;
            // Example: the pieces "<a,b" and ",c>" build "<a,b,c>". After the first piece alone,
            // the method returns here and waits for the rest.
            if (!response.contains(">")) return;
            // Drops the first and last characters, the "<" and ">" around the fields, before the
            // frame is split on commas.
            String frame = response.substring(1, response.length() - 1);
            response = "";
            BluetoothApiHandler handler = BluetoothApiHandler.Companion.getInstance();
            int ack = handler.getACKForThawing(frame);
            String[] fields = frame.split(",");
            switch (handler.getRequestCodeForThawing(frame)) {
                case PSAnalyzerBluetoothApiHandler.THAWING_BATTERY_REQ:
                    if (ack == PSAnalyzerBluetoothApiHandler.THAWING_OK)
                        binding.tvBatteryLevel.setText(fields[3] + " %");
                    break;
                case PSAnalyzerBluetoothApiHandler.THAWING_START_HEAT_REQ:
                    if (ack == PSAnalyzerBluetoothApiHandler.THAWING_OK) {
                        isThawing = true;
                        tempData.clear();
                        // Only an accepted start begins polling; a parameter error or a busy
                        // machine just shows a toast.
                        pollStatus();
                    } else if (ack == PSAnalyzerBluetoothApiHandler.THAWING_PARAMETER_ERROR) {
                        Toast.makeText(ThawingDeviceActivity.this, "Thawing parameters out of range", Toast.LENGTH_LONG).show();
                    } else if (ack == PSAnalyzerBluetoothApiHandler.THAWING_OPERATION_IN_PROGRESS) {
                        Toast.makeText(ThawingDeviceActivity.this, "A thawing is already in progress", Toast.LENGTH_LONG).show();
                    }
                    break;
                case PSAnalyzerBluetoothApiHandler.THAWING_STATUS_REQ:
                    // Index 26 is the last field onStatus reads, so a reply needs at least 27
                    // fields.
                    if (ack == PSAnalyzerBluetoothApiHandler.THAWING_OK && fields.length >= 27) onStatus(fields);
                    break;
            }
        }

        @Override
        public void onConnectionEstablished(boolean isSuccess, String message) {
        }

        @Override
        public void onConnectionError(String message) {
            // Stops the loop and clears isThawing, so the user can leave the screen after the link
            // drops.
            statusHandler.removeCallbacks(statusRunnable);
            isThawing = false;
            showOval(binding.imgOvalBle, false);
        }
    };

    private void pollStatus() {
        // Removing first keeps at most one request pending, however many replies call this.
        statusHandler.removeCallbacks(statusRunnable);
        statusHandler.postDelayed(statusRunnable, MyBLEReceiver.TIME_DELAY_5000);
    }

    /** Fields 3 to 26 of a status frame fill the model's first 24 fields in declared order. */
    private void onStatus(String[] f) {
        ThawingStatusModel m = new ThawingStatusModel();
        m.operationStatus = f[3];
        m.waterLevelFault = f[4];
        m.waterLevelFaultByPass = f[5];
        m.lowBatteryError = f[6];
        m.hotWaterError = f[7];
        m.heaterFault = f[8];
        m.earlyStrowInsertationError = f[9];
        m.strawInsertionDetectByPass = f[10];
        m.strowInsertationFail = f[11];
        m.earlyStrowRemovalError = f[12];
        m.strawRemovalDetectByPass = f[13];
        m.strowRemovalFail = f[14];
        m.batteryLEDStatus_1 = f[15];
        m.batteryLEDStatus_2 = f[16];
        m.batteryLEDStatus_3 = f[17];
        m.displayDataString = f[18];
        m.initialTemperatureWater = f[19];
        m.heaterStartTimeStamp = f[20];
        m.heaterCurrentTemperature = f[21];
        m.heaterWaterTemperature = f[22];
        m.thawingTemperatureReadyState = f[23];
        m.HeaterThawingTemperatureReachTimeStamp = f[24];
        m.StrawInsertationTimStamp = f[25];
        m.strawRemoveTimeStamp = f[26];
        // The newest reply replaces the previous model, so the Done handler uploads whichever one
        // came last.
        statusModel = m;
        Application.getInstance().setThawingStatusModel(m);
        tempData.add(Utils.getDouble(m.heaterCurrentTemperature));
        Application.getInstance().setThawingTempData(tempData);
        showStatus(m);

        boolean strawRemoved = !m.strawRemoveTimeStamp.isEmpty() && !m.strawRemoveTimeStamp.equals(NO_TIME);
        // The loop ends on a real straw-removal time or an operation status of "2" or "3"; any
        // other reply schedules the next request.
        if (strawRemoved || m.operationStatus.equals("2") || m.operationStatus.equals("3")) {
            isThawing = false;
            statusHandler.removeCallbacks(statusRunnable);
            binding.btnDone.setVisibility(View.VISIBLE);
        } else {
            pollStatus();
        }
    }

    private void showStatus(ThawingStatusModel m) {
        binding.tvWaterLevel.setText(m.waterLevelFault.equals("1") ? "Fault"
                : m.waterLevelFaultByPass.equals("1") ? "By-pass" : "OK");
        binding.imgBatteryLevel20.setVisibility(m.batteryLEDStatus_1.equals("1") ? View.VISIBLE : View.INVISIBLE);
        binding.imgBatteryLevel50.setVisibility(m.batteryLEDStatus_2.equals("1") ? View.VISIBLE : View.INVISIBLE);
        binding.imgBatteryLevel100.setVisibility(m.batteryLEDStatus_3.equals("1") ? View.VISIBLE : View.INVISIBLE);
        binding.tvWaterHeat.setText("Water " + m.heaterWaterTemperature + " °C, heater "
                + m.heaterCurrentTemperature + " °C");
        // Any straw time other than twelve zeros counts as recorded. Removal takes precedence over
        // insertion, so a straw that went in and came out shows "Out".
        boolean strawIn = !m.StrawInsertationTimStamp.equals(NO_TIME);
        boolean strawOut = !m.strawRemoveTimeStamp.equals(NO_TIME);
        binding.tvStraw.setText(strawOut ? "Out" : strawIn ? "In" : "-");
        binding.tvStartTime.setText(strawIn ? time(m.StrawInsertationTimStamp) : "-");
        binding.tvEndTime.setText(strawOut ? time(m.strawRemoveTimeStamp) : "-");
        // The duration is computed only when both times exist, and both stamps are parsed with the
        // same day-first pattern.
        binding.tvThawTime.setText(strawOut ? Common.getDuration(m.StrawInsertationTimStamp,
                m.strawRemoveTimeStamp, "ddMMyyHHmmss") + " s" : "-");
        binding.tvSegmentDigits.setText(m.displayDataString);
        showOval(binding.imgOvalBle, AnnotationModule.isBLEConnected);
        // The heating oval is lit only while the operation status is "1"; the power oval is lit by
        // any status reply.
        showOval(binding.imgOvalFire, m.operationStatus.equals("1"));
        showOval(binding.imgOvalPowerPlug, true);
    }

    /** "DDMMYYhhmmss" to "hh:mm:ss". */
    private static String time(String stamp) {
        // Stamps shorter than twelve characters are shown as they are. Otherwise the first six
        // characters, the date, are dropped, so "120324093015" passes "093015" on to be split into
        // pairs joined by colons.
        return stamp.length() < 12 ? stamp : Utils.getThawingTimeFromDDMMYYHHMMSS(stamp.substring(6), ":", 2);
    }

    private static void showOval(ImageView oval, boolean on) {
        // Dims rather than hides, so all three ovals keep their place in the layout.
        oval.setAlpha(on ? 1f : 0.25f);
    }

    @Override
    public void onBackPressed() {
        // Back is refused while a thawing is running, so leaving the screen cannot cut off the
        // polling loop.
        if (isThawing) {
            Common.showToastCenter(this, getString(R.string.msg_DoNotPressBackButtonKillAppThawingIsInWorking));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending status request, so none is sent after the screen is gone.
        statusHandler.removeCallbacks(statusRunnable);
        super.onDestroy();
    }
}
