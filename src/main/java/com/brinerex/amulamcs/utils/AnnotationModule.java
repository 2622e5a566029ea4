package com.brinerex.amulamcs.utils;

/**
 * Holds shared key strings and codes, plus two mutable static fields, connectDeviceId and
 * isBLEConnected, that any class in the process can read or change.
 */
public class AnnotationModule {

    public static final String ApiKey = "apiKey";
    public static final String Secret = "secret";
    public static final String Token = "token";
    public static final int OFFLINE_THAWING = 118;

    public static String connectDeviceId = "";
    public static boolean isBLEConnected = false;
    public static int REQ_CONNECT_BLE = 10003;
    public static int CONNECTION_SUCCESS = 1;
}
