/*
 * Wraps an Android Location, which may be null, and exposes its coordinates, speed, altitude and
 * accuracy rounded to six decimals; with no location held, latitude and longitude return -10000
 * and the other getters return 0.
 */
package com.prinolix.qrcode.hubei.huangshi.web.location;

import android.location.Location;

import java.text.DecimalFormat;

/**
 * Location 的实体包装类
 */
public class LocationWrap {

    // 详细参考 android.location.Location;
    private Location location;

    public LocationWrap(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public double getLat() {
        return location == null ? -10000 : (Double) format(location.getLatitude());
    }

    public double getLng() {
        return location == null ? -10000 : (Double) format(location.getLongitude());
    }

    public float getSpeed() {
        return location == null ? 0 : (Float) format(location.getSpeed());
    }

    public double getAltitude() {
        return location == null ? 0 : (Double) format(location.getAltitude());
    }

    public float getAccuracy() {
        return location == null ? 0 : (Float) format(location.getAccuracy());
    }

    /**
     * Rounds a Double or Float by formatting it with DecimalFormat and parsing the text back, e.g.
     * 30.1234567 becomes "30.123457" and then 30.123457; other types, and any value whose parse
     * throws, come back unchanged, so each getter's cast matches the boxed type it passed in.
     */
    private Object format(Object obj) {
        DecimalFormat decimalFormat = new DecimalFormat("#.000000");
        try {
            if (obj instanceof Double) {
                obj = Double.parseDouble(decimalFormat.format(obj));
            } else if (obj instanceof Float) {
                obj = Float.parseFloat(decimalFormat.format(obj));
            }
        } catch (Exception e) {
        }
        return obj;
    }

    @Override
    public String toString() {
        return "LocationWrap{" +
                "location=" + location +
                '}';
    }
}
