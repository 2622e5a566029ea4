/*
 * Shows the connected thawing device's name and serial number, and lets the user disconnect from
 * it. onCreate registers myOnDataSendListener with Application and then builds SettingAPIViewModel
 * around the binding. The menu's Bluetooth icon is set from AnnotationModule.isBLEConnected when
 * the menu is created, and after that it changes only through onConnectionError. Tapping lin3
 * disconnects, clears the stored MAC address, device id and name, and closes the screen.
 */
package com.brinerex.amulamcs.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.brinerex.amulamcs.BaseActivity;
import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.listener.onDataSendListener;
import com.brinerex.amulamcs.databinding.ActivitySettingBinding;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.PSDialogUtils;
import com.brinerex.amulamcs.viewmodel.SettingAPIViewModel;

public class SettingActivity extends BaseActivity {

    ActivitySettingBinding binding;
    SettingAPIViewModel model;
    /**
     * Kept so the listener can swap the icon after the menu is built.
     */
    MenuItem bleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Registered before the view model is built. The listener's callbacks act on bleItem and
        // call finish() on this activity.
        Application.getInstance().setonDataSendListener(myOnDataSendListener, SettingActivity.this);
        // With connectDeviceId "A12" the title reads "ThawingP1 #A12"; an empty id leaves just
        // "ThawingP1 #".
        binding.tvThawingName.setText("ThawingP1 #"+ AnnotationModule.connectDeviceId);
        model = new SettingAPIViewModel(getApplication(), binding, SettingActivity.this);
        binding.tvDeviceName.setText(Application.getInstance().getBLEName());
        binding.tvSerialNumber.setText(AnnotationModule.connectDeviceId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_thawing, menu);
        bleItem = menu.findItem(R.id.action_ble_status);
        bleItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // This shows the connection state only at the moment the menu is created.
        if (AnnotationModule.isBLEConnected) {
            bleItem.setIcon(AppCompatResources.getDrawable(SettingActivity.this,R.drawable.ic_ble_on));
        } else {
            bleItem.setIcon(AppCompatResources.getDrawable(SettingActivity.this,R.drawable.ic_ble_off));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this is set in onResume, it is set again on each resume. Each call replaces the
        // previous listener, so one tap still runs the disconnect only once.
        binding.lin3.setOnClickListener(v -> {
            Log.d("dgdgd11111111111", "gdgdgdgdgdgdgdg");
            // The disconnect is requested first, then the stored MAC address, device id and BLE
            // name are cleared to empty strings. The toast confirms it, and finish() closes the
            // screen.
            Application.getInstance().bleDisconnect(true);
            Application.getInstance().setMacAddress("");
            Application.getInstance().setDeviceID("");
            Application.getInstance().setBLEName("");
            Toast.makeText(SettingActivity.this, "Device Disconnected", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private onDataSendListener myOnDataSendListener = new onDataSendListener() {
        // Sent data and successful connections need no action on this screen.
        @Override
        public void onSendData(String data, int bleDisconnect) {

        }

        @Override
        public void onConnectionEstablished(boolean isSuccess, String message) {

        }

        @Override
        public void onConnectionError(String message) {
            // While still connected, only the icon is refreshed. Otherwise the progress dialog is
            // hidden and the screen closes. Before the menu exists there is no icon to refresh.
            if (AnnotationModule.isBLEConnected) {
                if (bleItem != null) bleItem.setIcon(getDrawable(R.drawable.ic_ble_on));
            } else {
                if (bleItem != null) bleItem.setIcon(getDrawable(R.drawable.ic_ble_off));
                PSDialogUtils.Companion.getInstance().hideProgressDialog();
                finish();
            }
        }
    };
}
