package com.brinerex.amulamcs.bluetooth.listener;

/**
 * Receives the thawing machine's replies for the current screen, with the request type they
 * answer, and the connection's outcome.
 */
public interface onDataSendListener {
    public void onSendData(String data, int performType);

    public void onConnectionEstablished(boolean isSuccess, String message);

    public void onConnectionError(String message);
}
