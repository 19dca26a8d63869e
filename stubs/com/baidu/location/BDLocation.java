// Stand-in for the Baidu location SDK's BDLocation: one location result.
package com.baidu.location;

public class BDLocation {
    /** 网络定位结果 */
    private static final int TYPE_NET_WORK_LOCATION = 161;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String coorType;

    BDLocation(double latitude, double longitude, String city, String coorType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.coorType = coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Always 0 in this stub, while the SDK reports the fix's accuracy radius.
     */
    public float getRadius() {
        return 0f;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return TYPE_NET_WORK_LOCATION;
    }
}
