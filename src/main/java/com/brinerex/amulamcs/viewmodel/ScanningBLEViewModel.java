/*
 * View model for the BLE scanning screen. listDeviceList holds the devices found so far and starts
 * empty. When mLeScanCallback receives an all-matches result that carries a scan record, it moves
 * to the activity's UI thread, appends the device if its address is not yet listed, and posts the
 * list so observers refresh. Batch results and scan failures are passed only to the superclass.
 * The list-click callbacks take no action here.
 */
package com.brinerex.amulamcs.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.brinerex.amulamcs.bluetooth.ble.RecyclerViewClickCallback;
import com.brinerex.amulamcs.bluetooth.ble.ScanningBluetoothListActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanningBLEViewModel extends BaseViewModel implements RecyclerViewClickCallback {

    /**
     * Both this field and the inherited context hold the constructor's activity; the scan callback
     * casts context to ScanningBluetoothListActivity, so only that activity type works here once
     * results arrive.
     */
    protected Activity activity;
    public ObservableBoolean mBluetoothVisible = new ObservableBoolean(false);
    public MutableLiveData<ArrayList<BluetoothDevice>> listDeviceList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<String>> lbl_valueMain = new MutableLiveData<>();
    private MutableLiveData<String> permisionMutableLiveData;

    public ScanningBLEViewModel(Application application, Activity context) {
        super(application, context);
        activity = context;
        this.context = context;
        // Starting with an empty list lets the add path below call getValue() and append without a
        // null check.
        listDeviceList.setValue(new ArrayList<>());
    }


    public ScanCallback mLeScanCallback =
            new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, final ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Only CALLBACK_TYPE_ALL_MATCHES is handled; first-match and match-lost
                    // callback types are ignored.
                    switch (callbackType) {
                        case ScanSettings.CALLBACK_TYPE_ALL_MATCHES:
                            // Results with no scan record are dropped before any work is posted to
                            // the UI thread.
                            if (result.getScanRecord() == null) {
                                return;
                            }
                            ((ScanningBluetoothListActivity) ScanningBLEViewModel.this.context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean existSearchDevice = false;
                                    BluetoothDevice device = result.getDevice();
                                    if (listDeviceList.getValue() != null) {
                                        for (BluetoothDevice listedDevice : listDeviceList.getValue()) {
                                            // Addresses are compared without regard to case, so
                                            // one device reported with upper-case and lower-case
                                            // hex is listed only once.
                                            if (device.getAddress().equalsIgnoreCase(listedDevice.getAddress())) {
                                                existSearchDevice = true;
                                            }
                                        }
                                    }
                                    // add only devices not already listed
                                    if (!existSearchDevice) {
                                        // The same list object is appended to and posted again, so
                                        // observers are notified even though the reference does
                                        // not change.
                                        ArrayList<BluetoothDevice> devices = listDeviceList.getValue();
                                        devices.add(device);
                                        listDeviceList.postValue(devices);
                                    }
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                }
            };


    /**
     * Device-row clicks and pair-button clicks are received but do nothing in this view model.
     */
    @Override
    public void onItemClickDeviceList(BluetoothDevice device, int pos) {

    }

    @Override
    public void onPairButtonClick(BluetoothDevice device, String cartrigeID) {

    }
}
