package com.brinerex.amulamcs.bluetooth.listener;

/**
 * Reports a dialog's or task's result together with the request code it belongs to.
 */
public interface onCommonListener {
    public void onComplete(Object result, int requestCode);

    public void onFailed(Object result, int requestCode);
}
