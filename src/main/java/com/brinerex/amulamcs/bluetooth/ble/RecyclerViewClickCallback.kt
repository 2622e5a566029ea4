package com.brinerex.amulamcs.bluetooth.ble

import android.bluetooth.BluetoothDevice

/**
 * Clicks on a row of the scanned device list.
 */
interface RecyclerViewClickCallback {
    fun onItemClickDeviceList(bluetoothDevice: BluetoothDevice?, position: Int)

    fun onPairButtonClick(bluetoothDevice: BluetoothDevice?, btnText: String?)
}
