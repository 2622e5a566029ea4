/*
 * Collects status codes and key strings used across the app. Most fields are non-final statics, so
 * any class can reassign them.
 */
package com.brinerex.amulamcs.utils;

public class Constants {

    /**
     * Thawing states use 301 to 304, and faults or bypasses use 305 to 315. All the values are
     * distinct, so a single int can carry any one of them.
     */
    public static int THAWING_NOT_STARTED = 301;
    public static int THAWING_RUNNING = 302;
    public static int THAWING_COMPLETED = 303;

    public static int THAWING_FAILED = 304;

    public static int WATER_LEVEL_FAULT = 305;
    public static int HOT_WATER_ERROR = 306;
    public static int HEATER_FAULT = 307;
    public static int EARLY_STRAW_INSERTION_ERROR = 308;
    public static int STRAW_INSERTION_FAIL = 309;
    public static int EARLY_STRAW_REMOVAL_ERROR = 310;
    public static int STRAW_REMOVAL_FAIL = 311;
    public static int WATER_LEVEL_BY_PASS = 312;
    public static int LOW_BATTERY_ERROR = 313;
    public static int STRAW_INSERT_DETECT_BY_PASS = 314;
    public static int STRAW_REMOVAL_DETECT_BY_PASS = 315;

    /**
     * This is a separate field from AnnotationModule.isBLEConnected, and setting one leaves the
     * other unchanged. SettingActivity reads the AnnotationModule field.
     */
    public static boolean isBLEConnected = false;
    public static int CONNECTION_SUCCESS = 1;
    /**
     * These are plain key strings. If one is changed, values saved under the old key will no
     * longer be found.
     */
    public static String PREF_BLEName = "BLEName";
    public static String PREF_macAddress = "macAddress";
    public static String PREF_deviceID = "deviceId";
    public static final String xCompany = "x-company";
    public static String PREF_TOKEN = "PREF_TOKEN";
    public static String PREF_MAX_ABSENT = "PREF_MAX_ABSENT";
    public static String PREF_CULTURE = "PREF_CULTURE";
    public static String PREF_CULTURE_NAME = "PREF_CULTURE_NAME";
    public static String PREF_UnitName = "unitName";
    public static String PREF_SerialCode = "serialCode";
    public static String PREF_THAWING_STATUS = "thawingStatus";
    public static String PREF_thawingUnitMasterID = "thawingUnitMasterId";
    public static String PREF_IS_THAWING_ONLINE = "PREF_IS_THAWING_ONLINE";

    public static String PREF_THAWING_TEMP_DATA = "ThawingTempData";

    public static String PREF_TAHW_VALIDATE_CATTLE_TYPE = "PREF_TAHW_VALIDATE_CATTLE_TYPE";

    /**
     * Each of these keys is spelled the same as its constant name, for example BULL_ID holds
     * "BULL_ID".
     */
    public static String BULL_ID = "BULL_ID";
    public static String AI_TICKET_NUMBER = "AI_TICKET_NUMBER";
    public static String THAWING_TEMPERATURE = "THAWING_TEMPERATURE";
    public static String THAWING_DURATION = "THAWING_DURATION";
    public static String SPECIES = "SPECIES";
    public static String SEMEN_TYPE = "SEMEN_TYPE";
    public static String ORG_ID = "ORG_ID";
    public static String APP_ID = "APP_ID";
    public static String THAW_UNIT_MASTERID = "THAW_UNIT_MASTERID";
}
