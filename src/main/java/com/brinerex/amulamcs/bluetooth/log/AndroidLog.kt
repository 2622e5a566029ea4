package com.brinerex.amulamcs.bluetooth.log

import android.util.Log

/**
 * Thin wrapper over android.util.Log at the info and debug levels.
 */
object AndroidLog {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
