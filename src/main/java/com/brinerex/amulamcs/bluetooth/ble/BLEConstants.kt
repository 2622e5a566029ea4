/*
 * Holds the shared constant values for Bluetooth connection handling: integer codes for
 * connection, service-discovery and pairing states, and string keys for Intent extras and stored
 * settings. The object has no state or logic, so changing a value changes every place that
 * compares against it.
 */
package com.brinerex.amulamcs.bluetooth.ble

object BLEConstants {

    // Constants to indicate the status of connection.
    const val STATE_DISCONNECTED = 0
    /**
     * Together with the 0 above, these match the connection state values of Android's
     * BluetoothProfile, so a platform state can be compared with them directly.
     */
    const val STATE_CONNECTING = 1
    const val STATE_CONNECTED = 2
    /**
     * Discovery, pairing and error codes start at 1000, outside the 0 to 2 connection range, so
     * one int can hold either kind; each value must stay unique.
     */
    const val STATE_SERVICE_DISCOVERD = 1001
    const val STATE_SERVICE_DISCOVERING = 1002
    const val STATE_SERVICE_UNDISCOVER = 1003
    const val STATE_PAIRING_REQUEST = 1004
    const val STATE_PAIRING = 1005
    const val STATE_PAIRING_ERROR = 1006
    const val STATE_BLE_ERROR = 1000

    // Intent Extra values
    const val EXTRA_BYTE_UUID_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_UUID_VALUE"
    const val EXTRA_BYTE_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_VALUE"
    const val EXTRA_BYTE_INSTANCE_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_INSTANCE_VALUE"
    const val EXTRA_BYTE_SERVICE_UUID_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_SERVICE_UUID_VALUE"
    const val EXTRA_BYTE_SERVICE_INSTANCE_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_SERVICE_INSTANCE_VALUE"
    const val EXTRA_BYTE_DESCRIPTOR_INSTANCE_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_BYTE_DESCRIPTOR_INSTANCE_VALUE"

    const val EXTRA_DESCRIPTOR_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_VALUE"
    const val EXTRA_DESCRIPTOR_BYTE_VALUE = "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_BYTE_VALUE"
    const val EXTRA_DESCRIPTOR_BYTE_VALUE_UUID = "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_BYTE_VALUE_UUID"
    const val EXTRA_DESCRIPTOR_BYTE_VALUE_CHARACTERISTIC_UUID = "com.cypress.cysmart.backgroundservices.EXTRA_DESCRIPTOR_BYTE_VALUE_CHARACTERISTIC_UUID"

    const val EXTRA_CHARACTERISTIC_ERROR_MESSAGE = "com.cypress.cysmart.backgroundservices.EXTRA_CHARACTERISTIC_ERROR_MESSAGE"

    const val PREF_MTU_NEGOTIATED = "PREF_MTU_NEGOTIATED"
    const val PREF_CLEAR_CACHE_ON_DISCONNECT = "PREF_CLEAR_CACHE_ON_DISCONNECT"
    const val PREF_LOCATION_REQUIRED_DONT_ASK_AGAIN = "PREF_LOCATION_REQUIRED_DONT_ASK_AGAIN"

    /**
     * Any string works as an extra key, spaces included; only the writer and the reader using the
     * same constant matters.
     */
    const val EXTRA_BLE_DEVICE_NAME = "BLE DEVICE NAME"
    const val EXTRA_BLE_DEVICE_ADDRESS = "BLE DEVICE ADDRESS"
    const val EXTRA_BLE_DEVICE_PAIR_KEY = "BLE DEVICE PAIR KEY"
    const val FIRST_BIT_KEY_VALUE = "FIRST BIT VALUE KEY"
    const val SECOND_BIT_KEY_VALUE = "SECOND BIT VALUE KEY"

}
