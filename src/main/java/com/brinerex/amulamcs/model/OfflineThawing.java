/*
 * Holds one thawing record as public fields: ids, durations, timestamps, water temperature, error
 * codes and graph JSON. Being Serializable, it can be written with Java serialization, and
 * thawErrorCodeList starts empty rather than null.
 */
package com.brinerex.amulamcs.model;

import java.io.Serializable;

public class OfflineThawing implements Serializable {
    public long offlineThawingId;
    public String callNumber;
    public long semenType;
    public long cowType;
    public int thawDuration;
    public int thawDeviceTempDuration;
    public String thawStartTime;
    public String thawEndTime;
    public String thawDeviceTempStartTime;
    public String thawDeviceTempEndTime;
    public String thawWaterHeatTemp;
    public String thawErrorCodeList = "";
    public String thawGraphJSON;
    public long aiCallId;
    public int thawingUnitMasterId;

}
