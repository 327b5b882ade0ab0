// Stand-in for the Baidu location result: a latitude and a longitude, both 0 when there is no fix.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Latitude in degrees. */
    public double getLatitude() {
        return latitude;
    }

    /** Longitude in degrees. */
    public double getLongitude() {
        return longitude;
    }
}
