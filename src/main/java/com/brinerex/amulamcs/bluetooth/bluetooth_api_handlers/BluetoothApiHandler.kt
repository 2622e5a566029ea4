/*
 * Builds the comma-separated text frames sent to the Bluetooth device, and checks or parses the
 * frames it sends back. Public req* methods pick a request code from the companion object and pass
 * it to a private builder. The plain builders give "<code,0>" for a read or "<code,1,value>" for a
 * write. The HigherVersion/Fatomatic builders add a fixed name literal (written NAME in the
 * examples here) and a CRC16-XMODEM checksum from CRCUtils. In every checksummed builder the
 * checksum covers the frame body between "<" and the comma before the checksum, so each builder
 * and its getCRCFor* helper must list the same fields in the same order. A separate family
 * (reqMA_*, reqCleaning, the calibration sample and update methods) writes "<code,args>" with no
 * read/write flag and no checksum.
 */
package com.brinerex.amulamcs.bluetooth.bluetooth_api_handlers

import com.brinerex.amulamcs.bluetooth.ble_common_setting.CRCUtils
import com.brinerex.amulamcs.bluetooth.log.Logger

/**
 * Has no fields: every method works only from its arguments and the companion constants, so the
 * one instance from getInstance can serve all callers.
 */
class BluetoothApiHandler {
    /**
     * For REQ_DEVICE_ID (8) this gives "<8,0>".
     */
    fun reqReadMachineId(): String {
        return getReadReq(REQ_DEVICE_ID)
    }

    fun reqReadMachineIdHigherVersionFatomatic(): String {
        // Gives "<8,0,NAME,crc>", with the checksum taken over "8,0,NAME".
        return getReadReqHigherVersion(REQ_DEVICE_ID)
    }

    fun reqRead3PointCalibration(): String {
        return getReadReq(REQ_3_POINT_CALIBRATION_COW)
    }

    fun reqReadLiveTemprature(): String {
        return getReadReq(REQ_LIVE_TEMPRATURE)
    }

    fun reqCalibrationParameter(): String {
        // Gives "<50,0,1>": every parameter read shares request code 50 and carries the parameter
        // type as its third field.
        return getReadParameterReq(PARAMETER_TYPE_CALIBRATION)
    }

    fun reqFactoryParameter(): String {
        return getReadParameterReq(PARAMETER_TYPE_FACTORY)
    }

    fun reqWriteMachineId(machineId: String): String {
        // Gives "<8,1,machineId>" with the value inserted as given, so a comma inside machineId
        // would split it into extra fields.
        return getWriteReq(REQ_DEVICE_ID, machineId)
    }

    fun reqWriteMachineIdHigherVersion(machineId: String): String {
        return getWriteReqHigherVersionVersion(REQ_DEVICE_ID, machineId)
    }

    private fun getWriteReqHigherVersionVersion(requestId: Int, value: String): String {
        // Gives "<id,1,value,NAME,crc>" with the checksum over "id,1,value,NAME", the same string
        // getWriteReqHigherVersion builds.
        return START_CHAR + requestId + SEPRATOR + WRITE_REQ + SEPRATOR + value + LOG_SEPRATOR + "AlexMorgan" + SEPRATOR + getCRCForWriteRequest(
            "" + requestId,
            value
        ) + STOP_CHAR
    }

    fun reqWriteDATE_TIME(epochDateTime: String): String {
        return getWriteReq(REQ_DATE_TIME, epochDateTime)
    }

    fun reqWriteUserOverAllRangeIntercept(value: String): String {
        return getWriteReq(REQ_USER_OVER_ALL_RANGE_INTERCEPT, value)
    }

    fun reqWriteFactOverAllRangeIntercept(value: String): String {
        return getWriteReq(REQ_FACT_OVER_ALL_RANGE_INTERCEPT, value)
    }

    fun reqWriteFactOverAllRangePercentage(value: String): String {
        return getWriteReq(REQ_FACT_OVER_ALL_RANGE_PERCENTAGE, value)
    }

    fun reqWriteZeroCalibration(value: String): String {
        return getWriteReq(REQ_FAT_CALIBRATION, value)
    }

    fun reqWriteGainCalibration(value: String): String {
        return getWriteReq(REQ_ZERO_CALIBRATION, value)
    }

    fun reqWriteBulbVolatageCalibration(value: String): String {
        return getWriteReq(REQ_BULB_VOLTAGE_CALIBRATION, value)
    }

    fun reqWriteTemperatureCalibration(value: String): String {
        return getWriteReq(REQ_TEMPRATURE_CALIBRATION, value)
    }

    fun reqWrite3PointCalibrationCow(value: String): String {
        return getWriteReq(REQ_3_POINT_CALIBRATION_COW, value)
    }

    /**
     * Gives the same "<11,1,value>" frame as reqWriteDATE_TIME.
     */
    fun reqWriteDateTime(value: String): String {
        return getWriteReq(REQ_DATE_TIME, value)
    }

    fun checkWriteResponce(requestId: Int, bleResponce: String): Boolean {
        // Only an exact match counts: for request 11 the reply must be exactly "<11,1,1>". A NACK
        // "<11,1,0>", a trailing checksum or added whitespace all give false.
        return START_CHAR + requestId + SEPRATOR + WRITE_REQ + SEPRATOR + ACK + STOP_CHAR == bleResponce
    }

    fun checkWriteResponce(requestId: Int, bleResponce: String, responseWithStartStopChar: String): Boolean {
        // The checksummed body is the text before bleResponce's last comma. If there is no comma,
        // lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        val responseWithoutStartStopChar = bleResponce.substring(0, bleResponce.lastIndexOf(","))
        // For bleResponce "8,1,1,<crc>" the body is "8,1,1", and the rebuilt "<8,1,1,crc>" is
        // compared with the third argument. If bleResponce still starts with "<", that character
        // becomes part of the checksummed text.
        val expectedResponse: String =
            START_CHAR + requestId + SEPRATOR + WRITE_REQ + SEPRATOR + ACK + SEPRATOR + CRCUtils.getCRC16Xmodem(
                responseWithoutStartStopChar
            ) + STOP_CHAR
        return expectedResponse == responseWithStartStopChar
    }

    fun isWriteRequest(requestId: Int, bleResponce: String): Boolean {
        // This is a substring test: it is true when "<id,1" appears anywhere in the reply,
        // whatever follows it.
        return bleResponce.contains(START_CHAR + requestId + SEPRATOR + WRITE_REQ)
    }

    fun isReadRequest(requestId: Int, bleResponce: String): Boolean {
        return bleResponce.contains(START_CHAR + requestId + SEPRATOR + READ_REQ)
    }

    private fun getReadParameterReq(parameterType: String): String {
        // Gives "<50,0,type>" with parameterType inserted verbatim.
        return START_CHAR + REQ_PARAMETER + SEPRATOR + READ_REQ + SEPRATOR + parameterType + STOP_CHAR
    }

    /**
     * Read frame with no checksum, for example "<17,0>" for live temperature.
     */
    private fun getReadReq(requestId: Int): String {
        return START_CHAR + requestId + SEPRATOR + READ_REQ + STOP_CHAR
    }

    private fun getWriteReq(requestId: Int, value: String): String {
        return START_CHAR + requestId + SEPRATOR + WRITE_REQ + SEPRATOR + value + STOP_CHAR
    }

    fun reqMA_WriteCalibrationParam(
        calibrationType: Int,
        fatSlop: String,
        fatIntercept: String,
        snfSlop: String,
        snfIntercept: String
    ): String {
        // Has no read/write flag and no checksum. Type 1 with "0.5","1","0.8","2" gives
        // "<2,1,0.5,1,0.8,2>"; values go in verbatim.
        return "<$REQ_MA_WRITE_CALIBRATION_PARAM,$calibrationType,$fatSlop,$fatIntercept,$snfSlop,$snfIntercept>"
    }

    fun reqCleaning(numberOfCycle: Int): String {
        // Two cycles give "<3,2>".
        return "<$REQ_STARTUP_CLEANING,$numberOfCycle>"
    }

    fun reqCurrent_Calibration(): String {
        return "<$REQ_CURRENT_CALIBRATION_DATA>"
    }

    fun reqMA_LockUnloackStatus(): String {
        return "<$REQ_MA_LOCK_UNLOCK_STATUS>"
    }

    fun reqMA_LockUnloack(lockOrUnlock: Int): String {
        return "<$REQ_MA_LOCK_UNLOCK_REQUEST,$lockOrUnlock>"
    }

    fun reqMA_ReadCalibrationParam(): String {
        return "<$REQ_MA_READ_CALIBRATION_PARAM>"
    }

    fun reqMA_SyncData(): String {
        return "<$REQ_MA_SYNC_DATA_REQUEST>"
    }

    /**
     * numberRecord 10 with status 1 gives "<2,10,1>".
     */
    fun reqMA_SyncDataAck(numberRecord: Int, status: Int): String {
        return "<$REQ_MA_SYNC_DATA_ACK,$numberRecord,$status>"
    }

    fun reqZeroCheckSolution(): String {
        return "<$REQ_ZERO_SOLUTION>"
    }

    fun reqCalibration_Sample(sampleNo: Int): String {
        return "<$REQ_CALIBRATION_SAMPLE,$sampleNo>"
    }

    fun reqSendCalculated_Calibration(
        fatSlope: String,
        fatIntercept: String,
        snfSlope: String,
        snfIntercept: String
    ): String {
        return "<$REQ_SEND_CALCULATED_CALIBRATION_DATA,$fatSlope,$fatIntercept,$snfSlope,$snfIntercept>"
    }

    fun reqVerification_Sample(sampleNo: Int): String {
        return "<$REQ_VERIFICATION_SAMPLE,$sampleNo>"
    }

    fun reqCalibration_Update(
        fatSlope: String, fatIntercept: String, snfSlope: String, snfIntercept: String
    ): String {
        return "<$REQ_CALIBRATION_UPDATE,$fatSlope,$fatIntercept,$snfSlope,$snfIntercept>"
    }

    fun reqReadFirmWareVersion(): String {
        // Checksummed read: "<18,0,NAME,crc>".
        return getReadReqFatomatic(REQ_FIRMWARE_VERSION)
    }

    private fun getReadReqFatomatic(requestId: Int): String {
        // Produces the same string as getReadReqHigherVersion for the same id.
        return START_CHAR + requestId + SEPRATOR + READ_REQ + LOG_SEPRATOR + "AlexMorgan" + SEPRATOR + getCRCForReadRequest(
            "" + requestId
        ) + STOP_CHAR
    }

    /**
     * Rebuilds the body "code,0,NAME" that read frames place between "<" and the checksum. The
     * frames join these fields with both SEPRATOR and LOG_SEPRATOR at different positions, so the
     * two constants must stay equal for the checksum to match the frame text.
     */
    private fun getCRCForReadRequest(requestCode: String): String {
        return CRCUtils.getCRC16Xmodem(
            requestCode + LOG_SEPRATOR + READ_REQ + LOG_SEPRATOR + "AlexMorgan"
        )
    }

    fun getReadParameterReqForFatomaticHigher(parameterType: String): String {
        // Gives "<50,0,type,NAME,crc>". The factory type "2" gives the checksummed body
        // "50,0,2,NAME".
        return START_CHAR + REQ_PARAMETER + SEPRATOR + READ_REQ + SEPRATOR + parameterType + LOG_SEPRATOR + "AlexMorgan" + SEPRATOR + getCRCForParameterRequest(
            parameterType
        ) + STOP_CHAR
    }

    fun getCRCForParameterRequest(parameterType: String): String {
        return CRCUtils.getCRC16Xmodem(
            REQ_PARAMETER.toString() + LOG_SEPRATOR + READ_REQ + LOG_SEPRATOR +
                    parameterType + LOG_SEPRATOR + "AlexMorgan"
        )
    }

    /**
     * Reads the first comma field and strips "<", so "<8,1,1>" gives 8. The ">" is not stripped,
     * so a one-field frame like "<8>" fails toInt. Any exception is logged and -1 is returned.
     */
    fun getRequestCode(bluetoothResponce: String): Int {
        return try {
            bluetoothResponce.split(SEPRATOR)
                .toTypedArray()[0].replace(START_CHAR, "").toInt()
        } catch (e: Exception) {
            Logger.log(e.toString())
            -1
        }
    }


    /**
     * Reads the second field, which in PSAnalyzerBluetoothApiHandler frames is the request code
     * after the timestamp, so "<ts,5,1>" gives 5. Too few fields, a non-number, or a last field
     * still carrying ">" (as in "<ts,5>") all give -1.
     */
    fun getRequestCodeForThawing(bluetoothResponce: String): Int {
        return try {
            bluetoothResponce.split(SEPRATOR)
                .toTypedArray()[1].replace(START_CHAR, "").toInt()
        } catch (e: Exception) {
            Logger.log(e.toString())
            -1
        }
    }

    /**
     * Reads the third field, so "<ts,5,1,x>" gives 1. If that field ends the frame, its trailing
     * ">" makes toInt fail and -1 is returned.
     */
    fun getACKForThawing(bluetoothResponce: String): Int {
        return try {
            bluetoothResponce.split(SEPRATOR)
                .toTypedArray()[2].replace(START_CHAR, "").toInt()
        } catch (e: Exception) {
            Logger.log(e.toString())
            -1
        }
    }

    fun reqWriteUserOverAllRangeInterceptHigherVersion(value: String): String {
        return getWriteReqHigherVersionFatomatic(REQ_USER_OVER_ALL_RANGE_INTERCEPT, value)
    }

    /**
     * The separators sit at the same positions as in the write frame builders, so the body equals
     * the frame text between "<" and the checksum field.
     */
    private fun getCRCForWriteRequest(requestId: String, value: String): String {
        return CRCUtils.getCRC16Xmodem(
            requestId + SEPRATOR + WRITE_REQ + SEPRATOR +
                    value + LOG_SEPRATOR + "AlexMorgan"
        )
    }

    fun reqWrite3PointCalibrationCowHighrtVersion(value: String): String {
        return getWriteReqHigherVersion(REQ_3_POINT_CALIBRATION_COW, value)
    }


    /**
     * Checksummed write: "<id,1,value,NAME,crc>". getWriteReqHigherVersionFatomatic and
     * getWriteReqHigherVersionVersion build the same string.
     */
    private fun getWriteReqHigherVersion(requestId: Int, value: String): String {
        return START_CHAR + requestId + SEPRATOR + WRITE_REQ + SEPRATOR + value + LOG_SEPRATOR + "AlexMorgan" +
                SEPRATOR + getCRCForWriteRequest("" + requestId, value) + STOP_CHAR
    }

    fun reqRead3PointCalibrationHigherVersionFatomatic(): String {
        return getReadReqHigherVersion(REQ_3_POINT_CALIBRATION_COW)
    }


    private fun getReadReqHigherVersion(requestId: Int): String {
        return START_CHAR + requestId + SEPRATOR + READ_REQ + LOG_SEPRATOR + "AlexMorgan" +
                SEPRATOR + getCRCForReadRequest("" + requestId) + STOP_CHAR
    }


    fun reqFactoryParameterHigherVersionFatomatic(): String {
        return getReadParameterReqForFatomaticHigher(PARAMETER_TYPE_FACTORY)
    }

    fun reqWriteDATE_TIMEHigherVersionFatomatic(epochDateTime: String?): String {
        // If epochDateTime is null, !! throws NullPointerException before any frame is built.
        return getWriteReqHigherVersionFatomatic(REQ_DATE_TIME, epochDateTime!!)
    }

    private fun getWriteReqHigherVersionFatomatic(requestId: Int, value: String): String {
        return START_CHAR + requestId + SEPRATOR + WRITE_REQ + SEPRATOR + value + LOG_SEPRATOR + "AlexMorgan" +
                SEPRATOR + getCRCForWriteRequest("" + requestId, value) + STOP_CHAR
    }

    fun reqWriteGainCalibrationHigherVersionFatomatic(value: String): String {
        return getWriteReqHigherVersionFatomatic(REQ_ZERO_CALIBRATION, value)
    }

    fun reqWriteBulbVolatageCalibrationHigherVersionFatomatic(value: String): String {
        return getWriteReqHigherVersionFatomatic(REQ_BULB_VOLTAGE_CALIBRATION, value)
    }

    fun reqWriteZeroCalibrationHigherVersionFatomati(value: String?): String {
        // If value is null, !! throws NullPointerException before any frame is built.
        return getWriteReqHigherVersionFatomatic(REQ_FAT_CALIBRATION, value!!)
    }

    fun reqWriteTemperatureCalibrationHigherVersionFatomatic(value: String): String {
        return getWriteReqHigherVersionFatomatic(REQ_TEMPRATURE_CALIBRATION, value)
    }

    fun reqWriteFactOverAllRangeInterceptHigherVersionFatomatic(value: String): String {
        return getWriteReqHigherVersionFatomatic(REQ_FACT_OVER_ALL_RANGE_INTERCEPT, value)
    }

    fun reqWriteFactOverAllRangePercentageHigherVersionFatomatic(value: String): String {
        return getWriteReqHigherVersionFatomatic(REQ_FACT_OVER_ALL_RANGE_PERCENTAGE, value)
    }

    fun reqReadLiveTempratureLowerVersionOfFatomatic(): String {
        return getReadReqHigherVersion(REQ_LIVE_TEMPRATURE)
    }

    fun readDeviceLog(parameterType: String): String {
        return getDeviceLogReadParameterReq(parameterType)
    }

    private fun getDeviceLogReadParameterReq(parameterType: String): String {
        // Gives "<19,0,type,NAME,crc>" with the checksum over "19,0,type,NAME".
        return START_CHAR + REQ_DEVICE_LOG + SEPRATOR + READ_REQ + SEPRATOR + parameterType + LOG_SEPRATOR + "AlexMorgan" +
                SEPRATOR + getCRCForDeviceLog(parameterType) + STOP_CHAR
    }
    fun getMACleanLog(): String {
        // Code 6 is written as a literal here. The checksum covers "6,NAME", the whole body before
        // the checksum field.
        return "<6,AlexMorgan,${getCrcForClean("6,AlexMorgan")}>"
    }
    private fun getCrcForClean(s: String): String {
        return CRCUtils.getCRC16Xmodem(s)
    }
    fun getCRCForDeviceLog(parameterType: String): String {
        return CRCUtils.getCRC16Xmodem(
            REQ_DEVICE_LOG.toString() + LOG_SEPRATOR + READ_REQ + LOG_SEPRATOR +
                    parameterType + LOG_SEPRATOR + "AlexMorgan"
        )
    }
    companion object {
        /**
         * Created on the first getInstance call; every later call returns that same object.
         */
        private var instance: BluetoothApiHandler? = null
        private fun init() {
            instance = BluetoothApiHandler()
        }

        fun getInstance(): BluetoothApiHandler? {
            if (instance == null) init()
            return instance
        }
        const val EMPTY = "NULL"
        /**
         * checkWriteResponce expects this value in the third field of a write reply.
         */
        const val ACK = "1"
        const val NACK = "0"
        const val START_CHAR = "<"
        const val STOP_CHAR = ">"
        const val SEPRATOR = ","
        const val START_BRACKET = "("
        const val END_BRACKET = ")"
        /**
         * Request codes for the flagged "<code,0|1,...>" frames.
         */
        const val REQ_FAT_CALIBRATION = 0
        const val REQ_ZERO_CALIBRATION = 1
        const val REQ_BULB_VOLTAGE_CALIBRATION = 2
        const val REQ_TEMPRATURE_CALIBRATION = 3
        const val REQ_3_POINT_CALIBRATION_COW = 4
        const val REQ_3_POINT_CALIBRATION_BUFF = 5
        const val REQ_USER_OVER_ALL_RANGE_INTERCEPT = 6
        const val REQ_DEVICE_ID = 8
        const val REQ_DATE_TIME = 11
        const val REQ_PARAMETER = 50
        const val REQ_LIVE_TEMPRATURE = 17
        const val REQ_FACT_OVER_ALL_RANGE_INTERCEPT = 14
        const val REQ_FACT_OVER_ALL_RANGE_PERCENTAGE = 15

        /**
         * Codes for the unflagged "<code,args>" frames. Several numbers repeat codes above, so the
         * frame shape, not the number, tells the two families apart.
         */
        const val REQ_MA_WRITE_CALIBRATION_PARAM = 2
        const val REQ_STARTUP_CLEANING = 3
        const val REQ_CURRENT_CALIBRATION_DATA = 4
        const val REQ_ZERO_SOLUTION = 5
        const val REQ_MA_LOCK_UNLOCK_STATUS = 6
        const val REQ_MA_LOCK_UNLOCK_REQUEST = 7
        const val REQ_MA_SYNC_DATA_REQUEST = 8
        const val REQ_MA_SYNC_DATA_ACK = 2
        const val REQ_MA_READ_CALIBRATION_PARAM = 1
        const val REQ_CALIBRATION_SAMPLE = 9
        const val REQ_SEND_CALCULATED_CALIBRATION_DATA = 10
        const val REQ_VERIFICATION_SAMPLE = 11
        const val REQ_CALIBRATION_UPDATE = 12

        /**
         * These two codes are used only in checksummed read frames.
         */
        const val REQ_FIRMWARE_VERSION = 18
        const val REQ_DEVICE_LOG = 19
        const val STATUS_FAIL = 0
        const val STATUS_ERROR = 1
        const val STATUS_NOT_READY = 2
        const val STATUS_READY = 3
        const val STATUS_WORKING = 4
        const val STATUS_COMPLETED = 5

        //lock unlock
        const val LOCK = 0
        const val UNLOCK = 1

        /**
         * Second field of flagged frames. isReadRequest, isWriteRequest and checkWriteResponce
         * match on these values.
         */
        const val READ_REQ = "0"
        const val WRITE_REQ = "1"

        /**
         * Third field of code-50 parameter read frames.
         */
        const val PARAMETER_TYPE_CALIBRATION = "1"
        const val PARAMETER_TYPE_FACTORY = "2"
        const val CALIBRATION_1 = 1
        const val CALIBRATION_2 = 2
        const val LOG_START_CHAR = "$"
        const val LOG_SEPRATOR = ","
        const val LOG_STOP_CHAR = "#"
    }
}
