/*
 * Runs the BLE connection lifecycle for one device slot by calling static methods on
 * BluetoothLePairService and turning the broadcasts it and the system send into callbacks on a
 * MyBLERecieverListener. The expected order is registerCallBack, then connectDevice; the connect
 * receiver reacts to ACTION_GATT_CONNECTED by calling discoverServices, and the discovery receiver
 * reports the result. Timeouts are posted on a main-looper Handler, and stopHandler cancels only
 * the most recently posted runnable. When a write succeeds and a pair key was given, a name dialog
 * opens and its result is sent to the device as a setting string.
 */
package com.brinerex.amulamcs.bluetooth.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.InputType

import com.brinerex.amulamcs.app.Application
import com.brinerex.amulamcs.bluetooth.listener.onCommonListener
import com.brinerex.amulamcs.bluetooth.log.Logger
import com.brinerex.amulamcs.model.MyBlutoothDevice
import com.brinerex.amulamcs.utils.PSDialogUtils

class MyBLEReceiver {

    /**
     * Created lazily by startHandler on the main looper, so every delayed step and timeout runs on
     * the main thread.
     */
    private var mHandler: Handler? = null
    /**
     * Only the latest runnable passed to startHandler is kept here, so stopHandler can cancel just
     * that one; earlier posts still run.
     */
    private var mRunable: Runnable? = null
    /**
     * Slot index passed to every BluetoothLePairService call; nothing in this class changes it, so
     * all calls target slot 0.
     */
    private var position = 0
    /**
     * Set by connectDevice; the setting senders read its address and name and do nothing while it
     * is null.
     */
    private var mBluetoothDevice: BluetoothDevice? = null

    /**
     * Kept from connectDevice so the write-success branch can hand it to sendSettingDataToBle.
     */
    private var pairKey: String? = null
    private val blutoothTest = MyBlutoothDevice().apply {
        name = "MyBlutoothDevice"
        address = "MyBlutoothDevice"
    }
    /**
     * True only when connectDevice received a non-empty key; for null or "" the write-success
     * branch reports completion instead of opening the dialog.
     */
    private var isPairingRequired = false


    companion object {
        const val MAX_RETRIES = 3
        /**
         * Lives in the companion object, so every instance shares it; each received data packet
         * resets it to zero.
         */
        var retryCount = 0

        /**
         * Delays in milliseconds; callers convert them with toLong() for Handler.postDelayed.
         */
        const val TIME_DELAY_500 = 500
        const val TIME_DELAY_1000 = 1000
        const val TIME_DELAY_2000 = 2000
        const val TIME_DELAY_3000 = 3000
        const val TIME_DELAY_5000 = 5000
        const val TIME_DELAY_10000 = 10000
        const val TIME_DELAY_15000 = 15000
        const val TIME_DELAY_20000 = 20000
        const val TIME_DELAY_30000 = 30000


        fun log(msg: String) {
            Logger.log("@BLE-RecieverListener", msg)

        }
    }

    /**
     * Stores the listener first, so receivers that fire right after registration already see it.
     * All three registrations share one try, so an exception skips the ones after it.
     */
    fun registerCallBack(mContext: Context?, listener: MyBLERecieverListener?) {
        try {
            //in seq
            //1
            this.listener = listener
            log("PSF: connect: registering mGattConnectReceiver")
            BluetoothLePairService.registerBroadcastReceiver(
                mContext, mGattConnectReceiver, BLEUtils.makeGattConnectIntentFilter()
            )
            //2
            log("SDF: discover: registering mServiceDiscoveryStatusReceiver")
            BluetoothLePairService.registerBroadcastReceiver(
                mContext,
                mServiceDiscoveryStatusReceiver,
                BLEUtils.makeGattServiceDiscoveryIntentFilter()
            )
            //3
            log("PCF: pair: registering mGattUpdateReceiver")
            BluetoothLePairService.registerBroadcastReceiver(
                mContext, mGattUpdateReceiver, BLEUtils.makeGattUpdateIntentFilter()
            )


        } catch (e: Exception) {
            Logger.log(e.printStackTrace().toString())
        }

    }

    /**
     * stopHandler runs first so a pending timeout cannot reach the listener after teardown; if one
     * unregisterReceiver throws, the receivers after it stay registered.
     */
    fun unregisterCallBack(mContext: Context) {
        try {
            stopHandler()
            mContext.unregisterReceiver(mGattConnectReceiver)
            mContext.unregisterReceiver(mServiceDiscoveryStatusReceiver)
            mContext.unregisterReceiver(mGattUpdateReceiver)
        } catch (e: Exception) {
            Logger.log(e.toString())
        }
    }


    fun startBluetoothService(mContext: Context) {
        mContext.startService(Intent(mContext, BluetoothLePairService::class.java))
    }

    fun stopBluetoothService(mContext: Context) {
        mContext.stopService(Intent(mContext, BluetoothLePairService::class.java))
    }

    fun unBindBluetoothService(mContext: Context) {
        // Unbinds the connection object held by the Application singleton.
        mContext.unbindService(Application.getInstance().serviceConnection)
    }

    /**
     * A null or empty pairKey turns pairing off. If the slot is not disconnected, the connect
     * receiver is unregistered before disconnecting, so that disconnect is not reported as an
     * error; 500 ms later it is registered again, the connection starts, and a 10 s timeout is
     * posted. That unregister call requires registerCallBack to have run, or Android throws. When
     * the slot is already disconnected, the device connects at once and no timeout is posted.
     */
    @JvmOverloads
    fun connectDevice(
        mContext: Context, bluetoothDevice: BluetoothDevice?, pairKey: String? = null

    ) {
        this.pairKey = pairKey
        isPairingRequired = !pairKey.isNullOrEmpty()

        if (BluetoothLePairService.getConnectionState(position) != BluetoothProfile.STATE_DISCONNECTED) {
            mContext.unregisterReceiver(mGattConnectReceiver)
            BluetoothLePairService.disconnect(position)
            stopHandler()
            // This runnable later posts the timeout itself, which then becomes mRunable;
            // discoverServices calls stopHandler after connecting and so cancels that timeout.
            startHandler({
                listener?.onConnecting(
                    BLEConstants.STATE_CONNECTING, "Connecting a device..."
                )
                this.mBluetoothDevice = bluetoothDevice
                BluetoothLePairService.registerBroadcastReceiver(
                    mContext, mGattConnectReceiver, BLEUtils.makeGattConnectIntentFilter()
                )
                BluetoothLePairService.connect(
                    mContext,
                    bluetoothDevice,
                    position
                )

                //check timeout
                startHandler({
                    listener?.onConnectionError(
                        0, "Connection timeout."
                    )
                }, TIME_DELAY_10000.toLong())
            }, TIME_DELAY_500.toLong())

        } else {
            listener?.onConnecting(
                BLEConstants.STATE_CONNECTING,
                "Connecting a device..."
            )
            this@MyBLEReceiver.mBluetoothDevice = bluetoothDevice
            BluetoothLePairService.connect(
                mContext,
                bluetoothDevice,
                position
            )
        }
    }

    /**
     * Handlers stop first, then receivers are removed, then the slot is disconnected and the
     * service unbound. A single try means a failure in an early step skips the later ones.
     */
    fun closeConnection(mContext: Context) {
        try {
            stopHandler()
            unregisterCallBack(mContext)
            BluetoothLePairService.disconnect(position)
            unBindBluetoothService(mContext)
        } catch (e: Exception) {
            Logger.log(e.toString())
        }
    }

    fun disconntectBLEGatt() {
        BluetoothLePairService.disconnect(position)
    }

    /**
     * Waits 500 ms, then starts discovery only if the slot is connected; otherwise nothing is
     * reported and no timeout is posted.
     */
    fun discoverServices() {
        stopHandler()
        startHandler({
            if (BluetoothLePairService.getConnectionState(position) == BluetoothProfile.STATE_CONNECTED) {
                BluetoothLePairService.discoverServices(position)
                listener?.onConnecting(BLEConstants.STATE_SERVICE_DISCOVERING, "Discover a service...")

                //check timeout
                stopHandler()
                // mServiceDiscoveryStatusReceiver cancels this timeout when discovery succeeds or
                // fails.
                startHandler({
                    listener?.onConnectionError(
                        BLEConstants.STATE_BLE_ERROR, "Service discover timeout"
                    )
                }, TIME_DELAY_10000.toLong())
            }
        }, TIME_DELAY_500.toLong())
    }

    /**
     * Only NullPointerException is caught; other failures from the service reach the caller.
     */
    fun sendDataToBLE(value: ByteArray) {
        try {
            log("Request :" + String(value))
            BluetoothLePairService.writeCharacteristicGattDb(position, value)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds @"<mac>","<name>",setting followed by CRLF. For the address AA:BB:CC:DD:EE:FF and the
     * name Pump, that gives @"AA:BB:CC:DD:EE:FF","Pump",setting\r\n; a null name is appended as
     * the text null.
     */
    fun sendNameSettingDataToBle(
        name: String?
    ) {
        if (mBluetoothDevice != null) {
            log("sendNameSettingDataToBle")

            val macAdress = mBluetoothDevice!!.address
            val deviceName = name
            val settingType = "setting"

            val request =
                StringBuilder().apply {
                    append("@\"").append(macAdress).append("\"").append(",").append("\"")
                        .append(deviceName).append("\"").append(",").append(settingType)
                        .append("\r\n")
                }
            log("Pair Request$request")
            sendDataToBLE(request.toString().toByteArray())
        }
    }

    /**
     * Same request format as sendNameSettingDataToBle, but the name comes from an input dialog
     * prefilled with the device's current name.
     */
    fun sendNameSettingDataToBleWithInput(
        mContext: Context?
    ) {
        if (mBluetoothDevice != null) {
            log("sendSettingDataToBle")

            val macAdress = mBluetoothDevice!!.address
            val deviceName = mBluetoothDevice!!.name
            PSDialogUtils.getInstance()
                ?.showInputDialog(mContext,
                    "Set Device Name",
                    "Enter device name",
                    "$deviceName",
                    20,
                    InputType.TYPE_CLASS_TEXT,
                    true,
                    object : onCommonListener {
                    override fun onComplete(result: Any?, requestCode: Int) {
                         try {
                             // A non-String result throws ClassCastException here; the catch below
                             // logs it and nothing is sent.
                             val deviceNameCustom = result as String
                             val settingType = "setting"

                             val request =
                                 StringBuilder().apply {
                                     append("@\"").append(macAdress).append("\"").append(",")
                                         .append("\"").append(deviceNameCustom).append("\"")
                                         .append(",").append(settingType).append("\r\n")
                                 }
                             log("Pair Request$request")
                             sendDataToBLE(request.toString().toByteArray())

                         } catch (e: Exception) {
                             Logger.log(e.toString())
                         }
                    }

                    // Declining the dialog sends nothing and reports nothing to the listener.
                    override fun onFailed(result: Any?, requestCode: Int) {
                    }

                })
        }
    }

    /**
     * Reached only from the write-success branch when isPairingRequired is true. The dialog result
     * goes to a SettingDataListener built from the address, fixed arguments, the pair key and this
     * receiver.
     */
    private fun sendSettingDataToBle(
        mContext: Context?, pairKey: String?
    ) {
        if (mBluetoothDevice != null) {
            log("sendSettingDataToBle")

            val macAdress = mBluetoothDevice!!.address
            val deviceName = mBluetoothDevice!!.name
            PSDialogUtils.getInstance()
                ?.showInputDialog(mContext,
                    "Set Device Name",
                    "Enter device name",
                    "$deviceName",
                    20,
                    InputType.TYPE_CLASS_TEXT,
                    true,
                    SettingDataListener(
                        macAdress, 38400, "N", 8, 1, pairKey, this@MyBLEReceiver
                    )
                )
        }
    }

    /**
     * Most receivers call it with ?. and skip silently when it is null, but the data branch uses
     * !! and throws.
     */
    var listener: MyBLERecieverListener? = null

    /**
     * Registered in registerCallBack and again inside connectDevice. Discovery starts only when a
     * listener is set, so with no listener a connection never moves on to discovery.
     */
    private val mGattConnectReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            log("mGattConnectReceiver : action - $action")
            when {
                "com.example.bluetooth.le.ACTION_GATT_CONNECTED" == action -> {
                    listener?.let {
                        it.onConnecting(BLEConstants.STATE_CONNECTED, "Device connected.")
                        discoverServices()
                    }
                }

                "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED" == action -> {
                    listener?.onConnectionError(
                        BLEConstants.STATE_DISCONNECTED, "Device disconnected."
                    )
                }

                "android.location.PROVIDERS_CHANGED" == action -> {
                }

                else -> {

                }
            }
        }
    }

    /**
     * Both discovery outcomes call stopHandler to cancel the 10 s timeout posted by
     * discoverServices.
     */
    private val mServiceDiscoveryStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            log("mServiceDiscoveryStatusReceiver : action - $action")
            when {
                "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED" == action -> {
                    stopHandler()
                    listener?.onConnecting(BLEConstants.STATE_SERVICE_DISCOVERD, "Service discoverd.")
                }

                "com.example.bluetooth.le.ACTION_GATT_SERVICE_DISCOVERY_UNSUCCESSFUL" == action -> {
                    stopHandler()
                    listener?.onConnectionError(
                        BLEConstants.STATE_SERVICE_UNDISCOVER, "Unable to discover service."
                    )
                }

                "android.bluetooth.device.action.mtuExchange" === action -> {
                    listener?.onConnecting(
                        1001, "MTU Changed."
                    )
                }
            }

        }
    }

    /**
     * Handles incoming data, characteristic errors, bonding, pairing, adapter state and
     * write-success broadcasts. The data and error branches require the intent to carry extras,
     * because of extras!!.
     */
    private val mGattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val extras = intent.extras
            log("mGattUpdateReceiver : action - $action")
            when {
                "com.example.bluetooth.le.ACTION_DATA_AVAILABLE" == action -> {
                    if (extras!!.containsKey("com.cypress.cysmart.backgroundservices.EXTRA_BYTE_VALUE")) {
                        val value =
                            intent.getByteArrayExtra("com.cypress.cysmart.backgroundservices.EXTRA_BYTE_VALUE")
                        // The log decodes the bytes to readable text, but the listener receives
                        // the raw bytes unchanged.
                        log(
                            "Recieved Data :${
                                BLEUtils.convertHexToAscci(
                                    BLEUtils.byteToString(
                                        value!!
                                    )
                                )
                            }"
                        )
                        retryCount = 0
                        listener!!.onData(value)
                    }
                }

                "com.example.bluetooth.le.ACTION_GATT_CHARACTERISTIC_ERROR" == action -> {
                    if (extras!!.containsKey("com.cypress.cysmart.backgroundservices.EXTRA_CHARACTERISTIC_ERROR_MESSAGE")) {
                        val errorMessage =
                            extras.getString("com.cypress.cysmart.backgroundservices.EXTRA_CHARACTERISTIC_ERROR_MESSAGE")
                        listener?.onConnectionError(
                            BLEConstants.STATE_BLE_ERROR, errorMessage
                        )
                    }
                }

                BluetoothDevice.ACTION_BOND_STATE_CHANGED == action -> {
                    // The Int.MIN_VALUE default matches none of the three bond states, so an
                    // intent without the extra is ignored.
                    when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)) {
                        BluetoothDevice.BOND_NONE -> {
                            log("BOND_NONE")
                            listener?.onConnectionError(
                                BLEConstants.STATE_PAIRING_ERROR, "Unable pair device."
                            )
                        }

                        BluetoothDevice.BOND_BONDING -> {
                            log("BOND_BONDING")
                            listener?.onConnecting(BLEConstants.STATE_PAIRING, "Pairing...")
                        }

                        BluetoothDevice.BOND_BONDED -> {
                            log("BOND_BONDED")
                            listener?.onConnectionCompleted(
                                BLEConstants.STATE_PAIRING, "Pairing Completed."
                            )
                        }
                    }
                }

                // Cancels the pending runnable, which is usually a connection or discovery
                // timeout, because pairing can take longer than it allows.
                BluetoothDevice.ACTION_PAIRING_REQUEST == action -> {
                    log("Pairing Request Received")
                    stopHandler()
                    listener?.onConnecting(BLEConstants.STATE_PAIRING, "Pairing...")
                }

                "android.bluetooth.device.action.PAIRING_CANCEL" == action -> {
                    log("Pairing Request Canceled")
                    listener?.onConnectionError(
                        BLEConstants.STATE_PAIRING_ERROR, "Unable pair device."
                    )
                }

                // Only STATE_OFF reaches the listener, with an extra true argument; STATE_ON is
                // only logged, and other states are ignored.
                BluetoothAdapter.ACTION_STATE_CHANGED == action -> {
                    if (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            -1
                        ) == BluetoothAdapter.STATE_OFF
                    ) {
                        listener?.onConnectionError(
                            BLEConstants.STATE_DISCONNECTED, "Device disconnected.", true
                        )

                    } else if (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            -1
                        ) == BluetoothAdapter.STATE_ON
                    ) {
                        log("HPA: BluetoothAdapter.STATE_ON")
                    }
                }

                "android.bluetooth.device.action.ACTION_WRITE_SUCCESS" == action -> {
                    log("ConnectionDone")
                    // With a pair key, the context comes from the listener and the naming dialog
                    // starts the settings exchange; without one, the listener is told the
                    // connection is complete.
                    if (isPairingRequired) {
                        listener?.run {
                            sendSettingDataToBle(onGetContext(), pairKey)
                        }
                    } else {
                        listener?.onConnectionCompleted(
                            1001, "Device disconnected."
                        )
                    }
                }
            }
        }
    }


    /**
     * Uses the position argument, not the field, so callers can ask about any slot.
     */
    fun getConnectedDevice(position: Int): BluetoothDevice? {
        return BluetoothLePairService.getConnectedDevice(position)
    }

    private fun initHandle() {
        mHandler = Handler(Looper.getMainLooper())
    }

    @JvmOverloads
    fun startHandler(runnable: Runnable, delayTime: Long = 1000) {
        if (mHandler == null) initHandle()
        if (mHandler != null) {
            mRunable = runnable
            mHandler!!.postDelayed(mRunable!!, delayTime)
        }
    }

    /**
     * Has no effect before the first startHandler call, because both fields are still null then.
     */
    fun stopHandler() {
        if (mHandler != null && mRunable != null) mHandler!!.removeCallbacks(mRunable!!)
    }
}
