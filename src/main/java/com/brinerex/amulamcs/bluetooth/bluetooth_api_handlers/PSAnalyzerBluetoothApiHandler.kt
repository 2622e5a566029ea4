/*
 * Builds the request frames sent to the thawing machine and reads fields out of its replies. Each
 * frame starts with the current date-time from Common.getCurrentDateTimeForThawing, fetched on
 * every call, so the request code is the second comma field. That is the field
 * BluetoothApiHandler.getRequestCodeForThawing reads back. The companion object holds the
 * singleton, the request and status codes, and the reply helpers.
 */
package com.brinerex.amulamcs.bluetooth.bluetooth_api_handlers

import com.brinerex.amulamcs.utils.Common

class PSAnalyzerBluetoothApiHandler private constructor() {
    fun thawingMachineVersionRequest(): String {
        return getFrame(THAWING_GET_VERSION)
    }

    fun thawingHealthRequest(): String {
        return getFrame(THAWING_BATTERY_REQ)
    }

    fun thawingStatusRequest(): String {
        return getFrame(THAWING_STATUS_REQ)
    }

    fun startWaterHeat(temp: String,duration:String ): String {
        return getFrame(THAWING_START_HEAT_REQ,temp,duration)
    }

    /**
     * The status request gives "<ts,5>", where ts is the current date-time string.
     */
    private fun getFrame(requestCode: Int): String {
        return START_CHAR + Common.getCurrentDateTimeForThawing() + SEPRATOR + requestCode + STOP_CHAR
    }
    /**
     * temp and duration go in verbatim as the third and fourth fields: "<ts,4,temp,duration>".
     */
    private fun  getFrame(requestCode: Int, temp: String, duration: String):String{
        return START_CHAR +
                Common.getCurrentDateTimeForThawing() +
                SEPRATOR +
                requestCode +
                SEPRATOR +
                temp +
                SEPRATOR +
                duration+
                STOP_CHAR
    }

    companion object {
        /**
         * Created on the first getInstance call; every later call returns that same object.
         */
        private var instance: PSAnalyzerBluetoothApiHandler? = null
        const val SEPRATOR = ","
        private fun init() {
            instance = PSAnalyzerBluetoothApiHandler()
        }

        fun getInstance(): PSAnalyzerBluetoothApiHandler? {
            if (instance == null) init()
            return instance
        }
        //set request
        const val CURRENT_CALIBRATION_DATA_REQ = 0
        const val CALIBRATION_SAMPLE_DATA_REQ = 1
        const val CALIBRATION_SAMPLE_DATA_UPDATE_REQ = 2
        const val SYSTEM_SETTING_DATA_REQ = 3
        const val UPDATE_SYSTEM_SETTING_DATA_REQ = 4
        const val MILK_ANALYZER_VERSION_DATA_REQ = 5


        //milk analyzer response code
        const val STATUS_ERROR = 0
        const val STATUS_OK = 1
        const val REQUEST_CODE_NOT_FOUND = 4
        const val DATE_TIME_ERROR = 5

        const val SUMUL_CURRENT_CALIBRATION_DATA_REQ = 1
        const val SUMUL_UPDATE_CALIBRATION_REQ = 2


        //thawing machine
        const val START_CHAR = "<"
        const val STOP_CHAR = ">"


        //thawing response status
        const val THAWING_DATA_ERROR = 0
        const val THAWING_VERSION_DATA_REQ = 1
        const val THAWING_OK = 1
        const val THAWING_PARAMETER_ERROR = 2
        const val THAWING_OPERATION_IN_PROGRESS = 3
        //thawing request code
        const val THAWING_GET_VERSION = 1
        const val THAWING_BATTERY_REQ = 3
        const val THAWING_STATUS_REQ=5
        const val THAWING_START_HEAT_REQ = 4

        fun isStatusOk(data: String): Boolean {
            // Exact comparison, so " 1", "1>" and "01" all give false.
            return data == "1"
        }

        /**
         * Takes the fourth comma field and removes every "(". "<ts,5,1,(42>" gives "42>" because
         * ">" is kept. Fewer than four fields throws ArrayIndexOutOfBoundsException, which is not
         * caught here.
         */
        fun getDeviceData(bluetoothResponse: String): String {
            val splitData =
                bluetoothResponse.split(SEPRATOR)
                    .toTypedArray()
            return splitData[3].replace("(", "")
        }
    }
}
