/*
 * Gathers Bluetooth helpers: instance methods that query the default adapter and start or stop
 * device discovery, and companion helpers for Intent filters, shared preferences, UUID shortening
 * and hex and byte conversions. The instance methods fetch the adapter again on every call, so
 * they reflect the current adapter state. The companion also tracks one bonding progress dialog
 * and a delayed timeout task in static fields. showBondingProgressDialog and
 * hideBondingProgressDialog must be paired, because each one reads and replaces that shared dialog
 * and timer.
 */
package com.brinerex.amulamcs.bluetooth.ble

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Handler
import android.view.View

import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.bluetooth.log.Logger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class BLEUtils {

    private var mBluetoothAdapter: BluetoothAdapter? = null

    /**
     * Discovery results and start and finish events arrive as broadcasts with these three actions,
     * so a receiver registered with this filter sees the whole cycle that findDevices begins.
     */
    fun makeDeviceDiscovryIntentFilter(): IntentFilter {

        val intentFilter = IntentFilter()

        intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)

        return intentFilter
    }


    fun hasSupport(): Boolean {
        return BluetoothAdapter.getDefaultAdapter() != null
    }

    fun isBluetoothEnabled(): Boolean {

        // Re-read on each call rather than cached; a device with no Bluetooth gives null, and the
        // method then returns false.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        var isEnabled = false

        if (mBluetoothAdapter != null)
            isEnabled = mBluetoothAdapter!!.isEnabled

        return isEnabled
    }

    fun requestForEnabled(activity: Activity) {

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (mBluetoothAdapter != null) {
            // Only an adapter that is present but off triggers the system prompt; the user's
            // answer comes back to the activity's onActivityResult under REQUEST_ENABLE_BT.
            if (!mBluetoothAdapter!!.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }
    }

    fun findDevices(): Boolean {

        var isDiscoveryStarted = false

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (mBluetoothAdapter != null)
            if (mBluetoothAdapter!!.isEnabled)
                // Returns whatever startDiscovery reports; with no adapter or with Bluetooth off,
                // discovery is not attempted and the result stays false.
                isDiscoveryStarted = mBluetoothAdapter!!.startDiscovery()

        return isDiscoveryStarted
    }

    fun cancelDiscovery(): Boolean {

        var isDiscoveryCancelled = false

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter!!.isEnabled) {
                isDiscoveryCancelled = mBluetoothAdapter!!.cancelDiscovery()
            }
        }
        return isDiscoveryCancelled
    }

    companion object {

        /**
         * Created lazily by getInstance and then reused for the rest of the process.
         */
        private var instance: BLEUtils? = null
        /**
         * Root locale keeps formatted numbers and hex digits the same whatever language the device
         * uses.
         */
        val DATA_LOCALE = Locale.ROOT

        // The default timeout (in millis) to wait for pairing to succceed (or fail) before canceling the progress dialog
        private const val BONDING_PROGRESS_DIALOG_TIMEOUT_MILLIS = 30000
        // Expected format of base 128 UUID
        private const val BASE_UUID_FORMAT = "(((0000)|([0-9A-F]{4}))([0-9A-F]{4}))-0000-1000-8000-00805F9B34FB"
        // Shared Preference Name
        private const val SHARED_PREF_NAME = "CySmart Shared Preference"

        const val REQUEST_ENABLE_BT = 1
        // File name pattern for the data logging fie
        const val DATA_LOGGER_FILENAME_PATTERN = "dd-MMM-yyyy"

        // Pattern of format defined by the base 128 UUID
        private val BASE_UUID_PATTERN = Pattern.compile(BASE_UUID_FORMAT, Pattern.CASE_INSENSITIVE)
        /**
         * Shared across all callers: the dialog currently shown, plus the Handler and Runnable
         * that dismiss it after the timeout.
         */
        private var mBondingProgressDialog: ProgressDialog? = null
        private var mBondingProgressDialogTimer: Handler? = null
        private var mBondingProgressDialogTimerTask: Runnable? = null

        //Get the boolean value from the shared preference
        @JvmStatic
        fun getBooleanSharedPreference(context: Context, key: String?): Boolean {
            // Reads from the same named preference file that setIntSharedPreference writes; a
            // missing key yields false.
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(key, false)
        }

        //Set the int value in the shared preference
        @JvmStatic
        fun setIntSharedPreference(context: Context?, key: String?, value: Int) {
            var editor: SharedPreferences.Editor? = null
            // A null context leaves editor null, so nothing is written; apply stores the value
            // without waiting for the disk write.
            val sharedPref = context?.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            if (sharedPref != null) editor = sharedPref.edit()
            editor?.putInt(key, value)
            editor?.apply()
        }

        //Get the 16 bit value of a BLE UUID
        fun getUuidShort(uuid128: String?): String? {
            var uuid = uuid128
            if (uuid128 != null) {
                // Match the regex
                val matcher = BASE_UUID_PATTERN.matcher(uuid128)
                if (matcher.matches()) {
                    if (matcher.group(3) != null)
                        uuid = matcher.group(5)
                    else
                        uuid = matcher.group(1)
                }
            }
            return uuid
        }

        //Generate a random six digit pair key.
        fun generatePairKey(): String {
            // nextInt(1000000) gives 0 to 999999, and %06d pads it to six digits, so 42 becomes
            // 000042.
            return formatForRootLocale("%06d", SecureRandom().nextInt(1000000))
        }

        // Current time in milliseconds as a string
        fun GetTimeFromMilliseconds(): String {
            val calender = Calendar.getInstance()
            return calender.timeInMillis.toString()
        }

        /**
         * Returns the Intent Filter for registering with the Gatt Update Receiver
         *
         * @return IntentFilter Intent filter for registering with Gatt Update Receiver
         */
        fun makeGattUpdateIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()

            // A higher priority places this filter's receiver ahead of lower-priority receivers
            // for ordered broadcasts such as the pairing request.
            intentFilter.priority = 999
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
            intentFilter.addAction("android.bluetooth.device.action.PAIRING_CANCEL")
            intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CHARACTERISTIC_ERROR")
            intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")
            intentFilter.addAction("android.bluetooth.device.action.ACTION_WRITE_SUCCESS")
            return intentFilter
        }

        /**
         * Returns the Intent Filter for registering with the Gatt Connect Receiver
         *
         * @return IntentFilter Intent filter for registering with Gatt Connect Receiver
         */
        fun makeGattConnectIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED")
            intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")
            intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTING")
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            return intentFilter
        }

        /**
         * Returns the Intent Filter for registering with the Gatt Service Discovery Receiver
         *
         * @return IntentFilter Intent filter for registering with Gatt Service Discovery Receiver
         */
        fun makeGattServiceDiscoveryIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.bluetooth.device.action.mtuExchange")
            intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
            intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICE_DISCOVERY_UNSUCCESSFUL")
            return intentFilter
        }

        /**
         * Function to convert a byte array to their string equivalent hex string.
         *
         * @param value Byte Array
         * @return Converted string with space and upper case characters
         */
        fun byteArrayToHex(value: ByteArray?): String {
            // Convert the byte array to hex string value to display
            var hex = ""

            if (value != null) {
                val sb = StringBuilder()
                for (byteChar in value)
                    // For a Byte argument, %X prints the unsigned value, so 0x0A and -1 become "0A
                    // FF " with a trailing space after every byte; null input gives an empty
                    // string.
                    sb.append(formatForRootLocale("%02X ", byteChar))
                hex = sb.toString()
            }

            return hex
        }

        fun hexStringToByteArray(s: String): ByteArray {
            val len = s.length
            val data = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                // Each pair of characters becomes one byte, high digit shifted left by four, so
                // "1AFF" gives 0x1A and 0xFF; the string needs an even number of hex digits.
                data[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
                i += 2
            }
            return data
        }

        // Converts a byte array to a lower case hex string without separators
        fun byteToString(array: ByteArray): String {
            val sb = StringBuffer()
            array.forEach { by ->
                sb.append(String.format("%02x", by))
            }
            return sb.toString()
        }

        fun convertHexToAscci(hexValue: String): String {
            val sb = StringBuilder("")
            try {
                var i = 0
                while (i < hexValue.length) {
                    // Reads two characters at a time, so "4142" yields "AB". A bad pair or an odd
                    // final character throws, is caught, and the characters decoded so far are
                    // returned.
                    val str = hexValue.subSequence(i, i + 2).toString()
                    val output = Integer.parseInt(str, 16)
                    sb.append(output.toChar())
                    i += 2
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return sb.toString()
        }

        fun convertHexToAscci(hexValue: Array<String>): String {
            val sb = StringBuilder("")
            try {
                for (hex in hexValue) {
                    // Each element is one hex code; decoding stops at the first element that fails
                    // to parse, keeping what was built before it.
                    val output = Integer.parseInt(hex, 16)
                    sb.append(output.toChar())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return sb.toString()
        }

        fun getLittelIndianString(hexValue: Array<String>): String {
            val sb = StringBuilder("")
            try {
                // Only the element order is reversed, so ["01","02","03"] becomes "030201"; the
                // characters inside each element keep their order.
                for (i in hexValue.size - 1 downTo 0) {
                    sb.append(hexValue[i])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return sb.toString()
        }

        /**
         * Reads the first four bytes big-endian, so [0,0,1,0] gives 256; the array needs at least
         * four bytes.
         */
        fun byteToInt(array: ByteArray?) = ByteBuffer.wrap(array).int


        /**
         * Absolute read at index 2: bytes 2 to 5 form a big-endian float, so the array needs at
         * least six bytes and bytes 0 and 1 are skipped.
         */
        fun byteToFloat(array: ByteArray?) = ByteBuffer.wrap(array).getFloat(2)

        fun getMSB(string: String): String {
            val sb = StringBuilder()
            var i = string.length
            while (i > 0) {
                // Walks back from the end two characters at a time, so "A1B2C3" becomes "C3B2A1";
                // the length must be even.
                sb.append(string.subSequence(i - 2, i).toString())
                i -= 2
            }
            return sb.toString()
        }

        fun BytetoBinary(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * Byte.SIZE_BITS)
            for (i in 0 until Byte.SIZE_BITS * bytes.size) {
            }
            return sb.toString()
        }

        fun convertingToByteArray(result: String): ByteArray {
            val tokens = result.split("\\s+".toRegex()).toTypedArray()
            val bytes = ByteArray(tokens.size)
            for (i in bytes.indices) {
                // Only tokens longer than two characters are decoded, using the hex text after the
                // x; shorter tokens leave a 0 byte. For example, "0x1A 5" gives [0x1A, 0], and
                // "0xFF" wraps to -1 through toByte.
                if (tokens[i].length > 2) {
                    val t = tokens[i].split("x".toRegex()).toTypedArray()
                    bytes[i] = convertStringToByte(t[1]).toByte()
                }
            }
            return bytes
        }

        private fun convertStringToByte(string: String?): Int {
            return Integer.parseInt(string, 16)
        }

        @Throws(IOException::class)
        fun takeScreenshotAndSaveToFile(myView: View?, file: File) {
            if (myView != null) {
                // Turns the drawing cache on only long enough to build the bitmap, then off again.
                // A null view writes nothing.
                myView.isDrawingCacheEnabled = true
                myView.buildDrawingCache(true)
                val bm = Bitmap.createBitmap(myView.drawingCache)
                myView.isDrawingCacheEnabled = false
                ByteArrayOutputStream().use { baos ->
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    baos.toByteArray().also { byteArray ->
                        file.apply {
                            FileOutputStream(this).use {
                                it.write(byteArray)
                            }
                        }
                    }
                }
            }
        }

        fun showBondingProgressDialog(context: Context, dialog: ProgressDialog) {
            // Uses the default 30-second timeout.
            BLEUtils.showBondingProgressDialog(context, dialog, BONDING_PROGRESS_DIALOG_TIMEOUT_MILLIS.toLong())
        }

        // Show the bonding progress dialog with the specified time out
        private fun showBondingProgressDialog(context: Context, dialog: ProgressDialog, timeOutMillis: Long) {
            // The Handler is created on the first call and binds to the calling thread's Looper.
            // The timeout task dismisses whichever dialog is current when it runs.
            if (mBondingProgressDialogTimer == null) {
                mBondingProgressDialogTimer = Handler()
                mBondingProgressDialogTimerTask = Runnable {
                    BLEUtils.log("BondingProgressDialog: pair: time out, dismissing dialog " + System.identityHashCode(mBondingProgressDialog))
                    mBondingProgressDialog!!.dismiss()
                }
            }

            // If the bonding progress dialog was already being shown for another dialog, dismiss that dialog
            if (mBondingProgressDialog != null && mBondingProgressDialog !== dialog) {
                // This has to come before the assignment below, because hideBondingProgressDialog
                // cancels the pending timeout and clears the shared field.
                BLEUtils.hideBondingProgressDialog(mBondingProgressDialog)
            }

            // Now display the requested bonding progress dialog
            mBondingProgressDialog = dialog

            BLEUtils.log("BondingProgressDialog: pair: showing dialog " + System.identityHashCode(mBondingProgressDialog))

            mBondingProgressDialog!!.setTitle(context.resources.getString(R.string.alert_message_bonding_title))
            mBondingProgressDialog!!.setMessage(context.resources.getString(R.string.alert_message_bonding_message))
            mBondingProgressDialog!!.setCancelable(false)
            mBondingProgressDialog!!.show()

            // Set a runnable to cancel the dialog after a timeout.
            mBondingProgressDialogTimer!!.postDelayed(mBondingProgressDialogTimerTask!!, timeOutMillis)
        }

        // Hide the BondingProgressDialog
        fun hideBondingProgressDialog(dialog: ProgressDialog?) {
            if (mBondingProgressDialogTimer != null) {
                // Cancels the pending timeout first, so it cannot fire later on a dialog that is
                // already gone.
                mBondingProgressDialogTimer!!.removeCallbacks(mBondingProgressDialogTimerTask!!)
            }

            // If a different dialog is still being tracked, it is dismissed too, so after this
            // call neither dialog stays on screen. The argument must not be null.
            if (mBondingProgressDialog != null && mBondingProgressDialog !== dialog) {
                BLEUtils.log("BondingProgressDialog: pair: dismissing dialog " + System.identityHashCode(mBondingProgressDialog))
                mBondingProgressDialog!!.dismiss()
            }
            mBondingProgressDialog = null
            BLEUtils.log("BondingProgressDialog: pair: dismissing dialog " + System.identityHashCode(dialog))
            dialog!!.dismiss()
        }

        fun checkNetwork(context: Context?): Boolean {
            var isNetworkAvailable = false
            if (context != null) {
                val activeNetwork = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                // A null context gives false; otherwise the result is true only while the active
                // network is connected or connecting.
                isNetworkAvailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting
            }
            return isNetworkAvailable
        }

        fun formatForRootLocale(format: String?, vararg args: Any?): String {
            // A null format is treated as an empty format, which yields an empty string.
            return String.format(DATA_LOCALE, format ?: "", *args)
        }

        private fun log(msg: String) {
            Logger.log("@BLE-Utils", msg)
        }

        private fun init() {
            instance = BLEUtils()
        }

        fun getInstance(): BLEUtils? {
            // Creates the shared instance on first use; later calls return the same object.
            if (instance == null)
                init()
            return instance
        }
    }

}
