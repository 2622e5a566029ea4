package com.brinerex.amulamcs.bluetooth.ble

import android.bluetooth.BluetoothGattDescriptor
import android.content.Context

import com.brinerex.amulamcs.R

/**
 * Turns a descriptor's value into readable text, each field read as the Bluetooth specification
 * lays the descriptor out (multi-byte fields little-endian). The texts come from strings.xml; with
 * no context they are empty.
 */
object DescriptorParser {

    /**
     * Client Characteristic Configuration (0x2902): bit 0 notifications, bit 1 indications.
     */
    fun getClientCharacteristicConfiguration(descriptor: BluetoothGattDescriptor, context: Context?): String {
        val flags = byteAt(descriptor.value, 0)
        val notification = text(
            context,
            if ((flags and 0x01) != 0) R.string.descriptor_notification_enabled else R.string.descriptor_notification_disabled
        )
        val indication = text(
            context,
            if ((flags and 0x02) != 0) R.string.descriptor_indication_enabled else R.string.descriptor_indication_disabled
        )
        return notification + "\n" + indication
    }

    /**
     * Characteristic Extended Properties (0x2900): bit 0 reliable write, bit 1 writable
     * auxiliaries.
     */
    fun getCharacteristicExtendedProperties(descriptor: BluetoothGattDescriptor, context: Context?): HashMap<String, String> {
        val flags = byteAt(descriptor.value, 0)
        val values = HashMap<String, String>()
        values[BLEConstants.FIRST_BIT_KEY_VALUE] = text(
            context,
            if ((flags and 0x01) != 0) R.string.descriptor_reliablewrite_enabled else R.string.descriptor_reliablewrite_disabled
        )
        values[BLEConstants.SECOND_BIT_KEY_VALUE] = text(
            context,
            if ((flags and 0x02) != 0) R.string.descriptor_writable_auxillary_enabled else R.string.descriptor_writable_auxillary_disabled
        )
        return values
    }

    /**
     * Characteristic User Description (0x2901): UTF-8 text.
     */
    fun getCharacteristicUserDescription(descriptor: BluetoothGattDescriptor): String {
        return String(descriptor.value ?: ByteArray(0), Charsets.UTF_8)
    }

    /**
     * Server Characteristic Configuration (0x2903): bit 0 broadcasts.
     */
    fun getServerCharacteristicConfiguration(descriptor: BluetoothGattDescriptor, context: Context?): String {
        val flags = byteAt(descriptor.value, 0)
        return text(
            context,
            if ((flags and 0x01) != 0) R.string.descriptor_broadcast_enabled else R.string.descriptor_broadcast_disabled
        )
    }

    /**
     * Characteristic Presentation Format (0x2904): format (uint8), exponent (sint8), unit
     * (uint16), namespace (uint8), description (uint16), one labelled line each.
     */
    fun getCharacteristicPresentationFormat(descriptor: BluetoothGattDescriptor, context: Context?): String {
        val value = descriptor.value
        val format = byteAt(value, 0)
        val exponent = byteAt(value, 1).toByte().toInt()
        val unit = byteAt(value, 2) or (byteAt(value, 3) shl 8)
        val namespace = byteAt(value, 4)
        val description = byteAt(value, 5) or (byteAt(value, 6) shl 8)
        return BLEUtils.formatForRootLocale(
            "%s: 0x%02X\n%s: %d\n%s: 0x%04X\n%s: 0x%02X\n%s: 0x%04X",
            text(context, R.string.descriptor_format), format,
            text(context, R.string.descriptor_exponent), exponent,
            text(context, R.string.descriptor_unit), unit,
            text(context, R.string.descriptor_namespace), namespace,
            text(context, R.string.descriptor_description), description
        )
    }

    // Unsigned byte at index, 0 past the end of the value.
    private fun byteAt(value: ByteArray?, index: Int): Int {
        return if (value != null && index < value.size) value[index].toInt() and 0xFF else 0
    }

    private fun text(context: Context?, resId: Int): String {
        return context?.resources?.getString(resId) ?: ""
    }
}
