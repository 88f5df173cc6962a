/*
 * Mutable latitude and longitude pair with plain accessors; CoordinateConverter reads longitude as
 * x and latitude as y and returns a new instance.
 */
package com.prinolix.qrcode.hubei.huangshi.utils.map;

/**
 * 经纬度
 */
public class LatLng {
    private double lantitude;
    private double longitude;

    public double getLantitude() {
        return lantitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
