package com.brinerex.amulamcs.bluetooth.log

import android.util.Log

/**
 * Debug log for the BLE layer. Messages without a tag go under "Logger".
 */
object Logger {
    private const val TAG = "Logger"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
