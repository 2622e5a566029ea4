package com.brinerex.amulamcs.bluetooth.ble

import java.util.UUID

/**
 * Readable names for the UUIDs in UUIDDatabase, used in log lines.
 */
object GattAttributes {
    private val attributes = hashMapOf(
        UUIDDatabase.UUID_GENERIC_ACCESS_SERVICE to "Generic Access Service",
        UUIDDatabase.UUID_GENERIC_ACCESS_SERVICE_1 to "Generic Access Service 1",
        UUIDDatabase.UUID_CHARACTERISTIC_EXTENDED_PROPERTIES to "Characteristic Extended Properties",
        UUIDDatabase.UUID_CHARACTERISTIC_USER_DESCRIPTION to "Characteristic User Description",
        UUIDDatabase.UUID_CLIENT_CHARACTERISTIC_CONFIG to "Client Characteristic Configuration",
        UUIDDatabase.UUID_SERVER_CHARACTERISTIC_CONFIGURATION to "Server Characteristic Configuration",
        UUIDDatabase.UUID_CHARACTERISTIC_PRESENTATION_FORMAT to "Characteristic Presentation Format"
    )

    /**
     * Returns the name known for uuid, or defaultName when there is none.
     */
    fun lookupUUID(uuid: UUID?, defaultName: String?): String? {
        return uuid?.let { attributes[it] } ?: defaultName
    }
}
