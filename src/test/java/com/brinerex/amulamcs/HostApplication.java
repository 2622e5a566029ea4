package com.brinerex.amulamcs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.brinerex.amulamcs.api.client.ApiClient;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.ble.BluetoothLePairService;
import com.brinerex.amulamcs.bluetooth.ble.MyBLEReceiver;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.Common;
import com.brinerex.amulamcs.utils.PSDialogUtils;

import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties), plus the host's part that
 * a phone does and Robolectric does not: a new process, the BLE feature, Bluetooth and location on,
 * the permissions granted, and onCreate's bind answered with the running BluetoothLePairService.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        newProcess();
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(this).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        BluetoothLePairService service = new BluetoothLePairService();
        Intent intent = new Intent(this, BluetoothLePairService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, BluetoothLePairService.class), service.onBind(intent));
        super.onCreate();
        ServiceController.of(service, intent).create();
    }

    /** Robolectric keeps static fields from one test to the next, where a phone starts a new process. */
    private static void newProcess() {
        AnnotationModule.isBLEConnected = false;
        AnnotationModule.connectDeviceId = "";
        Common.deviceLocation = null;
        MyBLEReceiver.Companion.setRetryCount(0);
        PSDialogUtils.Companion.init();
        try {
            for (String name : new String[]{"mBluetoothGatts", "myBLECallbacksArray"}) {
                java.lang.reflect.Field slots = BluetoothLePairService.class.getDeclaredField(name);
                slots.setAccessible(true);
                Arrays.fill((Object[]) slots.get(null), null);
            }
            java.lang.reflect.Field retrofit = ApiClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            retrofit.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
