/*
 * Opens, updates and closes Android dialogs through one field per dialog kind. The instance is
 * shared and created lazily by getInstance(). Progress and Bluetooth pairing dialogs have their
 * own fields. The two button alerts and the text input dialog all share alertDialog, so while any
 * of those three is on screen the others return without showing. Show calls are dropped while
 * their dialog is visible and update calls are dropped while it is not. Each show, hide and update
 * method catches its own exceptions, so callers never see a failure.
 */
package com.brinerex.amulamcs.utils

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.bluetooth.listener.onAlertCallbackListener
import com.brinerex.amulamcs.bluetooth.listener.onCommonListener
import com.brinerex.amulamcs.bluetooth.log.Logger
import com.brinerex.amulamcs.ui.activity.ThawEasyMainActivity

/*
    Shows and tracks the progress, Bluetooth pairing, alert and input dialogs used in the app.
*/

class PSDialogUtils {
    /**
     * Kept after dismiss. Each show call replaces it with a new dialog, and hide and update calls
     * act only while it is showing.
     */
    private var progressDialog: CustomProgressDialog? = null
    /**
     * Rebuilt on every alert or input call and used only to create alertDialog.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var customBluetoothParingDialog: CustomBluetoothParingDialog? = null
    /**
     * Shared by showAlertDialog, showParingAlertDialog and showInputDialog, so only one of them
     * can be visible at a time.
     */
    private var  alertDialog: AlertDialog? = null
    /**
     * True when the progress dialog or the shared alert dialog is visible. The pairing dialog is
     * not counted, and an exception while checking yields false.
     */
    val isShowingDialog: Boolean
        get() {
            try {
                if (((progressDialog?.isShowing) == true ) || (alertDialog?.isShowing == true)) {
                    return true
                }
            } catch (ex: Exception) {
            }

            return false
        }

    fun showProgressDialog(context: Context, title: String) {
        try {
            // A second call while the dialog is up is ignored, so its new title is not applied.
            if (progressDialog != null && progressDialog!!.isShowing) {
                return
            }
            Logger.log("@PSDialogUtils", "Showing Progress Dialog")
            progressDialog = CustomProgressDialog(context, title)
            // The user can dismiss it with back, after which hide and update calls find it not
            // showing and do nothing.
            progressDialog!!.setCancelable(true)
            progressDialog!!.show()
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

    }

    fun hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                Logger.log("@PSDialogUtils", "Hide Progress Dialog")
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

    }

    fun uploadProgressMessage(message: String?) {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                // Dropped when no progress dialog is visible; the message is not kept for the next
                // one.
                progressDialog!!.updateMessage(message)
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

    }

    fun showBluetoothParingDialog(context: Context) {
        try {
            // Same guard as the progress dialog: a repeat call while the pairing dialog is up
            // keeps the existing one.
            if (customBluetoothParingDialog != null && customBluetoothParingDialog!!.isShowing) {
                return
            }

            customBluetoothParingDialog = CustomBluetoothParingDialog(context)
            customBluetoothParingDialog!!.setCancelable(true)
            customBluetoothParingDialog!!.show()
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

    }

    fun hideBluetoothParingDialog() {
        try {
            if (customBluetoothParingDialog != null && customBluetoothParingDialog!!.isShowing) {
                customBluetoothParingDialog!!.dismiss()
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

    }


    /**
     * Forwards the new state to the visible pairing dialog and does nothing if none is showing.
     * The overload below also takes a message and passes the device detail as styled text.
     */
    fun uploadBluetoothParingMessage(title: String, deviceDetail: String, isProgress: Boolean, deviceId: String, isOk: Boolean, onListner: View.OnClickListener) {
        try {
            if (customBluetoothParingDialog != null && customBluetoothParingDialog!!.isShowing) {
                customBluetoothParingDialog!!.updateDialogDetail(title, deviceDetail, isProgress, deviceId, isOk, onListner)
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

    }

    fun uploadBluetoothParingMessage(message: String, title: String, deviceDetail: SpannableString, isProgress: Boolean, deviceId: String, isOk: Boolean, onListner: View.OnClickListener) {
        try {
            if (customBluetoothParingDialog != null && customBluetoothParingDialog!!.isShowing) {
                customBluetoothParingDialog!!.updateDialogDetail(message, title, deviceDetail, isProgress, deviceId, isOk, onListner)
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }

    }

    fun showAlertDialog(mContext: Activity, title: String, msg: String, positiveButtonText: String?, negativeButtonText: String?, isCancelable: Boolean, listener: onAlertCallbackListener?) {
        try {
            // Returns early if any alert or input dialog is open, since all three share
            // alertDialog.
            if (alertDialog != null && alertDialog!!.isShowing) {
                return
            }
            alertDialogBuilder = AlertDialog.Builder(mContext)
            val inflater = mContext.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_psutil, null)

            val tvTitle = dialogView.findViewById<View>(R.id.tvPsUtilTitle) as TextView
            val tvMsg = dialogView.findViewById<View>(R.id.tvPsUtilMsg) as TextView
            val btncancel = dialogView.findViewById<View>(R.id.btnCancle) as Button
            val btnOk = dialogView.findViewById<View>(R.id.btnOk) as Button

            tvTitle.text = "" + title
            tvMsg.text = "" + msg

            alertDialogBuilder!!.setCancelable(isCancelable)

            // A null or empty label leaves its button as the layout defines it, with no click
            // handler set here.
            if (positiveButtonText != null && positiveButtonText.length != 0) {
                btnOk.visibility = View.VISIBLE
                btnOk.text = "" + positiveButtonText
                // Dismisses before calling back, so by the time the listener runs the shared
                // dialog is no longer showing and the listener can open another alert.
                btnOk.setOnClickListener {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                    listener?.onPositive()
                }
            }

            if (negativeButtonText != null && negativeButtonText.length != 0) {
                btncancel.visibility = View.VISIBLE
                btncancel.text = "" + negativeButtonText
                btncancel.setOnClickListener {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                    listener?.onNegative()
                }
            }

            alertDialogBuilder!!.setView(dialogView)
            alertDialog = alertDialogBuilder!!.create()

            if (alertDialog != null) {
                alertDialog!!.show()
            }
        } catch (e: Exception) {
            // Failures such as a view missing from the layout are printed, and no dialog is shown.
            e.printStackTrace()
        }

    }

    /**
     * Same buttons as showAlertDialog: each given label shows its button, which dismisses the
     * dialog and reports the choice to the listener.
     */
    fun showParingAlertDialog(mContext: Activity, title: String, msg: String, positiveButtonText: String?, negativeButtonText: String?, isCancelable: Boolean, listener: onAlertCallbackListener?) {
        try {
            // Blocked by any open alert or input dialog through the shared field, exactly as
            // showAlertDialog is.
            if (alertDialog != null && alertDialog!!.isShowing) {
                return
            }
            alertDialogBuilder = AlertDialog.Builder(mContext)
            val inflater = mContext.layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_psutil, null)

            val tvTitle = dialogView.findViewById<View>(R.id.tvPsUtilTitle) as TextView
            val tvMsg = dialogView.findViewById<View>(R.id.tvPsUtilMsg) as TextView
            val btncancel = dialogView.findViewById<View>(R.id.btnCancle) as Button
            val btnOk = dialogView.findViewById<View>(R.id.btnOk) as Button

            tvTitle.text = "" + title
            tvMsg.text = "" + msg

            alertDialogBuilder!!.setCancelable(isCancelable)

            if (positiveButtonText != null && positiveButtonText.length != 0) {
                btnOk.visibility = View.VISIBLE
                btnOk.text = "" + positiveButtonText
                btnOk.setOnClickListener {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                    listener?.onPositive()
                }
            }

            if (negativeButtonText != null && negativeButtonText.length != 0) {
                btncancel.visibility = View.VISIBLE
                btncancel.text = "" + negativeButtonText
                btncancel.setOnClickListener {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                    listener?.onNegative()
                }
            }

            alertDialogBuilder!!.setView(dialogView)
            alertDialog = alertDialogBuilder!!.create()
            if (alertDialog != null) {
                alertDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun showInputDialog(context: Context?, title: String?, inputHint: String?, defaultInput: String?, inputSize: Int, inputType: Int, isCancelable: Boolean, listener: onCommonListener?) {
        try {
            if (alertDialog != null && alertDialog!!.isShowing) {
                return
            }
            // A null context throws here, and the cast below throws for any context that is not
            // ThawEasyMainActivity. Both are caught at the end of the method, and no dialog
            // appears.
            alertDialogBuilder = AlertDialog.Builder(context!!)
            val inflater = (context as ThawEasyMainActivity).layoutInflater
            val dialogView = inflater.inflate(R.layout.input_dialog, null)

            val txtTitle = dialogView.findViewById<View>(R.id.txtTitle) as TextView
            val edtInput = dialogView.findViewById<View>(R.id.edtInput) as EditText
            val btnSubmit = dialogView.findViewById<View>(R.id.btnSubmit) as Button

            if (title != null && title.length != 0)
                txtTitle.text = "" + title

            // Applied before the length filter and the default text, so the default is shown under
            // the requested input type.
            edtInput.inputType = inputType

            // Zero or negative means no length limit. The filter also applies to the default text
            // set below: with inputSize 4 and defaultInput "12345", the field shows "1234".
            if (inputSize > 0) {
                edtInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputSize))
            }

            if (inputHint != null && inputHint.length != 0)
                edtInput.hint = "" + inputHint

            // A null or empty default leaves the field blank, showing only the hint.
            if (defaultInput != null && defaultInput.length != 0)
                edtInput.setText("" + defaultInput)

            alertDialogBuilder!!.setCancelable(isCancelable)

            // The only button in this dialog. Closing it with back, when cancelable, never reaches
            // the listener.
            btnSubmit.setOnClickListener {
                if (alertDialog != null) {
                    alertDialog!!.dismiss()
                }
                // The text is read after dismissing. The second argument from this dialog is
                // always 0.
                listener?.onComplete(edtInput.text.toString(), 0)
            }

            alertDialogBuilder!!.setView(dialogView)
            alertDialog = alertDialogBuilder!!.create()
            if (alertDialog != null) {
                alertDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Holds the shared instance; it stays null until getInstance() or init() runs.
         */
        private var mInstance: PSDialogUtils? = null

        @Synchronized
        fun init() {
            // Replaces any existing instance, so dialogs opened through the old one can no longer
            // be hidden or updated via getInstance().
            mInstance = PSDialogUtils()
        }

        @Synchronized
        fun getInstance(): PSDialogUtils? {
            // Creates the instance on first use. Both methods are synchronized on the companion,
            // so concurrent first calls create only one instance, and the result is never null
            // after this check.
            if (mInstance == null) {
                init()
            }
            return mInstance
        }
    }


}
