/*
 * Validates the thawing temperature and duration typed by the user and, if both pass, opens
 * ThawingDeviceActivity with them as Double extras. After a thawing run, completeThawing turns a
 * ThawingStatusModel into one JSON body with timing, location, temperature graph data and an
 * error-code list. It sends that body through the inherited postData call.
 * mObservableProgressBarCenterVisible is raised before that request and lowered in both callbacks,
 * and the calling Activity is finished either way.
 */
package com.brinerex.amulamcs.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.api.interfaces.APIResponse
import com.brinerex.amulamcs.model.ThawingStatusModel
import com.brinerex.amulamcs.ui.activity.ThawingDeviceActivity
import com.brinerex.amulamcs.utils.Common
import com.brinerex.amulamcs.utils.Constants
import com.brinerex.amulamcs.utils.InternetConnection

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

class ThawingViewModel(var app: Application, var content:Context): BaseViewModel(app,content) {
    /**
     * Observed by the UI to show a centred progress bar. It is set with postValue, so the network
     * callbacks can update it from a background thread.
     */
    var mObservableProgressBarCenterVisible: MutableLiveData<Boolean> = MutableLiveData()
    lateinit var context: Context

    //region button click
    fun onClickSubmitButton(
        thawingTemperature: String,
        thawingDuration: String) {


        //region validation
        if(thawingTemperature.equals("")){
            Toast.makeText(content,"thawing temperature should not be empty.", Toast.LENGTH_SHORT).show()
        }else if(!checkThawingTemperatureRangeValidations(thawingTemperature.toDoubleOrNull() ?: Double.NaN)){
            Toast.makeText(content,"thawing temperature range in between 5 to 45", Toast.LENGTH_SHORT).show()
        }else if(thawingDuration.equals("")){
            Toast.makeText(content,"thawing duration should not be empty.", Toast.LENGTH_SHORT).show()
        }else if(!checkThawingDurationRangeValidations(thawingDuration.toDoubleOrNull() ?: Double.NaN)){
            Toast.makeText(content,"thawing duration range in between 30 to 120", Toast.LENGTH_SHORT).show()
        }
        else {
            val intent = Intent(content, ThawingDeviceActivity::class.java)
            intent.putExtra(Constants.THAWING_TEMPERATURE, thawingTemperature.toDouble())
            intent.putExtra(Constants.THAWING_DURATION, thawingDuration.toDouble())
            content.startActivity(intent)
        }
    }

    // 30 to 120
    private fun checkThawingDurationRangeValidations(value: Double): Boolean {
        // Both bounds are inclusive: 120 passes, while 120.5 or 29.9 fail.
        return (value >= 30 && value <= 120)
    }

    /**
     * Gives up with only a toast when offline, so the progress bar is never shown and the Activity
     * stays open. Otherwise the request is built, sent, and the Activity closes once a response or
     * failure arrives.
     */
    fun completeThawing(mthawingStatusModel:ThawingStatusModel, contextNew: Activity) {

        if (!InternetConnection.isConnected(contextNew)) {
            Toast.makeText(
                contextNew,
                contextNew.resources.getString(R.string.no_network),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }

        mObservableProgressBarCenterVisible.postValue(true)

        var obj = JSONObject()
        // Latitude and longitude are added only when a location is known, and they are sent as
        // strings rather than numbers.
        if (Common.deviceLocation != null) {
            Log.e("TAG", "onCreate: LT ${ Common.deviceLocation!!.latitude }")
            Log.e("TAG", "onCreate: LG ${ Common.deviceLocation!!.longitude }")


            obj.put("latitude", Common.deviceLocation!!.latitude.toString())
            obj.put("longitude", Common.deviceLocation!!.longitude.toString())

        }
        obj.put("ticketId",mthawingStatusModel.AiTicket)
        // Heater time span from heater start to the moment the target temperature was reached.
        // Common.getDuration gets both stamps with the pattern they are stored in, and the ""
        // prefix turns its result into a string.
        obj.put("tempDuration",""+Common.getDuration(
            mthawingStatusModel.heaterStartTimeStamp,
            mthawingStatusModel.HeaterThawingTemperatureReachTimeStamp,
            "ddMMyyHHmmss"))
        obj.put("tempEndTime",mthawingStatusModel.HeaterThawingTemperatureReachTimeStamp)
        obj.put("tempStartTime",mthawingStatusModel.heaterStartTimeStamp)
        // an all-zero timestamp means the straw was not removed
        if(!mthawingStatusModel.strawRemoveTimeStamp.equals("000000000000"))
            // Unlike duration, endTime and starttime below are always sent, even when duration is
            // left out.
            obj.put("duration",""+
                    Common.getDuration(
                        mthawingStatusModel.StrawInsertationTimStamp,
                        mthawingStatusModel.strawRemoveTimeStamp,
                        "ddMMyyHHmmss"))
        obj.put("endTime",mthawingStatusModel.strawRemoveTimeStamp)
        // Every report from this method is marked offline.
        obj.put("offline",true)
        obj.put("starttime",mthawingStatusModel.StrawInsertationTimStamp)

        obj.put("waterHeatTemp",mthawingStatusModel.heaterWaterTemperature)
        obj.put("promptDeviceId",mthawingStatusModel.ThawUnitMasterId)

        // Temperature readings held on the application singleton are attached as-is.
        obj.put("graphJson",com.brinerex.amulamcs.app.Application.getInstance().thawingTempData)


        // Holds one entry for each flag that is set, added in the fixed order below, and is sent
        // empty when none are set. For example, waterLevelFault "1" and heaterFault "1" give
        // [WATER_LEVEL_FAULT, HEATER_FAULT].
        val errorValueArray = JSONArray()
        if(mthawingStatusModel.operationStatus.equals("3",true)){
            errorValueArray.put(Constants.THAWING_FAILED)
        }
        // Each flag counts only when it is exactly "1"; any other value adds nothing.
        if(mthawingStatusModel.waterLevelFault.equals("1"))
            errorValueArray.put(Constants.WATER_LEVEL_FAULT)

        if(mthawingStatusModel.waterLevelFaultByPass.equals("1"))
            errorValueArray.put(Constants.WATER_LEVEL_BY_PASS)

        if(mthawingStatusModel.lowBatteryError.equals("1"))
            errorValueArray.put(Constants.LOW_BATTERY_ERROR)

        if(mthawingStatusModel.hotWaterError.equals("1"))
            errorValueArray.put(Constants.HOT_WATER_ERROR)

        if(mthawingStatusModel.heaterFault.equals("1"))
            errorValueArray.put(Constants.HEATER_FAULT)

        if(mthawingStatusModel.earlyStrowInsertationError.equals("1"))
            errorValueArray.put(Constants.EARLY_STRAW_INSERTION_ERROR)

        if(mthawingStatusModel.strawInsertionDetectByPass.equals("1"))
            errorValueArray.put(Constants.STRAW_INSERT_DETECT_BY_PASS)

        if(mthawingStatusModel.strowInsertationFail.equals("1"))
            errorValueArray.put(Constants.STRAW_INSERTION_FAIL)

        if(mthawingStatusModel.earlyStrowRemovalError.equals("1"))
            errorValueArray.put(Constants.EARLY_STRAW_REMOVAL_ERROR)

        if(mthawingStatusModel.strawRemovalDetectByPass.equals("1"))
            errorValueArray.put(Constants.STRAW_REMOVAL_DETECT_BY_PASS)

        if(mthawingStatusModel.strowRemovalFail.equals("1"))
            errorValueArray.put(Constants.STRAW_REMOVAL_FAIL)

        obj.put("errorCode",errorValueArray)

        // The same string is logged and then used as the request body.
        val aiDetailJson: String = obj.toString()
        Log.d("aiDetailJson", aiDetailJson)

        val body = RequestBody.create("application/json".toMediaTypeOrNull(), aiDetailJson)

        Log.d("orgId======", mthawingStatusModel.OrganizataionId)
        Log.d("appId======", mthawingStatusModel.AppId)
        // The request carries the app token plus the organisation and app ids taken from the
        // status model.
        var call = apiService
            .updateAIV2(
                com.brinerex.amulamcs.app.Application.getInstance().token,
                mthawingStatusModel.OrganizataionId,
                mthawingStatusModel.AppId,
                body
            )
        postData("updateAI",false,call,true,object: APIResponse {
            // Nothing is done here, so neither the progress bar nor the Activity is touched on
            // this path.
            override fun onRenewToken() {
            }

            // Success and failure both hide the progress bar and close the screen.
            override fun onResponse(response: Any?) {
                mObservableProgressBarCenterVisible.postValue(false)
                contextNew.finish()
            }

            override fun onFailure() {
                mObservableProgressBarCenterVisible.postValue(false)
                contextNew.finish()
            }
        })
    }

    // 5 to 45
    private fun checkThawingTemperatureRangeValidations(value: Double): Boolean {
        // Inclusive on both ends: 5 and 45 pass, while 4.9 fails.
        return (value >= 5 && value <= 45)
    }
}
