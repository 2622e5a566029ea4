/*
 * Handles the Android GATT callbacks for one BLE device connection and turns them into broadcasts
 * limited to the app's own package, plus log lines. Once a connection reports CONNECTED, the
 * BluetoothGatt is kept. After a successful service discovery, an MTU of 512 is requested (or,
 * before Lollipop, the services are scanned at once); onMtuChanged then calls prepareData, which
 * picks the Tx and Rx characteristics from the first matching service and issues reads of their
 * client configuration descriptors. Each descriptor read result starts notification setup on the
 * Rx characteristic, after which notified and read values go out as ACTION_DATA_AVAILABLE intents.
 * Connection state lives in a volatile field written under the instance lock, and every broadcast
 * goes through mContext from BluetoothLePairService, so nothing is sent while it is null.
 */
package com.brinerex.amulamcs.bluetooth.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.bluetooth.ble.BLEUtils.Companion.byteArrayToHex
import com.brinerex.amulamcs.bluetooth.ble.BLEUtils.Companion.formatForRootLocale
import com.brinerex.amulamcs.bluetooth.ble.BLEUtils.Companion.setIntSharedPreference
import com.brinerex.amulamcs.bluetooth.ble.BluetoothLePairService.Companion.mContext
import com.brinerex.amulamcs.bluetooth.ble.GattAttributes.lookupUUID
import com.brinerex.amulamcs.bluetooth.log.Logger
import java.util.UUID

class MyBLECallback : BluetoothGattCallback {
    @Volatile
    private var mConnectionState = 0
    /**
     * Assigned only in the CONNECTED branch; readDescriptor and setCharacteristicNotification
     * return early while it is null, so descriptor reads and notification setup need a prior
     * connected callback.
     */
    private var mBluetoothGatt: BluetoothGatt? = null
    /**
     * Chosen by prepareCharacterristics or prepareCharacterristics2; when several characteristics
     * in the service match, the last one in the list wins.
     */
    var mGattCharacteristicsTx: BluetoothGattCharacteristic? = null
    /**
     * Also chosen by the prepare methods; onDescriptorRead passes it to
     * prepareBroadcastDataNotify, which dereferences it with !!, so it must be set before a
     * successful descriptor read reaches that point.
     */
    var mGattCharacteristicsRx: BluetoothGattCharacteristic? = null
    var mBluetoothDevice: BluetoothDevice? = null
    /**
     * Address and name are cached from the constructor's device and only label log lines;
     * broadcasts take address and name from gatt.device instead.
     */
    var mBluetoothDeviceAddress: String? = null
    var mBluetoothDeviceName: String? = null

    /**
     * Below are the custom implementation of the Call-Backs from the BluetoothGattCallback
     */
    override fun onConnectionStateChange(
        gatt: BluetoothGatt,
        status: Int,
        newState: Int
    ) {
        // Logged before the switch, so every callback leaves a trace, including states not handled
        // below; status is not checked, so a failed connect that reports STATE_DISCONNECTED takes
        // the same path as a normal disconnect.
        log("onConnectionStateChange: status: $status, newState: $newState")
        when (newState) {
            // Disconnected State
            BluetoothProfile.STATE_DISCONNECTED -> {
                // The state is written before the broadcast is sent, so a receiver that calls
                // getmConnectionState sees the new value.
                synchronized(this) { mConnectionState = BluetoothLePairService.STATE_DISCONNECTED }
                broadcastConnectionUpdate(
                    "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED",
                    gatt
                )
                // When mContext is null, each resource lookup yields null and the message is built
                // with the text "null" in those places rather than failing.
                log(
                    mContext?.resources
                        ?.getString(R.string.dl_commaseparator)
                        .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                        ?.getString(
                            R.string.dl_connection_disconnected
                        )
                )
            }
            // Connecting State
            BluetoothProfile.STATE_CONNECTING -> {
                // Connecting and disconnecting only update the state and log; no broadcast is sent
                // for either.
                synchronized(this) { mConnectionState = BluetoothLePairService.STATE_CONNECTING }
                log(
                    mContext?.resources
                        ?.getString(R.string.dl_commaseparator)
                        .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                        ?.getString(
                            R.string.dl_connection_establishing
                        )
                )
            }
            // Connected State
            BluetoothProfile.STATE_CONNECTED -> {
                synchronized(this) { mConnectionState = BluetoothLePairService.STATE_CONNECTED }
                // Kept so that later descriptor reads and notification writes, which use
                // mBluetoothGatt rather than a gatt parameter, have a handle.
                mBluetoothGatt = gatt
                broadcastConnectionUpdate(
                    "com.example.bluetooth.le.ACTION_GATT_CONNECTED",
                    gatt
                )
                log(
                    mContext?.resources
                        ?.getString(R.string.dl_commaseparator)
                        .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                        ?.getString(
                            R.string.dl_connection_established
                        )
                )
            }
            BluetoothProfile.STATE_DISCONNECTING -> {
                synchronized(this) { mConnectionState = BluetoothLePairService.STATE_DISCONNECTING }
                log(
                    mContext?.resources?.getString(
                        R.string.dl_commaseparator
                    )
                        .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                        ?.getString(
                            R.string.dl_connection_disconnecting
                        )
                )
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        // On success, the discovered broadcast goes out first and then characteristic setup
        // begins; on failure, only the unsuccessful broadcast is sent and no characteristic is
        // prepared.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_service_discovery_status
                    ) + mContext?.resources
                    ?.getString(R.string.dl_status_success)
            )
            broadcastConnectionUpdate(
                "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED",
                gatt
            )
            // requestMtu exists only from API 21, so older devices skip the exchange and prepare
            // characteristics directly; newer ones defer prepareData to onMtuChanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                exchangeGattMtu(gatt, 512)
            } else {
                prepareData(gatt.services)
            }
        } else {
            // The failure log appends the raw GATT status code after the failure text.
            log(
                mContext?.resources?.getString(
                    R.string.dl_commaseparator
                )
                    .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_service_discovery_status
                    ) + mContext?.resources
                    ?.getString(R.string.dl_status_failure) + status
            )
            broadcastConnectionUpdate(
                "com.example.bluetooth.le.ACTION_GATT_SERVICE_DISCOVERY_UNSUCCESSFUL",
                gatt
            )
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        // Service, characteristic and descriptor labels come from lookupUUID, with the UUID string
        // as the second argument; they are used only in the log line.
        val ServiceName = lookupUUID(
            descriptor.characteristic.service.uuid,
            descriptor.characteristic.service.uuid.toString()
        )
        val CharName = lookupUUID(
            descriptor.characteristic.uuid,
            descriptor.characteristic.uuid.toString()
        )
        val DescName = lookupUUID(descriptor.uuid, descriptor.uuid.toString())
        // Descriptor writes issued in this class come only from setCharacteristicNotification; the
        // success log shows a fixed status of 00 rather than the status variable.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + ServiceName + '|' + CharName + '|' + DescName + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_write_request_status
                    ) + mContext?.resources
                    ?.getString(R.string.dl_commaseparator) + "[" + "00" + "]"
            )
            // ACTION_WRITE_SUCCESS carries no extras, so receivers cannot tell which descriptor
            // was written; failures send no broadcast at all.
            val intent = Intent("android.bluetooth.device.action.ACTION_WRITE_SUCCESS")
            sendExplicitBroadcastIntent(mContext, intent)
        } else {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + ServiceName + '|' + CharName + '|' + DescName + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_write_request_status
                    ) + mContext?.resources
                    ?.getString(R.string.dl_status_failure) + status
            )
        }
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int
    ) {
        val ServiceName = lookupUUID(
            descriptor.characteristic.service.uuid,
            descriptor.characteristic.service.uuid.toString()
        )
        val CharName = lookupUUID(
            descriptor.characteristic.uuid,
            descriptor.characteristic.uuid.toString()
        )
        val DescName = lookupUUID(descriptor.uuid, descriptor.uuid.toString())
        // Built before the status check, so the hex text is computed even for a failed read; it
        // appears only in the success log.
        val hexValue: String = " " + byteArrayToHex(descriptor.value) + " "
        if (status == BluetoothGatt.GATT_SUCCESS) {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + ServiceName + '|' + CharName + '|' + DescName + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_read_response
                    ) + mContext?.resources
                    ?.getString(R.string.dl_commaseparator) + "[" + hexValue + ']'
            )
            // Every successful descriptor read is broadcast under ACTION_DATA_AVAILABLE, the same
            // action used for characteristic values, but with descriptor keys: value bytes, the
            // characteristic instance id, the descriptor UUID and the characteristic UUID.
            val uuidDescriptor = descriptor.uuid
            val descriptorIntentData = Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
            val b = Bundle()
            b.putByteArray(
                "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_BYTE_VALUE",
                descriptor.value
            )
            b.putInt(
                "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_DESCRIPTOR_INSTANCE_VALUE",
                descriptor.characteristic.instanceId
            )
            b.putString(
                "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_BYTE_VALUE_UUID",
                descriptor.uuid.toString()
            )
            b.putString(
                "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_BYTE_VALUE_CHARACTERISTIC_UUID",
                descriptor.characteristic.uuid.toString()
            )
            // Only these five descriptor types get a parsed text under EXTRA_DESCRIPTOR_VALUE; any
            // other descriptor is broadcast with its raw bytes only.
            if (uuidDescriptor == UUIDDatabase.UUID_CLIENT_CHARACTERISTIC_CONFIG) {
                val descriptorValue: String =
                    DescriptorParser.getClientCharacteristicConfiguration(
                        descriptor, mContext
                    )
                b.putString("com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_VALUE", descriptorValue)
            } else if (uuidDescriptor == UUIDDatabase.UUID_CHARACTERISTIC_EXTENDED_PROPERTIES) {
                val descriptorValue =
                    DescriptorParser.getCharacteristicExtendedProperties(
                        descriptor,
                        mContext
                    )
                // The extended properties parser returns a map; its two bit entries are joined on
                // two lines, and trimIndent strips the template's leading indentation. A missing
                // key would print the text null on its line.
                b.putString(
                    "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_VALUE",
                    """
                        ${descriptorValue["FIRST BIT VALUE KEY"]}
                        ${descriptorValue["SECOND BIT VALUE KEY"]}
                        """.trimIndent()
                )
            } else if (uuidDescriptor == UUIDDatabase.UUID_CHARACTERISTIC_USER_DESCRIPTION) {
                b.putString(
                    "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_VALUE",
                    DescriptorParser.getCharacteristicUserDescription(
                        descriptor
                    )
                )
            } else if (uuidDescriptor == UUIDDatabase.UUID_SERVER_CHARACTERISTIC_CONFIGURATION) {
                val descriptorValue: String =
                    DescriptorParser.getServerCharacteristicConfiguration(
                        descriptor, mContext
                    )
                b.putString("com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_VALUE", descriptorValue)
            } else if (uuidDescriptor == UUIDDatabase.UUID_CHARACTERISTIC_PRESENTATION_FORMAT) {
                b.putString(
                    "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_VALUE",
                    DescriptorParser.getCharacteristicPresentationFormat(
                        descriptor, mContext
                    )
                )
            }
            descriptorIntentData.putExtras(b)
            sendExplicitBroadcastIntent(mContext, descriptorIntentData)
            // Runs after the broadcast, so each successful descriptor read starts notification
            // setup on mGattCharacteristicsRx, whichever descriptor was read. The reads issued by
            // both prepare methods come after Rx is assigned, so it is set by then.
            prepareBroadcastDataNotify(mGattCharacteristicsRx)
        } else {
            // The failure log labels the line with the device name and address instead of the UUID
            // names computed above.
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_read_request_status
                    ) + mContext?.resources?.getString(
                    R.string.dl_status_failure
                ) + status
            )
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        val ServiceName = lookupUUID(
            characteristic.service.uuid,
            characteristic.service.uuid.toString()
        )
        val CharName = lookupUUID(characteristic.uuid, characteristic.uuid.toString())
        // This logcat line shows the value held by the characteristic object, whatever the status.
        Log.i("onCharacteristicWrite", "append:-" + byteArrayToHex(characteristic.value))
        // A successful write is only logged; no broadcast follows, so only failures reach
        // receivers.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + ServiceName + '|' + CharName + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_write_request_status
                    ) + mContext?.resources
                    ?.getString(R.string.dl_status_success)
            )
        } else {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + ServiceName + '|' + CharName + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_write_request_status
                    ) + mContext?.resources
                    ?.getString(R.string.dl_status_failure) + status
            )
            // The error broadcast carries the GATT status as a decimal string; for example, status
            // 5 becomes "5".
            val intent = Intent("com.example.bluetooth.le.ACTION_GATT_CHARACTERISTIC_ERROR")
            intent.putExtra(
                "com.cypress.cysmart.backgroundservices.EXTRA_CHARACTERISTIC_ERROR_MESSAGE",
                status.toString()
            )
            sendExplicitBroadcastIntent(mContext, intent)
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        val ServiceName = lookupUUID(
            characteristic.service.uuid,
            characteristic.service.uuid.toString()
        )
        val CharName = lookupUUID(characteristic.uuid, characteristic.uuid.toString())
        val hexValue: String? = " " + byteArrayToHex(characteristic.value) + " "
        Log.i("onCharacteristicRead", "append:-" + byteArrayToHex(characteristic.value))
        if (status == BluetoothGatt.GATT_SUCCESS) {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + ServiceName + '|' + CharName + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_read_response
                    ) + mContext?.resources
                    ?.getString(R.string.dl_commaseparator) + "[" + hexValue + ']'
            )
            // Successful reads are broadcast exactly like notifications through
            // broadcastNotifyUpdate, so receivers see one ACTION_DATA_AVAILABLE format for both; a
            // failed read is only logged.
            broadcastNotifyUpdate(characteristic, gatt)
        } else {
            log(
                mContext?.resources
                    ?.getString(R.string.dl_commaseparator)
                    .toString() + "[" + mBluetoothDeviceName + '|' + mBluetoothDeviceAddress + "] " + mContext?.resources
                    ?.getString(
                        R.string.dl_characteristic_read_request_status
                    ) + mContext?.resources
                    ?.getString(R.string.dl_status_failure) + status
            )
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        // Notifications carry no status, so each one is logged and broadcast unconditionally.
        val ServiceName = lookupUUID(
            characteristic.service.uuid,
            characteristic.service.uuid.toString()
        )
        val CharName = lookupUUID(characteristic.uuid, characteristic.uuid.toString())
        val hexValues = byteArrayToHex(characteristic.value)
        Log.i("onCharacteristicChanged", "append:-" + byteArrayToHex(characteristic.value))
        log(
            mContext?.resources
                ?.getString(R.string.dl_commaseparator)
                .toString() + "[" + ServiceName + '|' + CharName + "] " + mContext?.resources
                ?.getString(
                    R.string.dl_characteristic_notification_response
                ) + mContext?.resources
                ?.getString(R.string.dl_commaseparator) + "[ " + hexValues + " ]"
        )
        broadcastNotifyUpdate(characteristic, gatt)
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        // formatForRootLocale fills the exchange_mtu_rsp pattern with the device name, the
        // address, the exchange_mtu label, the negotiated MTU and the status.
        log(
            formatForRootLocale(
                mContext?.resources?.getString(R.string.exchange_mtu_rsp),
                mBluetoothDeviceName,
                mBluetoothDeviceAddress,
                mContext?.resources?.getString(R.string.exchange_mtu),
                mtu,
                status
            )
        )
        // Only a successful exchange overwrites PREF_MTU_NEGOTIATED; the broadcast and prepareData
        // below run whatever the status, so characteristic setup goes ahead even when the MTU
        // change failed.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            setIntSharedPreference(mContext, "PREF_MTU_NEGOTIATED", mtu)
        }
        broadcastConnectionUpdate("android.bluetooth.device.action.mtuExchange", gatt)
        // On API 21 and above this is the only place prepareData is called, so characteristic
        // setup waits for this callback.
        prepareData(gatt.services)
    }

    private fun exchangeGattMtu(bluetoothGatt: BluetoothGatt, mtu: Int) {
        // A false return from requestMtu means the request was not queued; it is retried at most
        // five times in a tight loop with no delay. Example: false, false, true stops after three
        // calls with retryCount at 2.
        var requested = false
        var retryCount = 5
        while (!requested && retryCount > 0) {
            requested = bluetoothGatt.requestMtu(mtu)
            retryCount--
        }
        val resources = mContext?.resources
        // The last argument is 0 when a request was accepted and 1 when all five attempts returned
        // false; it comes from requested, not from a GATT response.
        log(
            formatForRootLocale(
                resources?.getString(R.string.exchange_mtu_request),
                mBluetoothDeviceName,
                mBluetoothDeviceAddress,
                resources?.getString(R.string.exchange_mtu),
                mtu,
                if (requested) 0 else 1
            )
        )
    }

    private fun prepareBroadcastDataNotify(gattCharacteristic: BluetoothGattCharacteristic?) {
        // The !! throws if no Rx characteristic has been chosen; setCharacteristicNotification
        // makes its own PROPERTY_NOTIFY test with and before doing anything.
        val charaProp = gattCharacteristic!!.properties
        if (charaProp or BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
            setCharacteristicNotification(gattCharacteristic, true)
        }
    }

    private fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enabled: Boolean
    ) {
        // Returns silently until a connected callback has stored mBluetoothGatt.
        if (mBluetoothGatt == null) {
            return
        }
        // Example: properties 26 give 26 and 16 = 16, so notification is set up; an indicate-only
        // characteristic (32) gives 0, and nothing is written or enabled.
        val charaProp = characteristic.properties
        // Characteristic supports notification.
        if (charaProp and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
            // Resets the write type on the characteristic itself; with prepareCharacterristics2
            // the same object is also mGattCharacteristicsTx, so later writes through it use the
            // default acknowledged type.
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            val ServiceName = lookupUUID(
                characteristic.service.uuid,
                characteristic.service.uuid.toString()
            )
            val CharName = lookupUUID(characteristic.uuid, characteristic.uuid.toString())
            // The raw UUID string is passed as the second argument, as with the other lookups, and
            // the result only labels the log lines.
            val DescName = lookupUUID(
                UUIDDatabase.UUID_CLIENT_CHARACTERISTIC_CONFIG,
                "00002902-0000-1000-8000-00805f9b34fb"
            )
            //Enable or disable notifications through the client characteristic configuration descriptor.
            if (characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) != null) {
                // Without that descriptor nothing is written to the peripheral, but the local
                // setCharacteristicNotification below still runs.
                if (enabled) {
                    val configDescriptor: BluetoothGattDescriptor? =
                        characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                    // The value is stored on the descriptor object before writeDescriptor, which
                    // sends that stored value; the result arrives in onDescriptorWrite.
                    configDescriptor!!.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    mBluetoothGatt!!.writeDescriptor(configDescriptor)
                    log(
                        mContext?.resources?.getString(
                            R.string.dl_commaseparator
                        )
                            .toString() + "[" + ServiceName + "|" + CharName + "|" + DescName + "] " + mContext?.resources?.getString(
                            R.string.dl_characteristic_write_request
                        ) + mContext?.resources?.getString(
                            R.string.dl_commaseparator
                        ) + "[" + byteArrayToHex(
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        ) + "]"
                    )
                } else {
                    val configDescriptor: BluetoothGattDescriptor? =
                        characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                    configDescriptor!!.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    mBluetoothGatt!!.writeDescriptor(configDescriptor)
                    log(
                        mContext?.resources?.getString(
                            R.string.dl_commaseparator
                        )
                            .toString() + "[" + ServiceName + "|" + CharName + "|" + DescName + "] " + mContext?.resources?.getString(
                            R.string.dl_characteristic_write_request
                        ) + mContext?.resources?.getString(
                            R.string.dl_commaseparator
                        ) + "[" + byteArrayToHex(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) + "]"
                    )
                }
            }
            // Turns local delivery of this characteristic's notifications to
            // onCharacteristicChanged on or off; it runs after the descriptor write is issued,
            // whether or not the descriptor existed.
            mBluetoothGatt!!.setCharacteristicNotification(characteristic, enabled)
            if (enabled) {
                log(
                    mContext?.resources?.getString(
                        R.string.dl_commaseparator
                    )
                        .toString() + "[" + ServiceName + "|" + CharName + "] " + mContext?.resources?.getString(
                        R.string.dl_characteristic_start_notification
                    )
                )
            } else {
                log(
                    mContext?.resources?.getString(
                        R.string.dl_commaseparator
                    )
                        .toString() + "[" + ServiceName + "|" + CharName + "] " + mContext?.resources?.getString(
                        R.string.dl_characteristic_stop_notification
                    )
                )
            }
        }
    }

    /**
     * Only the first service whose UUID matches one of the two generic access UUIDs is used; the
     * break ends the scan, so a later matching service is ignored. If neither UUID is present, Tx
     * and Rx keep their previous values.
     */
    private fun prepareData(gattServices: List<BluetoothGattService>) {
        for (gattService in gattServices) {
            val serviceUUID = gattService.uuid
            if (serviceUUID == UUIDDatabase.UUID_GENERIC_ACCESS_SERVICE) {
                prepareCharacterristics(gattService)
                break
            } else if (serviceUUID == UUIDDatabase.UUID_GENERIC_ACCESS_SERVICE_1) {
                prepareCharacterristics2(gattService)
                break
            }
        }
    }

    private fun prepareCharacterristics(gattService: BluetoothGattService) {
        val characteristics = gattService.characteristics
        if (characteristics != null && characteristics.size > 0) {
            for (characteristic in characteristics) {
                // The when compares the whole property mask for equality, so only characteristics
                // with exactly one of these flags match. Example: properties 8 (write) sets Tx,
                // but 10 (read plus write) matches no branch and is skipped.
                val charProperties = characteristic.properties
                when (charProperties) {
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE -> mGattCharacteristicsTx =
                        characteristic
                    // Notify, indicate and read-only characteristics all become Rx, each
                    // overwriting the last; for each one with a client configuration descriptor a
                    // read is issued, and each result later starts notification setup on whatever
                    // Rx holds at that time.
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PROPERTY_INDICATE -> {
                        mGattCharacteristicsRx = characteristic
                        val descriptor =
                            characteristic.getDescriptor(UUIDDatabase.UUID_CLIENT_CHARACTERISTIC_CONFIG)
                        if (descriptor != null) {
                            readDescriptor(descriptor)
                        }
                    }
                    BluetoothGattCharacteristic.PROPERTY_READ -> {
                        mGattCharacteristicsRx = characteristic
                        val descriptor =
                            characteristic.getDescriptor(UUIDDatabase.UUID_CLIENT_CHARACTERISTIC_CONFIG)
                        if (descriptor != null) {
                            readDescriptor(descriptor)
                        }
                    }
                }
            }
        }
    }

    private fun prepareCharacterristics2(gattService: BluetoothGattService) {
        val characteristics = gattService.characteristics
        if (characteristics != null && characteristics.size > 0) {
            for (characteristic in characteristics) {
                val charProperties = characteristic.properties
                // Notify | write | read
                if (charProperties == 26) {
                    // An exact match is required: 26 is 16 (notify) + 8 (write) + 2 (read), so one
                    // that also has write-without-response (4) gives 30 and is skipped. A match
                    // serves as both Rx and Tx, and Rx is assigned before the read so the
                    // descriptor's callback finds it set.
                    mGattCharacteristicsRx = characteristic
                    val descriptor =
                        characteristic.getDescriptor(UUIDDatabase.UUID_CLIENT_CHARACTERISTIC_CONFIG)
                    if (descriptor != null) {
                        readDescriptor(descriptor)
                    }
                    mGattCharacteristicsTx = characteristic
                }
            }
        }
    }

    private fun readDescriptor(descriptor: BluetoothGattDescriptor) {
        val ServiceName = lookupUUID(
            descriptor.characteristic.service.uuid,
            descriptor.characteristic.service.uuid.toString()
        )
        val CharName = lookupUUID(
            descriptor.characteristic.uuid,
            descriptor.characteristic.uuid.toString()
        )
        // Without a stored gatt the read is skipped and nothing is logged.
        if (mBluetoothGatt == null) {
            return
        }
        // The return value is not checked, so the log line is written whether or not the request
        // was accepted; the result arrives in onDescriptorRead.
        mBluetoothGatt!!.readDescriptor(descriptor)
        log(
            mContext?.resources
                ?.getString(R.string.dl_commaseparator)
                .toString() + "[" + ServiceName + '|' + CharName + "] " + mContext?.resources
                ?.getString(
                    R.string.dl_characteristic_read_request
                )
        )
    }

    private fun broadcastConnectionUpdate(
        action: String,
        gatt: BluetoothGatt
    ) {
        log("BluetoothLeService: action: $action")
        val intent = Intent(action)
        val b = Bundle()
        // Address and name come from gatt.device, not from the cached fields; the name may be null
        // and is stored as such.
        b.putString("BLE DEVICE ADDRESS", gatt.device.address)
        b.putString("BLE DEVICE NAME", gatt.device.name)
        intent.putExtras(b)
        sendExplicitBroadcastIntent(mContext, intent)
    }

    private fun broadcastNotifyUpdate(
        characteristic: BluetoothGattCharacteristic,
        gatt: BluetoothGatt
    ) {
        // Used for both notifications and successful reads; the bytes are whatever the
        // characteristic object holds when this runs, and the characteristic and service instance
        // ids distinguish characteristics that share a UUID.
        val intent = Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
        val b = Bundle()
        b.putByteArray(
            "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_VALUE",
            characteristic.value
        )
        b.putString(
            "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_UUID_VALUE",
            characteristic.uuid.toString()
        )
        b.putInt(
            "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_INSTANCE_VALUE",
            characteristic.instanceId
        )
        b.putString(
            "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_SERVICE_UUID_VALUE",
            characteristic.service.uuid.toString()
        )
        b.putInt(
            "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_SERVICE_INSTANCE_VALUE",
            characteristic.service.instanceId
        )
        b.putString(
            "BLE DEVICE ADDRESS",
            gatt.device.address
        )
        b.putString(
            "BLE DEVICE NAME",
            gatt.device.name
        )
        intent.putExtras(b)
        sendExplicitBroadcastIntent(mContext, intent)
    }

    /**
     * Returns one of BluetoothLePairService's STATE_ values, or the initial 0 before any state
     * change has been received.
     */
    fun getmConnectionState(): Int {
        return mConnectionState
    }

    /**
     * With the no-argument constructor the device, address and name stay null, so log lines show
     * null in their place.
     */
    constructor() : super() {}
    constructor(device: BluetoothDevice?) : super() {
        mBluetoothDevice = device
        // The name and address are read once here; a later name change on the device does not
        // appear in log lines.
        if (device != null) {
            mBluetoothDeviceAddress = device.address
            mBluetoothDeviceName = device.name
            // Logged at error level as a diagnostic: address, name, bond state, type and the
            // device's UUIDs, joined by colons.
            Log.e(
                "BLEDEVICES",
                device.address + ":" + device.name + ":" + device.bondState + ":" + device.type + ":" + device.uuids
            )
        }
    }

    companion object {
        private fun sendExplicitBroadcastIntent(context: Context?, intent: Intent) {
            if (context == null) {
                return
            }
            // setPackage limits delivery to receivers in this app's own package; with no context,
            // the intent is dropped without notice.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }

        private fun log(msg: String) {
            // Every message goes to Logger under one fixed tag, so all lines from this class can
            // be filtered together.
            Logger.log("@BLE-MyBLECallback", msg)
        }
    }

}
