/*
 * Acts as the process-wide hub for a Bluetooth LE thawing machine and for settings kept in
 * Preferences. onCreate stores the instance in static fields, creates the Preferences store,
 * computes a screen scale, registers a listener with the BLE receiver and binds the pairing
 * service. Requests go through sendRequest, which records performType, schedules the write after a
 * delay and arms a timeout. A reply reaches the listener's onData, which cancels the timeout and
 * either checks a version reply here or forwards it to the registered onDataSendListener. The
 * activity field must be set before connection callbacks run, since several of them call methods
 * on it.
 */
package com.brinerex.amulamcs.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.bluetooth.ble.BLEUtils;
import com.brinerex.amulamcs.bluetooth.ble.BluetoothLePairService;
import com.brinerex.amulamcs.bluetooth.ble.MyBLEReceiver;
import com.brinerex.amulamcs.bluetooth.ble.MyBLERecieverListener;
import com.brinerex.amulamcs.bluetooth.bluetooth_api_handlers.BluetoothApiHandler;
import com.brinerex.amulamcs.bluetooth.bluetooth_api_handlers.PSAnalyzerBluetoothApiHandler;
import com.brinerex.amulamcs.bluetooth.listener.onDataSendListener;
import com.brinerex.amulamcs.bluetooth.log.AndroidLog;
import com.brinerex.amulamcs.bluetooth.log.Logger;
import com.brinerex.amulamcs.model.ThawingStatusModel;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.Common;
import com.brinerex.amulamcs.utils.Constants;
import com.brinerex.amulamcs.utils.PSDialogUtils;
import com.brinerex.amulamcs.utils.Preferences;
import com.brinerex.amulamcs.utils.SecurityHelper;
import com.google.gson.Gson;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Application extends android.app.Application {

    /**
     * Set in onCreate and returned by getInstance, so it is null for any caller that runs before
     * onCreate.
     */
    private static Application mInstance;
    public MyBLEReceiver myBLEReceiver;
    public onDataSendListener myOnDataSendListener;
    public Handler requestTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * performType holds the code of the last request sent; onData and the timeout runnable read it
     * to decide where a reply goes and whether to retry.
     */
    public int performType = 0, position = -1;
    public String KEY_REQUEST_CODE = "requestCode";
    public String name = "No Device Found";
    public String address = "No Device Found";
    /**
     * bluetoothResponse collects the fragments of one reply until its closing '>' arrives.
     */
    public String pairDeviceAddress, pairKey = "", bluetoothResponse = "";
    public Activity activity;
    /**
     * Refers to the same object as mInstance, assigned in the same onCreate call.
     */
    public static Application instant;
    public int CONNECTION_SUCCESS = 1, CONNECTION_FAILED = 2;
    public static String AppName, dirForAppUpdate, dirForDatabase, databaseName;
    private BluetoothLePairService bluetoothService;
    private ArrayList<String> lbl_valueMain=new ArrayList<>();
    /**
     * Chooses the path in the listener callbacks: false shows pairing dialogs and verifies the
     * device, true reconnects quietly and reports straight to myOnDataSendListener.
     */
    public boolean isAutomatic = false;
    /**
     * Static and created in onCreate, so every preference accessor below must run after onCreate.
     */
    public static Preferences preferences;
    private SecurityHelper securityHelper;
    public static float screenWidthPixels, dip;
    /**
     * Remembered by startWaterHeat so a timed-out start-heat request can be resent with the same
     * values.
     */
    private String temp, duration;

    @Override
    public void onCreate() {
        super.onCreate();
        AppName = getResources().getString(R.string.app_name);
        instant = this;
        preferences = new Preferences(getApplicationContext());
        // dip is the screen width in pixels over 480, e.g. 1080 px gives 2.25.
        screenWidthPixels = getResources().getDisplayMetrics().widthPixels;
        Log.e("TAG", "onCreate:widthPixels  " + getResources().getDisplayMetrics().widthPixels);
        Log.e("TAG", "onCreate:heightPixels " + getResources().getDisplayMetrics().heightPixels);
        dip = (screenWidthPixels / 480);
        // mInstance must be set before the next three calls, because registerCallBack and
        // bindBluetoothService pass mInstance on, and registerCallBack also needs myBLEReceiver to
        // exist.
        mInstance = this;
        myBLEReceiver = new MyBLEReceiver();
        registerCallBack();
        bindBluetoothService();

        try {
            securityHelper = new SecurityHelper();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the object stored in onCreate; all code in this class that needs the application
     * goes through it.
     */
    public static synchronized Application getInstance() {
        return mInstance;
    }


    public void setThawingOnline(Boolean isThawingOnline) {
        preferences.setBoolean(Constants.PREF_IS_THAWING_ONLINE, isThawingOnline);
    }

    public Boolean getThawingOnline() {
        return preferences.getBoolean(Constants.PREF_IS_THAWING_ONLINE);
    }

    public void setToken(String token) {
        preferences.setString(Constants.PREF_TOKEN, token);
    }

    /**
     * An empty string is stored rather than the key being removed, so getToken returns an empty
     * string after clearing.
     */
    public void clearToken() {
        preferences.setString(Constants.PREF_TOKEN, "");
    }

    public String getToken() {
        return preferences.getString(Constants.PREF_TOKEN);
    }

    /**
     * Any exception from the preference store is printed and ignored, so the call never fails for
     * the caller.
     */
    public void setMaxAbsentDays(int maxAbsentDays) {

        try {
            preferences.setInt(Constants.PREF_MAX_ABSENT, maxAbsentDays);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * Because the default is written back, 0 can never be read back: setMaxAbsentDays(0) followed
     * by getMaxAbsentDays() returns 2, while a stored 5 returns 5.
     */
    public int getMaxAbsentDays() {

        // A stored 0 is treated as unset and replaced by 2.
        if (preferences.getInt(Constants.PREF_MAX_ABSENT) == 0)
            preferences.setInt(Constants.PREF_MAX_ABSENT, 2);

        return preferences.getInt(Constants.PREF_MAX_ABSENT);

    }

    public void setCulture(int culture) {
        try {
            preferences.setInt(Constants.PREF_CULTURE, culture);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Same pattern as getMaxAbsentDays with a default of 1: a stored 0 is overwritten with 1, so
     * setCulture(0) then getCulture() returns 1.
     */
    public int getCulture() {

        if (preferences.getInt(Constants.PREF_CULTURE) == 0)
            preferences.setInt(Constants.PREF_CULTURE, 1);

        return preferences.getInt(Constants.PREF_CULTURE);

    }

    public void setCultureName(String cultureName) {
        try {
            preferences.setString(Constants.PREF_CULTURE_NAME, cultureName);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public String getCultureName() {
        return preferences.getString(Constants.PREF_CULTURE_NAME);
    }


    /**
     * The generic key accessors share the store with the named ones, so passing a key such as
     * Constants.PREF_TOKEN reads or writes the same value as getToken and setToken.
     */
    public void setKeyWithValueString(String KEY, String VALUE) {
        preferences.setString(KEY, VALUE);
    }

    public String getKeyWithValue(String KEY) {
        return preferences.getString(KEY);
    }


    public void setKeyWithValueInt(String KEY, int VALUE) {
        preferences.setInt(KEY, VALUE);
    }

    public int getKeyWithValueInt(String KEY) {
        return preferences.getInt(KEY);
    }


    public void setKeyWithValueBoolean(String KEY, boolean VALUE) {
        preferences.setBoolean(KEY, VALUE);
    }

    public boolean getKeyWithValueBoolean(String KEY) {
        return preferences.getBoolean(KEY);
    }


    public void setMacAddress(String macAddress) {
        preferences.setString(Constants.PREF_macAddress, macAddress);
    }

    public String getMacAddress() {
        return preferences.getString(Constants.PREF_macAddress);
    }

    public void setDeviceID( String deviceID) {
        preferences.setString(Constants.PREF_deviceID, deviceID);
    }

    public String getDeviceID() {
        return preferences.getString(Constants.PREF_deviceID);
    }

    public void setBLEName( String bleName) {
        preferences.setString(Constants.PREF_BLEName, bleName);
    }

    public String getBLEName() {
        return preferences.getString(Constants.PREF_BLEName);
    }


    /**
     * Keeps a single listener; a later call replaces the earlier one. It receives forwarded
     * replies and connection errors.
     */
    public void setonDataSendListener(onDataSendListener listener, Context context) {
        myOnDataSendListener = listener;
    }

    /**
     * The stored activity is used for dialogs, for its intent extras and for reporting a
     * connection result.
     */
    public void setActivityInstance(Activity activity) {
        this.activity = activity;
    }

    public void setLabel(ArrayList<String> list) {
        this.lbl_valueMain = list;
    }

    /**
     * Returns -100 when the intent is missing or has no requestCode extra; the activity itself
     * must already be set.
     */
    public int getrequestCode() {
        if (activity.getIntent() != null && activity.getIntent().hasExtra(KEY_REQUEST_CODE)) {
            return activity.getIntent().getIntExtra(KEY_REQUEST_CODE, -100);
        } else {
            return -100;
        }
    }

    /**
     * true closes the GATT link and clears the connected flag; false marks the link connected and
     * saves the current name, address and connectDeviceId, which the automatic reconnect path
     * later reads back through getDeviceID.
     */
    public void bleDisconnect( boolean isDisconnect) {
        if (isDisconnect) {
            myBLEReceiver.disconntectBLEGatt();
            AnnotationModule.isBLEConnected = false;
        } else {
            AnnotationModule.isBLEConnected = true;
            setMacAddress(address);
            setDeviceID(AnnotationModule.connectDeviceId);
            setBLEName(name);
        }
    }

    /**
     * Unlike bleDisconnect, a disconnect here also clears connectDeviceId. On success the device
     * is saved only when the activity was opened with the REQ_CONNECT_BLE extra; otherwise a
     * version request is sent, and the device counts as connected only after onBleResponce matches
     * its serial code.
     */
    public void setConnectionResult( boolean isDisconnect) {
        if (isDisconnect) {
            myBLEReceiver.disconntectBLEGatt();
            AnnotationModule.isBLEConnected = false;
            AnnotationModule.connectDeviceId = "";
        } else {
            if (activity.getIntent().getIntExtra("REQ_CONNECT_BLE", 0) == AnnotationModule.REQ_CONNECT_BLE) {
                AnnotationModule.isBLEConnected = true;
                setMacAddress(address);
                setDeviceID(AnnotationModule.connectDeviceId);
                setBLEName(name);
            }else {
                getThawingVersionRequest();
            }
        }
    }

    /**
     * true does nothing; false disconnects every device and, when an activity is set, gives it the
     * CONNECTION_FAILED result.
     */
    public void sendConnectionStateToActivity(Boolean connected) {
        if (connected) {

        } else {
            BluetoothLePairService.Companion.disconnectAll();
            if (activity != null) {
                activity.setResult(getInstance().CONNECTION_FAILED);
            }
        }
    }

    // perform type 1: machine version / connection data
    private void getThawingVersionRequest() {
        // THAWING_GET_VERSION becomes performType, which makes onData hand the reply to
        // onBleResponce instead of the data listener.
        sendRequest(PSAnalyzerBluetoothApiHandler.Companion.getInstance()
                .thawingMachineVersionRequest(), PSAnalyzerBluetoothApiHandler.THAWING_GET_VERSION);
    }


    // perform type 5: thawing status
    public void getThawingStatus() {
        sendRequest(PSAnalyzerBluetoothApiHandler.Companion.getInstance()
                .thawingStatusRequest(), PSAnalyzerBluetoothApiHandler.THAWING_STATUS_REQ);
    }

    // perform type 4: start thawing
    public void startWaterHeat(String temp, String time) {
        // Stored before sending so the timeout runnable can repeat the same request.
        this.temp = temp;
        this.duration = time;
        sendRequest(PSAnalyzerBluetoothApiHandler.Companion.getInstance()
                .startWaterHeat(temp, time), PSAnalyzerBluetoothApiHandler.THAWING_START_HEAT_REQ);
    }

    // perform type 3: health data
    public void getBatteryLevel() {
        sendRequest(PSAnalyzerBluetoothApiHandler.Companion.getInstance()
                .thawingHealthRequest(), PSAnalyzerBluetoothApiHandler.THAWING_BATTERY_REQ);
    }

    /**
     * Builds one framed reply from BLE fragments. A fragment containing '<' starts a new buffer
     * and any other fragment is appended. Once '>' is present, the first and last characters are
     * cut off: "<AB" then "C>" gives "<ABC>" and then "ABC". Without '>' the method returns and
     * waits for the next fragment.
     */
    private void onBleResponce(String bluetoothResponce) {
        Logger.INSTANCE.log("## Append : RES: - $response");
        // Cancels pending work on the receiver's handler before the reply is handled.
        myBLEReceiver.stopHandler();
        if (bluetoothResponce.contains("<")) {
            bluetoothResponse = bluetoothResponce;
        } else {
            bluetoothResponse = bluetoothResponse + bluetoothResponce;
        }

        if (bluetoothResponse.contains(">")) {

            // The cut assumes '<' opens the buffer and '>' ends it.
            bluetoothResponse = bluetoothResponse.substring(1, bluetoothResponse.length() - 1);
            Logger.INSTANCE.log("## RES: - $bluetoothResponse");

            // The buffer text selects the case; 0 leads to the Bad Request toast, and codes with
            // no case are ignored.
            int requestCode = BluetoothApiHandler.Companion.getInstance().getRequestCodeForThawing(bluetoothResponse);
            switch (requestCode) {
                case 0:
                    Toast.makeText(getApplicationContext(), "Bad Request", Toast.LENGTH_LONG).show();
                    break;
                case PSAnalyzerBluetoothApiHandler.THAWING_GET_VERSION:
                    String deviceLabel= name + " " + address;
                    SpannableString spn = new SpannableString(deviceLabel);
                    spn.setSpan(new UnderlineSpan(), 0, spn.length(), 0);

                    // The device id in the reply must match the stored serial code, ignoring case,
                    // before the device is accepted.
                    if (PSAnalyzerBluetoothApiHandler.Companion.getDeviceData(bluetoothResponse)
                            .equalsIgnoreCase(getInstance().getKeyWithValue(Constants.PREF_SerialCode))) {
                        AnnotationModule.connectDeviceId = PSAnalyzerBluetoothApiHandler.Companion.getDeviceData(bluetoothResponse);

                        PSDialogUtils.Companion.getInstance().uploadBluetoothParingMessage(
                                "", "Your device is paired with ",
                                spn, false,
                                PSAnalyzerBluetoothApiHandler.Companion.getDeviceData(bluetoothResponse),
                                true, onClickListner);

                        // Saves name, address and the id just set, so they can be restored on a
                        // later automatic connection.
                        bleDisconnect( false);
                    } else {
                        myBLEReceiver.stopHandler();
                        // A device whose id does not match is dropped before the refusal message
                        // is shown.
                        bleDisconnect( true);
                        PSDialogUtils.Companion.getInstance().uploadBluetoothParingMessage(
                                "", "No Right of This Device", spn, false,
                                PSAnalyzerBluetoothApiHandler.Companion.getDeviceData(bluetoothResponse),
                                false, onClickListner);
                    }
                    break;
            }
        }else {
            return;
        }

    }

    /**
     * Does nothing when clicked; it is passed to the dialog helpers as their click callback.
     */
    public View.OnClickListener onClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Runs TIME_DELAY_3000 after sendRequest unless a reply or an error cancels it first. Version
     * and battery requests fail at once. Start-heat and status requests are resent, and each
     * resend re-arms the timeout, until the retry count shared on MyBLEReceiver reaches
     * MAX_RETRIES. With a limit of N, a request that never gets an answer is sent N+1 times before
     * failing.
     */
    public Runnable requestTimeoutRunnable = new Runnable() {
        public void run() {
            if (performType == PSAnalyzerBluetoothApiHandler.THAWING_GET_VERSION || performType == PSAnalyzerBluetoothApiHandler.THAWING_BATTERY_REQ) {
                // Resets the counter so the next request starts with a full set of retries, then
                // closes the dialog, drops the link, tells the listener and shows the alert.
                MyBLEReceiver.Companion.setRetryCount(0);
                onToggleRequestDialog(false, 0);
                setConnectionResult(true);
                if (getInstance().myOnDataSendListener != null)
                    getInstance().myOnDataSendListener.onConnectionError("");
                PSDialogUtils.Companion.getInstance().showAlertDialog(activity, "Alert", "Timeout", "OK",
                        null,
                        false, null);
            } else if (performType == PSAnalyzerBluetoothApiHandler.THAWING_START_HEAT_REQ) {

                // The check comes before the increment, so the count equals the number of resends
                // already made.
                if (MyBLEReceiver.Companion.getRetryCount() >= MyBLEReceiver.MAX_RETRIES) {
                    MyBLEReceiver.Companion.setRetryCount(0);
                    onToggleRequestDialog(false, 0);
                    setConnectionResult(true);
                    if (getInstance().myOnDataSendListener != null)
                        getInstance().myOnDataSendListener.onConnectionError("");
                    PSDialogUtils.Companion.getInstance().showAlertDialog(activity, "Alert", "Timeout", "OK",
                            null,
                            false, null);
                } else {
                    MyBLEReceiver.Companion.setRetryCount(MyBLEReceiver.Companion.getRetryCount() + 1);
                    // Resends with the values stored by the last startWaterHeat call.
                    startWaterHeat(temp, duration);
                }

            } else if (performType == PSAnalyzerBluetoothApiHandler.THAWING_STATUS_REQ) {

                if (MyBLEReceiver.Companion.getRetryCount() >= MyBLEReceiver.MAX_RETRIES) {
                    MyBLEReceiver.Companion.setRetryCount(0);
                    onToggleRequestDialog(false, 0);
                    setConnectionResult(true);
                    if (getInstance().myOnDataSendListener != null)
                        getInstance().myOnDataSendListener.onConnectionError("");
                    PSDialogUtils.Companion.getInstance().showAlertDialog(activity, "Alert", "Timeout", "OK",
                            null,
                            false, null);
                } else {
                    MyBLEReceiver.Companion.setRetryCount(MyBLEReceiver.Companion.getRetryCount() + 1);
                    getThawingStatus();
                }

            }
        }
    };

    /**
     * Removes every pending callback and message on this handler, including a queued
     * requestTimeoutRunnable.
     */
    public void stopRequestTimeOut() {
        requestTimeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancelling first keeps at most one timeout pending, so each new request restarts the full
     * delay.
     */
    public void startRequestTimeOut() {
        stopRequestTimeOut();
        requestTimeoutHandler.postDelayed(requestTimeoutRunnable, MyBLEReceiver.TIME_DELAY_3000);
    }

    /**
     * Errors thrown by the dialog helpers are logged and go no further.
     */
    public void onToggleRequestDialog(boolean isVisible, int performType) {
        try {
            if (isVisible) {
                PSDialogUtils.Companion.getInstance().showBluetoothParingDialog(this);
                PSDialogUtils.Companion.getInstance().uploadBluetoothParingMessage(
                        "", "",
                        true, "",
                        false, onClickListner);
            } else {
                PSDialogUtils.Companion.getInstance().hideBluetoothParingDialog();
                PSDialogUtils.Companion.getInstance().hideProgressDialog();
            }
        } catch (Exception e) {
            Logger.INSTANCE.log(e.toString());
        }

    }

    /**
     * The order matters: performType is set before the write so onData routes the reply correctly,
     * earlier handler work is cancelled, the write is queued after TIME_DELAY_1000, and then the
     * timeout is armed. Because the timeout starts when the write is queued, its delay includes
     * that send delay.
     */
    private void sendRequest(String requset, int performType) {
        AndroidLog.INSTANCE.i("SENDDATATOBLE", requset);
        this.performType = performType;
        myBLEReceiver.stopHandler();
        myBLEReceiver.startHandler(new Runnable() {
            public void run() {
                // After the write, the handler stops so the runnable runs once.
                myBLEReceiver.sendDataToBLE(requset.getBytes());
                myBLEReceiver.stopHandler();
            }
        }, MyBLEReceiver.TIME_DELAY_1000);
        startRequestTimeOut();

    }

    public void startBluetoothService() {
        // Starting the service is left to the receiver, which is given the application instance.
        myBLEReceiver.startBluetoothService(mInstance);
    }

    /**
     * Bind to bluetooth service
     */
    public void bindBluetoothService() {
        // BIND_AUTO_CREATE creates the service if it is not running; serviceConnection receives
        // the binder when it is ready.
        Intent intent = new Intent(mInstance, BluetoothLePairService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Unbind bluetooth service
     */

    public void unBindBluetoothService() {
        // Uses the same serviceConnection that bindBluetoothService passed in.
        unbindService(serviceConnection);
    }


    /**
     * Service connecton to create bluetooth service
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to the service's LocalBinder to reach the service object; an
            // initialize() that returns false is only logged.
            bluetoothService = ((BluetoothLePairService.LocalBinder) iBinder).getService();
            if (bluetoothService != null && !bluetoothService.initialize()) {
                Logger.INSTANCE.log("Unable to initialize Bluetooth");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared when the system drops the service, so a stale reference is not kept.
            bluetoothService = null;
        }
    };


    /**
     * Receives connection and data events from MyBLEReceiver after registerCallBack hands it over.
     */
    public MyBLERecieverListener myBLERecieverListener = new MyBLERecieverListener() {

        @Override
        public Context onGetContext() {
            return getInstance();
        }

        @Override
        public void onConnecting(int status, String msg) {
            AndroidLog.INSTANCE.i(activity.getClass().getSimpleName(),
                    "State:- $state  message:- $msg");

            // The manual path shows the pairing dialog with the device name and address; the
            // automatic path shows only a progress dialog.
            if (!isAutomatic) {
                PSDialogUtils.Companion.getInstance().showBluetoothParingDialog(activity);
                SpannableString spanString = new SpannableString(name + " " + address);
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                PSDialogUtils.Companion.getInstance().uploadBluetoothParingMessage("Your pairing is in progress with ",
                        "Pairing in progress", spanString, true, "", false,
                        onClickListner);
            } else {
                PSDialogUtils.Companion.getInstance().showProgressDialog(activity, "Connecting...");
            }
        }

        @Override
        public void onConnectionCompleted(int status, String msg) {
            // On the manual path, setConnectionResult(false) either saves the device or sends the
            // version request. If the activity was opened for a connection, it is finished with a
            // success result. Any exception, such as one from a null activity, is reported as a
            // failed connection instead.
            if (!isAutomatic) {
                try {
                    setConnectionResult(false);

                    if (activity.getIntent().getIntExtra("REQ_CONNECT_BLE", 0) == AnnotationModule.REQ_CONNECT_BLE) {
                        PSDialogUtils.Companion.getInstance().hideBluetoothParingDialog();
                        Intent intent = new Intent();
                        activity.setResult(AnnotationModule.CONNECTION_SUCCESS, intent);
                        activity.finish();
                    }
                } catch (Exception ignored) {
                    sendConnectionStateToActivity(false);
                    PSDialogUtils.Companion.getInstance().hideBluetoothParingDialog();
                }
            } else {
                // The automatic path restores the id from preferences and calls
                // myOnDataSendListener without a null check, so that listener must be registered
                // first.
                AnnotationModule.isBLEConnected = true;
                AnnotationModule.connectDeviceId = getInstance().getDeviceID();
                myOnDataSendListener.onConnectionEstablished(true, msg);
            }
        }

        @Override
        public void onConnectionError(int status, String msg, Boolean isBluetoothPairing) {
            // Cancels the timeout and resets retries so nothing is resent after a failure.
            stopRequestTimeOut();
            MyBLEReceiver.Companion.setRetryCount(0);
            PSDialogUtils.Companion.getInstance().hideBluetoothParingDialog();
            // The toast is shown in every combination except pairing while not connected.
            if (!isBluetoothPairing && AnnotationModule.isBLEConnected) {
                Common.showToastCenter(mInstance, msg);
            } else if (isBluetoothPairing && !AnnotationModule.isBLEConnected) {
                // no toast while pairing without a connection
            } else if (isBluetoothPairing && AnnotationModule.isBLEConnected) {
                Common.showToastCenter(mInstance, msg);
            } else if (!isBluetoothPairing && !AnnotationModule.isBLEConnected) {
                Common.showToastCenter(mInstance, msg);
            }
            // Every error ends with all devices disconnected, the saved id cleared and the data
            // listener notified when one is set.
            sendConnectionStateToActivity(false);
            setConnectionResult(true);
            if (myOnDataSendListener != null)
                myOnDataSendListener.onConnectionError(msg);
        }

        @Override
        public void onData(byte[] data) {
            // Cancels the timeout first, then turns the bytes into a hex string and that into
            // ASCII text. Version replies go to onBleResponce, while other replies go to the data
            // listener with performType, so it knows which request they answer; nothing is
            // forwarded while performType is 18.
            stopRequestTimeOut();
            try {
                if (performType == PSAnalyzerBluetoothApiHandler.THAWING_GET_VERSION) {
                    onBleResponce(BLEUtils.Companion.convertHexToAscci(BLEUtils.Companion.byteToString(data)));
                } else if (performType != 18) {
                    myOnDataSendListener.onSendData(BLEUtils.Companion.convertHexToAscci(
                            BLEUtils.Companion.byteToString(data)), performType);
                }
            } catch (Exception ignored) {
                // A reply that cannot be handled closes the dialog, drops the link and finishes
                // the activity.
                PSDialogUtils.Companion.getInstance().hideBluetoothParingDialog();
                Toast.makeText(getApplicationContext(),
                        "Incorrect data received,Please check Thawing Machine", Toast.LENGTH_LONG).show();
                bleDisconnect( true);
                Logger.INSTANCE.log(ignored.toString());
                activity.finish();
            }
        }
    };


    public void connect(String deviceAddress) {
        // The address is turned into a remote device through the pairing service before
        // connecting.
        myBLEReceiver.connectDevice(getInstance(), BluetoothLePairService.Companion.getRemoteDevice(deviceAddress), null);
    }


    /**
     * Registers a Callback to be invoked when an event is notified.
     */
    public void registerCallBack() {
        // Hands the listener to the receiver so the callbacks above start receiving events.
        myBLEReceiver.registerCallBack(mInstance, myBLERecieverListener);
    }

    /**
     * null is stored as an empty string, which getThawingStatusModel maps back to null; any other
     * model is stored as Gson JSON.
     */
    public void setThawingStatusModel(ThawingStatusModel mDataModel) {

        if(mDataModel == null){
            preferences.setString(Constants.PREF_THAWING_STATUS, "");
        }else {
            String data = new Gson().toJson(mDataModel);
            preferences.setString(Constants.PREF_THAWING_STATUS, data);
        }

    }

    /**
     * Reverses setThawingStatusModel: an empty string gives null, and anything else is parsed by
     * Gson into a new ThawingStatusModel.
     */
    public ThawingStatusModel getThawingStatusModel() {

        String mData = preferences.getString(Constants.PREF_THAWING_STATUS);

        if(mData.equals("")) {
            return null;
        }else {
            return new Gson().fromJson(mData, ThawingStatusModel.class);
        }

    }

    /**
     * A null list and an empty list are both stored as an empty string, so getThawingTempData
     * returns null for either; a list of 36.5 and 37.0 is stored as "[36.5,37.0]".
     */
    public void setThawingTempData(ArrayList<Double> mData) {

        if(mData == null || mData.isEmpty()){
            preferences.setString(Constants.PREF_THAWING_TEMP_DATA, "");
        }else {
            String data = new Gson().toJson(mData);
            preferences.setString(Constants.PREF_THAWING_TEMP_DATA, data);
        }

    }

    /**
     * Returns the raw JSON text, not a list, so the caller must parse it; an empty stored value
     * gives null.
     */
    public String getThawingTempData() {

        String mData = preferences.getString(Constants.PREF_THAWING_TEMP_DATA);

        if(mData.equals("")) {
            return null;
        }else {
            return mData;
        }

    }

}
