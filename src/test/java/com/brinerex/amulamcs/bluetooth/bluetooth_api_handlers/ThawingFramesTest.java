/*
 * Checks the Bluetooth handler's text frames: higher-version requests carry a CRC-16/XMODEM suffix
 * inside angle brackets, write acknowledgements are accepted only when their CRC matches,
 * date-time has its own write code, and thawing replies are split into request code, ACK and
 * device serial.
 */
package com.brinerex.amulamcs.bluetooth.bluetooth_api_handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinerex.amulamcs.bluetooth.ble_common_setting.CRCUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric only because a malformed reply is logged through android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class ThawingFramesTest {

    private final BluetoothApiHandler handler = BluetoothApiHandler.Companion.getInstance();

    private static String crc(String text) {
        return CRCUtils.INSTANCE.getCRC16Xmodem(text);
    }

    @Test
    public void higherVersionFramesCarryTheirCrcAndRepliesAreCheckedAgainstIt() {
        // Pins the helper to the standard CRC-16/XMODEM check value for 123456789, so the frame
        // assertions below rest on a known algorithm.
        assertEquals("31C3", crc("123456789"));
        // The CRC covers the frame body without the brackets and follows it after one more comma.
        assertEquals("<8,0,AlexMorgan," + crc("8,0,AlexMorgan") + ">",
                handler.reqReadMachineIdHigherVersionFatomatic());

        String ack = "8,1,1," + crc("8,1,1");
        assertTrue(handler.checkWriteResponce(8, ack, "<" + ack + ">"));
        // Picks a CRC that is certain to differ from the real one (FFFF if the real one were 0000,
        // else 0000), so only the mismatch can make the check fail.
        String wrong = crc("8,1,1").equals("0000") ? "FFFF" : "0000";
        assertFalse(handler.checkWriteResponce(8, "8,1,1," + wrong, "<8,1,1," + wrong + ">"));
    }

    @Test
    public void dateTimeIsWrittenUnderItsOwnCode() {
        assertEquals("<11,1,171226120000>", handler.reqWriteDateTime("171226120000"));
    }

    @Test
    public void thawingRepliesGiveCodeAckAndSerial() {
        assertEquals(PSAnalyzerBluetoothApiHandler.THAWING_START_HEAT_REQ, handler.getRequestCodeForThawing("171226100000,4,2"));
        assertEquals(PSAnalyzerBluetoothApiHandler.THAWING_PARAMETER_ERROR, handler.getACKForThawing("171226100000,4,2"));
        // With one field there is no request code, and with two there is no ACK; both cases are
        // expected to give -1.
        assertEquals(-1, handler.getRequestCodeForThawing("171226100000"));
        assertEquals(-1, handler.getACKForThawing("171226100000,4"));
        assertEquals("SER123", PSAnalyzerBluetoothApiHandler.Companion.getDeviceData("dt,1,1,(SER123,FW2)"));
    }
}
