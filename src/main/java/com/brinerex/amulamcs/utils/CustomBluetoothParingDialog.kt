/*
 * Shows a centered, non-cancellable dialog that reports the state of a Bluetooth pairing attempt
 * and can close the scanning screen on success. onCreate inflates the layout, sizes the window
 * from the display width and applies the cached title and detail texts. The caller then drives the
 * dialog through one of two updateDialogDetail overloads, which switch it between an in-progress
 * state and a finished state that is either OK or failed. Because both overloads write through the
 * lateinit binding, they must be called only after the dialog has been shown, which runs onCreate.
 */
package com.brinerex.amulamcs.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.bluetooth.ble.ScanningBluetoothListActivity
import com.brinerex.amulamcs.databinding.DialogBluetoothParingBinding

class CustomBluetoothParingDialog(val mContext: Context) : Dialog(mContext) {

    private lateinit var mBinding: DialogBluetoothParingBinding
    /**
     * Cached so onCreate can fill the text views when it runs; only title is written by both
     * overloads.
     */
    private var title = ""
    private var deviceDetail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0))
        mBinding = DialogBluetoothParingBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mBinding.root)
        window!!.setGravity(Gravity.CENTER)
        val wlmp = window!!.attributes
        // Leaves a 50 px margin across the screen width, so on a 1080 px wide display the dialog
        // is 1030 px wide.
        wlmp.width = getDisplayDimensions().x - 50
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The bitwise and keeps at most the dim-behind bit and clears every other flag already set
        // on the window.
        wlmp.flags = wlmp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window!!.attributes = wlmp

        mBinding.txtParingInProgress.text = title
        mBinding.txtDeviceDetail.text = deviceDetail
        setCanceledOnTouchOutside(false)
        // The back key and outside touches cannot close it, so the close image and the OK button
        // are the only ways out.
        setCancelable(false)
        mBinding.imgClose.setOnClickListener {
            this.dismiss()
        }
        // OK also ends the hosting screen with CONNECTION_SUCCESS and an empty intent, so mContext
        // must be a ScanningBluetoothListActivity or the cast throws ClassCastException.
        mBinding.btnOk.setOnClickListener {
            this.dismiss()
            val intent = Intent()
            (mContext as ScanningBluetoothListActivity).setResult(
                Constants.CONNECTION_SUCCESS,
                intent
            )
            (mContext as ScanningBluetoothListActivity).finish()
        }
    }

    /**
     * Reads the default display's metrics, so the returned point holds its width and height in
     * pixels.
     */
    fun getDisplayDimensions(): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels
        val heightPixels = outMetrics.heightPixels
        return Point(widthPixels, heightPixels)
    }


    /**
     * Picks one of three states: in progress shows only the spinner; finished and OK shows the OK
     * button and device id; finished and not OK shows the close image and device id instead.
     */
    fun updateDialogDetail(
        title: String,
        deviceDetail: String,
        isProgress: Boolean,
        deviceId: String,
        isOk: Boolean,
        onListner: View.OnClickListener
    ) {
        this.title = title
        this.deviceDetail = deviceDetail
        // The try-again listener is replaced on every call, so only the latest one fires.
        mBinding.txtTryAgain.setOnClickListener(onListner)
        mBinding.txtParingInProgress.text = title
        mBinding.txtDeviceDetail.text = deviceDetail
        if (isProgress) {
            mBinding.pbParingDevice.visibility = View.VISIBLE
            mBinding.imgNoRightDevice.visibility = View.GONE
            mBinding.imgClose.visibility = View.GONE
            mBinding.btnOk.visibility = View.GONE
            mBinding.txtDeviceID.visibility = View.GONE
        } else {
            mBinding.pbParingDevice.visibility = View.GONE
            mBinding.imgNoRightDevice.visibility = View.VISIBLE
            if (isOk) {
                mBinding.imgClose.visibility = View.GONE
                mBinding.btnOk.visibility = View.VISIBLE
                mBinding.txtDeviceID.visibility = View.VISIBLE
                mBinding.txtDeviceID.text = deviceId
            } else {
                mBinding.imgClose.visibility = View.VISIBLE
                mBinding.btnOk.visibility = View.GONE
                mBinding.txtDeviceID.visibility = View.VISIBLE
                mBinding.txtDeviceID.text = deviceId
            }
        }
    }


    /**
     * Same three states as the other overload, but it puts the message and the styled details in
     * separate views, colours the title green or red by outcome and underlines the device id.
     */
    fun updateDialogDetail(
        message: String,
        title: String,
        deviceDetail: SpannableString,
        isProgress: Boolean,
        deviceId: String,
        isOk: Boolean,
        onListner: View.OnClickListener
    ) {
        this.title = title
        mBinding.txtTryAgain.setOnClickListener(onListner)
        mBinding.txtParingInProgress.text = title
        mBinding.txtDeviceDetail.text = message
        // The styled details are not cached in deviceDetail, so onCreate does not restore them.
        mBinding.txtMacAddress.text = deviceDetail
        if (isProgress) {
            mBinding.txtParingInProgress.setTextColor(mContext.resources.getColor(R.color.green_1))
            mBinding.pbParingDevice.visibility = View.VISIBLE
            mBinding.imgNoRightDevice.visibility = View.GONE
            mBinding.imgClose.visibility = View.GONE
            mBinding.btnOk.visibility = View.GONE
            mBinding.txtDeviceID.visibility = View.GONE
        } else {
            mBinding.pbParingDevice.visibility = View.GONE
            mBinding.imgNoRightDevice.visibility = View.VISIBLE
            if (isOk) {
                mBinding.txtParingInProgress.setTextColor(mContext.resources.getColor(R.color.green_1))
                mBinding.imgClose.visibility = View.GONE
                mBinding.btnOk.visibility = View.VISIBLE
                mBinding.txtDeviceID.visibility = View.VISIBLE
                val content = SpannableString(deviceId)
                // The span covers the whole id, for example 0 to 4 for a four-character id.
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                mBinding.txtDeviceID.text = content
            } else {
                mBinding.txtParingInProgress.setTextColor(mContext.resources.getColor(R.color.red_4))
                mBinding.imgClose.visibility = View.VISIBLE
                mBinding.btnOk.visibility = View.GONE
                mBinding.txtDeviceID.visibility = View.VISIBLE
                val content = SpannableString(deviceId)
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                mBinding.txtDeviceID.text = content
            }
        }
    }
}
