// Stand-in for the Baidu location SDK's LocationClientOption: holds the request options.
package com.baidu.location;

public class LocationClientOption {
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    /**
     * This stub only stores these; LocationClient reads coorType alone, so the other options
     * change nothing here, unlike in the SDK.
     */
    int scanSpan;
    boolean needAddress, needLocationDescribe, needDeviceDirect, locationNotify, needAltitude,
            ignoreKillProcess, ignoreCacheException, needPoiList, openGps, autoNotify;
    int autoNotifyMinTime, autoNotifyMinDistance, autoNotifySensitivity;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean b) {
        needAddress = b;
    }

    public void setIsNeedLocationDescribe(boolean b) {
        needLocationDescribe = b;
    }

    public void setNeedDeviceDirect(boolean b) {
        needDeviceDirect = b;
    }

    public void setLocationNotify(boolean b) {
        locationNotify = b;
    }

    public void setIsNeedAltitude(boolean b) {
        needAltitude = b;
    }

    public void setIgnoreKillProcess(boolean b) {
        ignoreKillProcess = b;
    }

    public void SetIgnoreCacheException(boolean b) {
        ignoreCacheException = b;
    }

    public void setIsNeedLocationPoiList(boolean b) {
        needPoiList = b;
    }

    public void setOpenGps(boolean b) {
        openGps = b;
    }

    public void setOpenAutoNotifyMode() {
        autoNotify = true;
    }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int locSensitivity) {
        autoNotify = true;
        autoNotifyMinTime = minTimeInterval;
        autoNotifyMinDistance = minDistance;
        autoNotifySensitivity = locSensitivity;
    }
}
