package com.brinerex.amulamcs.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brinerex.amulamcs.bluetooth.ble.UUIDDatabase;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the thawing machine (a device that can't be had here; not its firmware). It plays
 * the machine's side through Robolectric's Bluetooth shadows: it advertises in the app's BLE scan,
 * accepts the GATT connection with the service the app looks for (a write-without-response Tx and a
 * notify Rx characteristic with its 0x2902 descriptor), reads each frame the app writes and answers
 * as ../shared/thawing-machine.md says, in 20-byte notifications. Each reply is computed from the
 * frame and its own state: the serial and firmware it was made with, its battery level, and a
 * thawing simulated from the start frame's temperature and duration against its own clock
 * (SystemClock, which Robolectric's looper moves on).
 */
public final class ThawingMachine implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    public static final UUID TX = UUID.fromString("0003cdd2-0000-1000-8000-00805f9b0131");
    public static final UUID RX = UUID.fromString("0003cdd1-0000-1000-8000-00805f9b0131");
    static final int NOTIFICATION_SIZE = 20;
    static final String NO_TIME = "000000000000";
    static final double ROOM_TEMPERATURE = 25, HEATING_PER_SECOND = 1;
    static final long STRAW_IN_AFTER_READY_MS = 5000;

    public final BluetoothDevice device;
    private final String serial, firmware;
    private final int batteryLevel = 80;
    private final List<String> frames = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long wallAtStart = System.currentTimeMillis(), clockAtStart = SystemClock.uptimeMillis();
    private final BluetoothGattService service =
            new BluetoothGattService(UUIDDatabase.INSTANCE.getUUID_GENERIC_ACCESS_SERVICE(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean silent, failed;
    private long startedAt = -1;
    private int temperature, duration;

    public ThawingMachine(String name, String address, String serial, String firmware) {
        this.serial = serial;
        this.firmware = firmware;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(UUIDDatabase.INSTANCE.getUUID_CLIENT_CHARACTERISTIC_CONFIG(),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        config.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        rx.addDescriptor(config);
        service.addCharacteristic(new BluetoothGattCharacteristic(TX,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(rx);
    }

    /** Advertises once: seen by a scan running now and by the next one started. */
    public void advertise() {
        byte[] name = device.getName().getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        record.write(name.length + 1);
        record.write(0x09);
        record.write(name, 0, name.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -50,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** A silent machine reads frames but answers none. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** The running thawing fails: the heater fault is set and the operation status becomes 3. */
    public void fail() {
        failed = true;
    }

    /** The machine goes away: the link drops. */
    public void powerOff() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /** Every frame the app wrote, in order. */
    public List<String> frames() {
        return frames;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        app = shadow.getGattCallback();
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new Link());
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The radio link between the app's callback and the machine. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // As on Android, the state change arrives later, and not at all once the app closed
            // the connection.
            handler.post(() -> {
                if (!shadowOf(g).isClosed())
                    app.onConnectionStateChange(g, status, newState);
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(g, characteristic, status);
            receive(characteristic.getValue());
        }
    }

    private void receive(byte[] value) {
        String frame = new String(value, StandardCharsets.US_ASCII);
        frames.add(frame);
        if (silent || !frame.startsWith("<") || !frame.contains(">")) return;
        String[] fields = frame.substring(1, frame.indexOf('>')).split(",");
        String code = fields.length > 1 ? fields[1] : "";
        String head = "<" + stamp(now()) + "," + code + ",";
        switch (code) {
            case "1":
                send(head + "1,(" + serial + "," + firmware + ")>");
                break;
            case "3":
                send(head + "1," + batteryLevel + ">");
                break;
            case "4":
                send(head + start(fields) + ">");
                break;
            case "5":
                send(head + "1," + status() + ">");
                break;
            default:
                send("<" + stamp(now()) + ",0,0>");
        }
    }

    /** Notifications of at most 20 bytes, in order, each a little after the one before. */
    private void send(String reply) {
        byte[] bytes = reply.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i += NOTIFICATION_SIZE) {
            byte[] piece = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + NOTIFICATION_SIZE));
            handler.postDelayed(() -> {
                rx.setValue(piece);
                app.onCharacteristicChanged(gatt, rx);
            }, 20L * (i / NOTIFICATION_SIZE + 1));
        }
    }

    /** 1 started, 2 a parameter out of range, 3 a thawing already runs. */
    private int start(String[] fields) {
        if (startedAt >= 0 && operationStatus(now()) == 1) return 3;
        try {
            int t = Integer.parseInt(fields[2]), d = Integer.parseInt(fields[3]);
            if (t < 5 || t > 45 || d < 30 || d > 120) return 2;
            temperature = t;
            duration = d;
        } catch (RuntimeException e) {
            return 2;
        }
        startedAt = now();
        failed = false;
        return 1;
    }

    private long readyAt() {
        return startedAt + (long) (Math.max(0, temperature - ROOM_TEMPERATURE) / HEATING_PER_SECOND * 1000);
    }

    private long strawInAt() {
        return readyAt() + STRAW_IN_AFTER_READY_MS;
    }

    private long strawOutAt() {
        return strawInAt() + duration * 1000L;
    }

    private int operationStatus(long now) {
        if (startedAt < 0) return 0;
        if (failed) return 3;
        return now >= strawOutAt() ? 2 : 1;
    }

    /** The 24 status fields in ThawingStatusModel's order. */
    private String status() {
        long now = now();
        int op = operationStatus(now);
        double water = startedAt < 0 ? ROOM_TEMPERATURE
                : Math.min(temperature, ROOM_TEMPERATURE + HEATING_PER_SECOND * (now - startedAt) / 1000.0);
        double heater = op == 1 ? water + 3 : water;
        boolean ready = startedAt >= 0 && now >= readyAt();
        String[] f = {
                String.valueOf(op), "0", "0", batteryLevel < 20 ? "1" : "0", "0", failed ? "1" : "0",
                "0", "0", "0", "0", "0", "0",
                batteryLevel >= 20 ? "1" : "0", batteryLevel >= 50 ? "1" : "0", batteryLevel >= 80 ? "1" : "0",
                op == 2 ? "End" : op == 3 ? "Err" : String.format(Locale.ROOT, "%.0f", water),
                String.format(Locale.ROOT, "%.1f", ROOM_TEMPERATURE),
                startedAt < 0 ? NO_TIME : stamp(startedAt),
                String.format(Locale.ROOT, "%.1f", heater),
                String.format(Locale.ROOT, "%.1f", water),
                ready ? "1" : "0",
                ready ? stamp(readyAt()) : NO_TIME,
                startedAt >= 0 && now >= strawInAt() ? stamp(strawInAt()) : NO_TIME,
                op == 2 ? stamp(strawOutAt()) : NO_TIME};
        return String.join(",", f);
    }

    private long now() {
        return SystemClock.uptimeMillis();
    }

    /** The machine's clock time as DDMMYYhhmmss. */
    private String stamp(long clock) {
        return new SimpleDateFormat("ddMMyyHHmmss", Locale.ROOT).format(new Date(wallAtStart + clock - clockAtStart));
    }
}
