package com.brinerex.amulamcs.bluetooth.ble_common_setting

import java.util.Locale

/**
 * Checksums for the machine's frames.
 */
object CRCUtils {

    /**
     * CRC-16/XMODEM (polynomial 0x1021, initial value 0, no reflection) of the text's bytes as
     * four upper-case hex digits; "123456789" gives "31C3".
     */
    fun getCRC16Xmodem(text: String): String {
        var crc = 0
        for (b in text.toByteArray()) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            for (i in 0 until 8) {
                crc = if ((crc and 0x8000) != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            crc = crc and 0xFFFF
        }
        return String.format(Locale.ROOT, "%04X", crc)
    }
}
