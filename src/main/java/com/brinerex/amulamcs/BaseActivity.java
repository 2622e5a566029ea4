package com.brinerex.amulamcs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.brinerex.amulamcs.api.interfaces.onPermissionChecked;

import java.util.Map;

/**
 * Base of the app's screens: runtime permission requests answered through onPermissionChecked,
 * and the location checks a BLE scan needs.
 */
public class BaseActivity extends AppCompatActivity {

    private onPermissionChecked locationPermissionListener;
    private onPermissionChecked blePermissionListener;

    // Launchers must be registered before the activity is started, hence the field initialisers.
    // Location counts as granted when either permission is.
    private final ActivityResultLauncher<String[]> locationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        if (locationPermissionListener != null) {
                            locationPermissionListener.onChecked(result.containsValue(true));
                        }
                    });

    // Scan and connect are both needed.
    private final ActivityResultLauncher<String[]> blePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        if (blePermissionListener != null) {
                            blePermissionListener.onChecked(!result.isEmpty() && !result.containsValue(false));
                        }
                    });

    public void askForBlEPermission(onPermissionChecked listener) {
        locationPermissionListener = listener;
        locationPermissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * Android 12 and later: the Bluetooth scan and connect permissions.
     */
    public void askForBLEPermission_12(onPermissionChecked listener) {
        blePermissionListener = listener;
        blePermissionLauncher.launch(new String[]{
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
    }

    /**
     * Opens this app's page in the system settings, where denied permissions can be granted.
     */
    public void showSettingInApp() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public boolean checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void showLocationEnabledDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Location required")
                .setMessage("Turn on location to scan for Bluetooth devices.")
                .setCancelable(false)
                .setPositiveButton("Settings", (dialog, which) ->
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
