package com.brinerex.amulamcs.bluetooth.ble

import android.content.Context

/**
 * Receives MyBLEReceiver's connection states (status codes as in BLEConstants, with a message)
 * and the data the device notifies.
 */
interface MyBLERecieverListener {
    fun onGetContext(): Context?

    fun onConnecting(status: Int, msg: String?)

    fun onConnectionCompleted(status: Int, msg: String?)

    /**
     * isBluetoothPairing is true when the adapter itself was switched off. Boolean? so that Java
     * implementations override it with java.lang.Boolean.
     */
    fun onConnectionError(status: Int, msg: String?, isBluetoothPairing: Boolean? = false)

    fun onData(data: ByteArray?)
}
