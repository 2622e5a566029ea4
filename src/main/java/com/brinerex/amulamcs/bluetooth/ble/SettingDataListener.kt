package com.brinerex.amulamcs.bluetooth.ble

import com.brinerex.amulamcs.bluetooth.listener.onCommonListener
import com.brinerex.amulamcs.bluetooth.log.Logger

/**
 * Answer of the name dialog opened after pairing with a key: writes the entered name together
 * with the serial settings and the pair key to the machine, e.g.
 * @"00:11:22:33:44:55","Milk1",38400,N,8,1,123456,setting followed by CRLF.
 */
class SettingDataListener(
    private val macAddress: String?,
    private val baudRate: Int,
    private val parity: String?,
    private val dataBits: Int,
    private val stopBits: Int,
    private val pairKey: String?,
    private val receiver: MyBLEReceiver
) : onCommonListener {

    override fun onComplete(result: Any?, requestCode: Int) {
        try {
            // A result that is not a String is logged and nothing is sent.
            val deviceName = result as String
            val request = StringBuilder().apply {
                append("@\"").append(macAddress).append("\"").append(",")
                    .append("\"").append(deviceName).append("\"").append(",")
                    .append(baudRate).append(",").append(parity).append(",")
                    .append(dataBits).append(",").append(stopBits).append(",")
                    .append(pairKey).append(",").append("setting").append("\r\n")
            }
            Logger.log("@BLE-SettingDataListener", "Pair Request$request")
            receiver.sendDataToBLE(request.toString().toByteArray())
        } catch (e: Exception) {
            Logger.log(e.toString())
        }
    }

    // A cancelled or failed dialog sends nothing.
    override fun onFailed(result: Any?, requestCode: Int) {
    }
}
