/*
 * Manages up to four Bluetooth LE GATT connections for a bound Android service. Each connection
 * lives in one slot index, shared by a GATT array and a callback array. The service instance only
 * supplies the adapter through initialize and closes every slot on unbind. All connection state
 * and operations sit in the companion object, so they are static and shared by every caller.
 * connect must fill a slot and set mContext before reconnect, disconnect, discoverServices or
 * writeCharacteristicGattDb can act on that slot. Results of connect and discovery requests arrive
 * asynchronously through each slot's MyBLECallback.
 */
package com.brinerex.amulamcs.bluetooth.ble

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder

import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.bluetooth.log.Logger

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Bound service whose own instance holds only the binder and manager, while the connection slots
 * it closes on unbind are static.
 */
@SuppressWarnings("MissingPermission")
class BluetoothLePairService : Service() {
    /**
     * The same binder is returned for every bind, so every in-process client reaches this one
     * service instance through LocalBinder.
     */
    private val mBinder: IBinder = LocalBinder()
    /**
     * Cached after the first successful initialize, so later calls only re-read the adapter.
     */
    private var mBluetoothManager: BluetoothManager? = null

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    /**
     * Closing every slot here releases all GATT clients when a client unbinds, including slots
     * opened by other callers, since the arrays are static.
     */
    override fun onUnbind(intent: Intent): Boolean {
        closeAll()
        return super.onUnbind(intent)
    }

    /**
     * Stores the adapter in the companion field that the static methods check, so a false result
     * leaves connect, disconnect, discoverServices and writes as silent no-ops.
     */
    fun initialize(): Boolean {
        if (mBluetoothManager == null) {
            mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            if (mBluetoothManager == null) {
                return false
            }
        }
        mBluetoothAdapter = mBluetoothManager!!.adapter
        return mBluetoothAdapter != null
    }

    /**
     * Runs initialize before any client can bind; a failure is only logged and the service stays
     * alive.
     */
    override fun onCreate() {
        if (!initialize()) {
            log("Service not initialized")
        }
    }

    /**
     * Lets an in-process client that binds obtain the running service instance directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BluetoothLePairService {
            return this@BluetoothLePairService
        }
    }

    /**
     * Everything below is static, so the slots and the adapter outlive any single service instance
     * and are shared across clients.
     */
    companion object {
        /*
     * Constant Indicating Action Intent
     */
        const val ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTING = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTING"
        const val ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED =
            "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
        const val ACTION_GATT_SERVICE_DISCOVERY_UNSUCCESSFUL =
            "com.example.bluetooth.le.ACTION_GATT_SERVICE_DISCOVERY_UNSUCCESSFUL"
        const val ACTION_GATT_CHARACTERISTIC_ERROR =
            "com.example.bluetooth.le.ACTION_GATT_CHARACTERISTIC_ERROR"
        const val ACTION_PAIRING_CANCEL = "android.bluetooth.device.action.PAIRING_CANCEL"
        const val ACTION_WRITE_SUCCESS = "android.bluetooth.device.action.ACTION_WRITE_SUCCESS"
        const val ACTION_MTU_EXCHANGE = "android.bluetooth.device.action.mtuExchange"

        /*
     * Constant Indicating State of the device
     */
        const val STATE_DISCONNECTED = 0
        /**
         * getConnectionState returns STATE_DISCONNECTED for an empty callback slot without asking
         * the platform; other values come from the slot's callback.
         */
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
        const val STATE_DISCONNECTING = 4

        /*
     * Log Identifier String
     */
        private const val TAG = "@BLE-Service"

        /*
     * Variable Declarations
     */
        private var mBluetoothAdapter: BluetoothAdapter? = null
        /**
         * Set by connect and dereferenced with !! in the log calls of reconnect, disconnect,
         * discoverServices and writes, which reach that code only after a slot has been filled.
         */
        var mContext: Context? = null

        /**
         * Valid connection positions are 0 to 3; any other index throws
         * ArrayIndexOutOfBoundsException from the array access.
         */
        private const val MAX_CONNECTIONS =
            4 //maximum connections allowed in a connection array
        /**
         * Parallel to myBLECallbacksArray: index i in both is one connection. close nulls only the
         * GATT, so the callback and its stored address stay for reconnect.
         */
        private val mBluetoothGatts =
            arrayOfNulls<BluetoothGatt>(MAX_CONNECTIONS) // connection array of bluetooth gatt
        private val myBLECallbacksArray =
            arrayOfNulls<MyBLECallback>(MAX_CONNECTIONS) // connection array of gatt callback

        /**
         * Registers the receiver for updates matching the given filter
         */
        fun registerBroadcastReceiver(
            context: Context?,
            broadcastReceiver: BroadcastReceiver?,
            intentFilter: IntentFilter?
        ) {
            // From API 33 the receiver must be registered with an export flag. Here it is
            // registered as not exported, so only the app's own and the system's broadcasts arrive.
            if (Build.VERSION.SDK_INT >= 33) {
                context?.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context?.registerReceiver(broadcastReceiver, intentFilter)
            }
        }

        /**
         * Unregisters the receiver from updates
         */
        fun unregisterBroadcastReceiver(
            context: Context,
            broadcastReceiver: BroadcastReceiver?
        ) {
            // Android throws IllegalArgumentException if this receiver was never registered on the
            // context.
            context.unregisterReceiver(broadcastReceiver)
        }

        /**
         * Resets PREF_MTU_NEGOTIATED to 0 even when the adapter or device is null. For example,
         * connect(ctx, dev, 2) closes slot 2, stores a new callback and starts a direct connection
         * (autoConnect false) whose outcome arrives through that callback.
         */
        fun connect(context: Context?, device: BluetoothDevice?, connectionPosition: Int) {
            mContext = context
            BLEUtils.setIntSharedPreference(mContext!!, "PREF_MTU_NEGOTIATED", 0)
            if (mBluetoothAdapter != null && device != null) {
                // A fresh callback per connect replaces any earlier slot state. The previous GATT
                // at this slot is closed first.
                close(connectionPosition)
                myBLECallbacksArray[connectionPosition] = null
                myBLECallbacksArray[connectionPosition] = MyBLECallback(device)
                mBluetoothGatts[connectionPosition] = device.connectGatt(
                    context,
                    false,
                    myBLECallbacksArray[connectionPosition]
                )
                // Logged when the request is issued, not when the link is up, because connectGatt
                // returns before the connection completes.
                log(
                    mContext!!.resources.getString(R.string.dl_commaseparator) + "[" + device.name + "|" + device.address + "] " + mContext!!.resources.getString(
                        R.string.dl_connection_request
                    )
                )
            }
        }

        /**
         * reconnect device after connection lost
         */
        fun reconnect(connectionPosition: Int) {
            log("<--Reconnecting device-->")
            val device: BluetoothDevice? = getRemoteDevice(connectionPosition)
            if (device == null) {
                return
            }
            // The old client is closed first because each connectGatt call creates a new client;
            // keeping the old one open would hold its resources.
            if (mBluetoothGatts[connectionPosition] != null) {
                mBluetoothGatts[connectionPosition]!!.close()
            }
            mBluetoothGatts[connectionPosition] = null
            mBluetoothGatts[connectionPosition] = device.connectGatt(
                mContext,
                false,
                myBLECallbacksArray[connectionPosition]
            )
            log(
                mContext!!.resources.getString(R.string.dl_commaseparator) + "["
                        + myBLECallbacksArray[connectionPosition]?.mBluetoothDeviceName
                        + "|" + myBLECallbacksArray[connectionPosition]
                    ?.mBluetoothDeviceAddress + "] " + mContext!!
                    .resources.getString(R.string.dl_connection_request)
            )
        }

        /**
         * Rebuilds the device from the address kept in the slot's callback; returns null when the
         * adapter is missing.
         */
        private fun getRemoteDevice(connectionPosition: Int): BluetoothDevice? {
            var mBluetoothDevice: BluetoothDevice? = null
            if (mBluetoothAdapter != null) {
                mBluetoothDevice = mBluetoothAdapter!!.getRemoteDevice(
                    myBLECallbacksArray[connectionPosition]?.mBluetoothDeviceAddress
                )
            }
            return mBluetoothDevice
        }

        /**
         * Looks up a device by MAC string; null when initialize never found an adapter.
         */
        fun getRemoteDevice(macAddress: String): BluetoothDevice? {
            return mBluetoothAdapter?.getRemoteDevice(macAddress)
        }

        /**
         * Calls a public method named refresh on the runtime class of the GATT object by
         * reflection. A missing method, failed invoke or non-Boolean result is caught, logged and
         * reported as false.
         */
        private fun refreshDeviceCache(bluetoothGatt: BluetoothGatt?): Boolean {
            try {
                val bluetoothGattMethod: Method? =
                    bluetoothGatt?.javaClass?.getMethod("refresh") //function name is BluetoothGatt.refresh()
                if (bluetoothGattMethod != null) {
                    val success: Boolean =
                        (bluetoothGattMethod.invoke(bluetoothGatt) as Boolean)
                    if (success) {
                        return true
                    }
                }
            } catch (excep: Exception) {
                log("An exception occurred while refreshing device")
            }
            return false
        }

        /**
         * No-op for an empty slot. The cache refresh runs before disconnect while the client is
         * still open, and close then releases the client and empties the slot.
         */
        fun disconnect(connectionPosition: Int) {
            log("disconnect called")
            if (mBluetoothAdapter == null || mBluetoothGatts[connectionPosition] == null) {
                return
            }
            if (BLEUtils.getBooleanSharedPreference(mContext!!, "PREF_CLEAR_CACHE_ON_DISCONNECT")) {
                refreshDeviceCache(mBluetoothGatts[connectionPosition])
            }
            mBluetoothGatts[connectionPosition]!!.disconnect()
            log(
                mContext!!.resources.getString(R.string.dl_commaseparator) + "[" + myBLECallbacksArray[connectionPosition]?.mBluetoothDeviceName
                        + "|" + myBLECallbacksArray[connectionPosition]?.mBluetoothDeviceAddress + "] " + mContext!!.resources.getString(
                    R.string.dl_disconnection_request
                )
            )
            close(connectionPosition)
        }

        /**
         * Turns off the whole adapter, which affects every slot at once.
         */
        fun disableBlutooth() {
            log("disconnect called")
            if (mBluetoothAdapter == null) {
                log("Adapter Null")
                return
            }
            mBluetoothAdapter!!.disable()
        }

        /**
         * Returns the device remembered by the slot's callback even after its GATT was closed; the
         * catch turns an out-of-range index into null.
         */
        fun getConnectedDevice(connectionPosition: Int): BluetoothDevice? {
            var device: BluetoothDevice? = null
            try {
                device = myBLECallbacksArray[connectionPosition]?.mBluetoothDevice
            } catch (e: Exception) {
            }
            return device
        }

        /**
         * Visits all four slots; empty ones return early inside disconnect.
         */
        fun disconnectAll() {
            for (i in mBluetoothGatts.indices) {
                disconnect(i)
            }
        }

        /**
         * This function is used to discover the gatt service
         */
        fun discoverServices(connectionPosition: Int): Boolean {
            var discoverStatus = false
            if (mBluetoothAdapter == null || mBluetoothGatts[connectionPosition] == null) {
                discoverStatus = false
            } else {
                discoverStatus = mBluetoothGatts[connectionPosition]!!.discoverServices()
                log(
                    mContext!!.resources.getString(R.string.dl_commaseparator) + "[" + myBLECallbacksArray[connectionPosition]?.mBluetoothDeviceName
                            + "|" + myBLECallbacksArray[connectionPosition]?.mBluetoothDeviceAddress + "] " + mContext!!.resources.getString(
                        R.string.dl_service_discovery_request
                    )
                )
            }
            return discoverStatus
        }

        /**
         * Writes to the Tx characteristic held by the slot's callback. The value is set on the
         * characteristic first, then the write is queued, and the Boolean result of
         * writeCharacteristic is not checked.
         */
        fun writeCharacteristicGattDb(connectionPosition: Int, byteArray: ByteArray?) {
            val characteristic = myBLECallbacksArray[connectionPosition]?.mGattCharacteristicsTx
            // Both UUIDs are resolved to display names only for the log line, falling back to the
            // UUID string.
            val serviceUUID = GattAttributes.lookupUUID(
                characteristic?.service?.uuid, characteristic?.service?.uuid.toString()
            )
            val charUUID = GattAttributes.lookupUUID(
                characteristic?.uuid, characteristic?.uuid.toString()
            )
            val strData = BLEUtils.byteArrayToHex(byteArray)
            if (mBluetoothAdapter == null || mBluetoothGatts[connectionPosition] == null) {
                return
            } else {
                characteristic?.value = byteArray
                mBluetoothGatts[connectionPosition]!!.writeCharacteristic(characteristic)
                log(
                    mContext!!.resources.getString(R.string.dl_commaseparator) + "[" + serviceUUID + "|" + charUUID + "] " +
                            mContext!!.resources.getString(R.string.dl_characteristic_write_request) +
                            mContext!!.resources.getString(R.string.dl_commaseparator) + "[ " + strData + " ]"
                )
            }
        }

        /**
         * An empty slot maps to STATE_DISCONNECTED; a filled slot reports whatever its callback
         * tracks, even after close.
         */
        fun getConnectionState(connectionPosition: Int): Int? {
            return if (myBLECallbacksArray[connectionPosition] != null) {
                myBLECallbacksArray[connectionPosition]?.getmConnectionState()
            } else STATE_DISCONNECTED
        }

        /**
         * Starts bonding through a reflective call to createBond; any exception, including a
         * non-Boolean result, yields false.
         */
        fun pairDevice(device: BluetoothDevice): Boolean {
            try {
                val returnValue = invokeBluetoothDeviceMethod(device, "createBond") as Boolean
                log("Pair status: $returnValue")
                return returnValue
            } catch (e: Exception) {
                log("Pair: exception: " + e.message)
            }
            return false
        }

        /**
         * Same reflective path as pairDevice, calling removeBond.
         */
        fun unpairDevice(device: BluetoothDevice): Boolean {
            try {
                val returnValue = invokeBluetoothDeviceMethod(device, "removeBond") as Boolean
                log("Un-Pair status: $returnValue")
                return returnValue
            } catch (e: Exception) {
                log("Un-Pair: exception: " + e.message)
            }
            return false
        }

        @Throws(
            NoSuchMethodException::class,
            IllegalAccessException::class,
            InvocationTargetException::class
        )
        /**
         * getMethod is given only the name with no parameter types, so only zero-argument public
         * methods are found, and params must be empty for invoke to match.
         */
        private fun invokeBluetoothDeviceMethod(
            dev: BluetoothDevice,
            methodName: String,
            vararg params: Any
        ): Any {
            val method =
                dev.javaClass.getMethod(methodName)
            method.isAccessible = true
            return method.invoke(dev, *params)
        }

        /**
         * @param connectionPosition Position in connection array
         * Closes the connection at the given position if it exists
         */
        private fun close(connectionPosition: Int) {
            // Nulling the slot after close makes disconnect, discoverServices and writes treat it
            // as empty.
            if (mBluetoothGatts[connectionPosition] != null) {
                mBluetoothGatts[connectionPosition]!!.close()
                mBluetoothGatts[connectionPosition] = null
            }
        }

        /**
         * Closes all connections that exist
         */
        private fun closeAll() {
            // Runs from onUnbind; empty slots are skipped inside close.
            for (i in mBluetoothGatts.indices) {
                close(i)
            }
        }

        /**
         * Every message in this file goes through Logger under the single TAG.
         */
        private fun log(message: String) {
            Logger.log(TAG, message)
        }
    }
}
