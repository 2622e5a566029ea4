package com.brinerex.amulamcs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.bluetooth.ble.BluetoothLePairService;

import org.robolectric.android.controller.ServiceController;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties), plus the host's part that
 * Android does and Robolectric does not: answering onCreate's bind with the running
 * BluetoothLePairService.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        BluetoothLePairService service = new BluetoothLePairService();
        Intent intent = new Intent(this, BluetoothLePairService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, BluetoothLePairService.class), service.onBind(intent));
        super.onCreate();
        ServiceController.of(service, intent).create();
    }
}
