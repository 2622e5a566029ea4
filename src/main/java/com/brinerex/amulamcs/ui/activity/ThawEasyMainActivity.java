/*
 * Gets the launch data to the Application store and the thawing form. Each resume, and each
 * CONNECTION_SUCCESS result from the scan screen, re-reads the stored BLE name and rebuilds the
 * options menu, so the Bluetooth icon follows AnnotationModule.isBLEConnected. Submit passes the
 * form's current text to ThawingViewModel. The icon's target depends on the same connection flag.
 */
package com.brinerex.amulamcs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.brinerex.amulamcs.BaseActivity;
import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.ble.ScanningBluetoothListActivity;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.Constants;
import com.brinerex.amulamcs.viewmodel.ThawingViewModel;

/**
 * Launcher screen. Stores the launch data the calling app hands in its intent, shows the stored
 * device and the thawing form, and opens the scan and settings screens from the Bluetooth icon.
 */
public class ThawEasyMainActivity extends BaseActivity {

    /**
     * A key is copied only when the intent carries it. When the intent does not carry a key,
     * setKeyWithValueString is not called for it.
     */
    private static final String[] LAUNCH_KEYS = {Constants.BULL_ID, Constants.AI_TICKET_NUMBER,
            Constants.SPECIES, Constants.SEMEN_TYPE, Constants.ORG_ID, Constants.APP_ID,
            Constants.THAW_UNIT_MASTERID, Constants.PREF_SerialCode, Constants.PREF_UnitName};

    private TextView tvDeviceName;
    private ThawingViewModel model;

    // A CONNECTION_SUCCESS result from the scan screen refreshes the device shown.
    private final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Other result codes, such as a back press, change nothing here. onResume still
                // calls showDevice when the activity comes back to the foreground.
                if (result.getResultCode() == AnnotationModule.CONNECTION_SUCCESS) showDevice();
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thaw_easy_main);
        tvDeviceName = findViewById(R.id.tv_device_name);
        EditText edtTemperature = findViewById(R.id.edt_thawing_temperature);
        EditText edtDuration = findViewById(R.id.edt_thawing_duration);
        model = new ThawingViewModel(getApplication(), this);

        // getExtras is null when the intent has no extras at all, so nothing is stored and the
        // fields stay empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Application app = Application.getInstance();
            // String.valueOf turns an extra of any type into text; for example, the Integer 25
            // becomes "25".
            if (extras.get(AnnotationModule.Token) != null)
                app.setToken(String.valueOf(extras.get(AnnotationModule.Token)));
            for (String key : LAUNCH_KEYS) {
                if (extras.get(key) != null) app.setKeyWithValueString(key, String.valueOf(extras.get(key)));
            }
            if (extras.get(Constants.THAWING_TEMPERATURE) != null)
                edtTemperature.setText(String.valueOf(extras.get(Constants.THAWING_TEMPERATURE)));
            if (extras.get(Constants.THAWING_DURATION) != null)
                edtDuration.setText(String.valueOf(extras.get(Constants.THAWING_DURATION)));
        }
        // The text is read at click time, so edits made after the pre-fill are what get sent.
        // Empty fields are passed through as empty strings.
        findViewById(R.id.btn_submit).setOnClickListener(v -> model.onClickSubmitButton(
                edtTemperature.getText().toString(), edtDuration.getText().toString()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDevice();
    }

    private void showDevice() {
        String name = Application.getInstance().getBLEName();
        // invalidateOptionsMenu below makes onCreateOptionsMenu run again, so the icon is
        // recomputed each time this runs.
        tvDeviceName.setText(name.isEmpty() ? "No Device Found" : name);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_thawing, menu);
        // The icon is chosen only when the menu is created, which is why showDevice invalidates
        // the menu.
        menu.findItem(R.id.action_ble_status).setIcon(AppCompatResources.getDrawable(this,
                AnnotationModule.isBLEConnected ? R.drawable.ic_ble_on : R.drawable.ic_ble_off));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any other item, for example the home button, goes to the superclass.
        if (item.getItemId() != R.id.action_ble_status) return super.onOptionsItemSelected(item);
        if (AnnotationModule.isBLEConnected) {
            startActivity(new Intent(this, SettingActivity.class));
        } else {
            Intent intent = new Intent(this, ScanningBluetoothListActivity.class);
            // Without a stored serial code the scan screen stores the device it connects to;
            // with one, the machine's serial is checked against it.
            if (Application.getInstance().getKeyWithValue(Constants.PREF_SerialCode).isEmpty())
                intent.putExtra("REQ_CONNECT_BLE", AnnotationModule.REQ_CONNECT_BLE);
            // The launcher, not startActivity, is what delivers the scan screen's result code to
            // scanLauncher's callback.
            scanLauncher.launch(intent);
        }
        // Returning true consumes the tap.
        return true;
    }
}
