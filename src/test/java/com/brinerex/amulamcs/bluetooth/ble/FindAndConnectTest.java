package com.brinerex.amulamcs.bluetooth.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.Run;
import com.brinerex.amulamcs.app.Application;
import com.brinerex.amulamcs.stubs.ThawingMachine;
import com.brinerex.amulamcs.ui.activity.ThawEasyMainActivity;
import com.brinerex.amulamcs.utils.AnnotationModule;
import com.brinerex.amulamcs.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FindAndConnectTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private ThawingMachine machine;
    private Application app;

    @Before
    public void setUp() {
        app = Application.getInstance();
        machine = new ThawingMachine("ThawingP1", ADDRESS, "SN1001", "FW1");
        machine.advertise();
    }

    private Intent scanIntent() {
        return new Intent(app, ScanningBluetoothListActivity.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsTheMachineOnceHoweverOftenItIsSeen() {
        ScanningBluetoothListActivity scan = Run.scan(scanIntent());
        // The same machine advertising again must not add a second row.
        machine.advertise();
        Run.idle(1);

        RecyclerView list = scan.findViewById(R.id.lv_device);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 Device found", ((TextView) scan.findViewById(R.id.txt_bluetooth)).getText().toString());
    }

    @Test
    public void pullToRefreshListsTheMachineAgain() throws Exception {
        ScanningBluetoothListActivity scan = Run.scan(scanIntent());
        Run.pullToRefresh(scan);
        RecyclerView list = scan.findViewById(R.id.lv_device);
        // The pull empties the list straight away; only a new advertisement within the
        // eight-second scan fills it again.
        assertEquals(0, list.getAdapter().getItemCount());

        machine.advertise();
        Run.idle(8);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 Device found", ((TextView) scan.findViewById(R.id.txt_bluetooth)).getText().toString());
    }

    @Test
    public void aSecondTapOnTheIconListsTheMachineAgain() {
        ScanningBluetoothListActivity scan = Run.scan(scanIntent());
        Run.tapBluetoothIcon(scan);

        assertEquals(1, ((RecyclerView) scan.findViewById(R.id.lv_device)).getAdapter().getItemCount());
    }

    @Test
    public void withoutBluetoothTheIconOnlyToastsAndCloses() {
        ScanningBluetoothListActivity scan = Robolectric.buildActivity(ScanningBluetoothListActivity.class, scanIntent()).setup().get();
        // Support is switched off after setup, so only the tap on the icon meets it.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        scan.findViewById(R.id.img_bluetooth).performClick();

        assertEquals("Bluetooth not supported on device", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void connectAcceptsTheMachineWhoseSerialIsStored() {
        // The serial is stored in lower case, so the test also expects the serial comparison to
        // ignore case.
        app.setKeyWithValueString(Constants.PREF_SerialCode, "sn1001");
        ScanningBluetoothListActivity scan = Run.scan(scanIntent());
        Run.tapFirstDevice(scan);

        // The first frame written on connecting is "<", then twelve digits, then ",1>". The dialog
        // then shows the serial the machine answered with.
        assertTrue(machine.frames().get(0).matches("<\\d{12},1>"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your device is paired with ", text(dialog, R.id.txt_paringInProgress));
        assertEquals("SN1001", text(dialog, R.id.txt_deviceID));
        assertTrue(AnnotationModule.isBLEConnected);
        assertEquals(ADDRESS, app.getMacAddress());
        assertEquals("SN1001", app.getDeviceID());

        dialog.findViewById(R.id.btn_ok).performClick();
        // OK on the dialog closes the scan screen with the success code the launcher waits for.
        assertEquals(AnnotationModule.CONNECTION_SUCCESS, shadowOf(scan).getResultCode());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aSecondTapBeforeTheLinkIsUpClosesTheFirstAttempt() {
        app.setKeyWithValueString(Constants.PREF_SerialCode, "SN1001");
        ScanningBluetoothListActivity scan = Run.scan(scanIntent());
        View item = ((RecyclerView) scan.findViewById(R.id.lv_device)).findViewHolderForAdapterPosition(0).itemView;
        item.performClick();
        // The clock moves two seconds between the taps, before the first link is up.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        item.performClick();
        Run.idle(5);

        // The first GATT client is closed and only one connect frame reached the machine, yet the
        // second attempt still connects.
        assertTrue(shadowOf(shadowOf(machine.device).getBluetoothGatts().get(0)).isClosed());
        assertEquals(1, machine.frames().size());
        assertTrue(AnnotationModule.isBLEConnected);
    }

    @Test
    public void anotherSerialIsRefusedAndDisconnected() {
        app.setKeyWithValueString(Constants.PREF_SerialCode, "SN9999");
        Run.tapFirstDevice(Run.scan(scanIntent()));

        assertEquals("No Right of This Device", text(ShadowDialog.getLatestDialog(), R.id.txt_paringInProgress));
        assertFalse(AnnotationModule.isBLEConnected);
        // A refused serial leaves no stored address behind.
        assertEquals("", app.getMacAddress());
        assertTrue(shadowOf(shadowOf(machine.device).getBluetoothGatts().get(0)).isClosed());
    }

    @Test
    public void openedToConnectStoresTheDeviceWithoutAsking() {
        // With this extra, the tap stores the address and name and returns success without writing
        // any frame.
        ScanningBluetoothListActivity scan = Run.scan(scanIntent().putExtra("REQ_CONNECT_BLE", AnnotationModule.REQ_CONNECT_BLE));
        Run.tapFirstDevice(scan);

        assertTrue(machine.frames().isEmpty());
        assertEquals(ADDRESS, app.getMacAddress());
        assertEquals("ThawingP1", app.getBLEName());
        assertEquals(AnnotationModule.CONNECTION_SUCCESS, shadowOf(scan).getResultCode());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aSilentMachineTimesOutAndIsDisconnected() {
        app.setKeyWithValueString(Constants.PREF_SerialCode, "SN1001");
        machine.setSilent(true);
        Run.tapFirstDevice(Run.scan(scanIntent()));

        assertEquals(1, machine.frames().size());
        assertEquals("Timeout", text(ShadowDialog.getLatestDialog(), R.id.tvPsUtilMsg));
        assertFalse(AnnotationModule.isBLEConnected);
    }

    @Test
    public void rePairingConnectsOnlyTheAddressHandedIn() {
        // The same intent is reused, so the second putExtra replaces the address handed in.
        Intent rePair = scanIntent().putExtra("requestCode", 10003);
        Run.tapFirstDevice(Run.scan(rePair.putExtra("BLE DEVICE ADDRESS", "66:55:44:33:22:11")));
        assertEquals("Invalid device", ShadowToast.getTextOfLatestToast());
        // A device other than the handed-in address is refused before any GATT connection is
        // opened.
        assertTrue(shadowOf(machine.device).getBluetoothGatts().isEmpty());

        Run.tapFirstDevice(Run.scan(rePair.putExtra("BLE DEVICE ADDRESS", ADDRESS)));
        assertEquals(1, shadowOf(machine.device).getBluetoothGatts().size());
    }

    @Test
    public void namingWritesTheNameFrameToTheMachine() {
        app.setKeyWithValueString(Constants.PREF_SerialCode, "SN1001");
        Run.tapFirstDevice(Run.scan(scanIntent()));

        app.myBLEReceiver.sendNameSettingDataToBle("Barn 2");
        // Index 1 is used because frames.get(0) is the connect frame. The name frame quotes the
        // address and the name and ends with CR LF.
        assertEquals("@\"" + ADDRESS + "\",\"Barn 2\",setting\r\n", machine.frames().get(1));

        app.myBLEReceiver.sendNameSettingDataToBleWithInput(
                Robolectric.buildActivity(ThawEasyMainActivity.class).setup().get());
        Dialog input = ShadowDialog.getLatestDialog();
        // The input dialog is prefilled with the stored BLE name before the user replaces it.
        assertEquals("ThawingP1", text(input, R.id.edtInput));
        ((TextView) input.findViewById(R.id.edtInput)).setText("Barn 3");
        input.findViewById(R.id.btnSubmit).performClick();
        assertEquals("@\"" + ADDRESS + "\",\"Barn 3\",setting\r\n", machine.frames().get(2));
    }
}
