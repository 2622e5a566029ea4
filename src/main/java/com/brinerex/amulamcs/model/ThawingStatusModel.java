/*
 * Holds a thawing unit's status as public string fields: fault and bypass flags, battery LED
 * states, display text, temperatures, timestamps and identifiers.
 */
package com.brinerex.amulamcs.model;

public class ThawingStatusModel {
    /**
     * Every field starts as an empty string, so a new instance has no null fields unless one is
     * later set to null. The class does not parse or check any value.
     */
    public String operationStatus = "";
    public String waterLevelFault = "";
    public String waterLevelFaultByPass = "";
    public String lowBatteryError = "";
    public String hotWaterError = "";
    public String heaterFault = "";
    public String earlyStrowInsertationError = "";
    public String strawInsertionDetectByPass = "";
    public String strowInsertationFail = "";
    public String earlyStrowRemovalError = "";
    public String strawRemovalDetectByPass = "";
    public String strowRemovalFail = "";
    public String batteryLEDStatus_1 = "";
    public String batteryLEDStatus_2 = "";
    public String batteryLEDStatus_3 = "";
    public String displayDataString = "";
    public String initialTemperatureWater = "";
    public String heaterStartTimeStamp = "";
    public String heaterCurrentTemperature = "";
    public String heaterWaterTemperature = "";
    public String thawingTemperatureReadyState = "";
    public String HeaterThawingTemperatureReachTimeStamp = "";
    public String StrawInsertationTimStamp = "";
    public String strawRemoveTimeStamp = "";
    public String ThawUnitMasterId = "";
    public String OrganizataionId = "";
    public String AppId = "";
    public String AiTicket = "";
}
