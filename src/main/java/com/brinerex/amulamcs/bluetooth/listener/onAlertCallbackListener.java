package com.brinerex.amulamcs.bluetooth.listener;

/**
 * Reports which button of an alert dialog was pressed.
 */
public interface onAlertCallbackListener {
    public void onPositive();

    public void onNegative();
}
