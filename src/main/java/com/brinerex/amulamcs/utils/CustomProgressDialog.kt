/*
 * Shows a full-window, non-cancellable progress dialog with an optional message line. onCreate
 * hides the message view when the message is empty, and updateMessage can change the text later
 * while the dialog is open.
 */
package com.brinerex.amulamcs.utils

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.brinerex.amulamcs.R

class CustomProgressDialog(context: Context, var message: String) : Dialog(context) {

    var tvMsg : TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0))
        setContentView(R.layout.progress_dialog)
        tvMsg = findViewById<View>(R.id.tvMsg) as TextView
        // An empty message hides the view, so it takes no space in the layout.
        if (message.isNotEmpty()) {
            tvMsg?.visibility = View.VISIBLE
            tvMsg?.text = message
        } else {
            tvMsg?.visibility = View.GONE
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Before onCreate tvMsg is still null, so the call does nothing; any exception thrown while
     * setting the text is caught and ignored.
     */
    fun updateMessage(message:String?){
        try {
            tvMsg?.text = message
        }catch (e :Exception){}
    }
}
