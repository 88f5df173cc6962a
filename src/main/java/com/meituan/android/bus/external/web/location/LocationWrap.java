/*
 * Presents a possibly null fix through getters that round to six decimal places and return fixed
 * defaults when no fix is held.
 */
package com.meituan.android.bus.external.web.location;

import android.location.Location;

import java.text.DecimalFormat;

public class LocationWrap {
    private Location location;

    public LocationWrap(Location location) {
        this.location = location;
    }

    /**
     * Rounds by formatting and parsing back, so 31.2304567 becomes 31.230457. If the text does not
     * parse, the catch returns the value unrounded, and non-floating types pass through.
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

    public float getAccuracy() {
        if (this.location != null) {
            // The cast holds because format returns a Float for a Float input on both paths.
            return ((Float) format(Float.valueOf(this.location.getAccuracy()))).floatValue();
        }
        return 0.0f;
    }

    public double getAltitude() {
        if (this.location != null) {
            return ((Double) format(Double.valueOf(this.location.getAltitude()))).doubleValue();
        }
        return 0.0d;
    }

    public double getLat() {
        if (this.location != null) {
            return ((Double) format(Double.valueOf(this.location.getLatitude()))).doubleValue();
        }
        // -10000 lies outside any valid latitude or longitude, so callers can tell a missing fix
        // apart, while the other getters return 0.
        return -10000.0d;
    }

    public double getLng() {
        if (this.location != null) {
            return ((Double) format(Double.valueOf(this.location.getLongitude()))).doubleValue();
        }
        return -10000.0d;
    }

    public Location getLocation() {
        return this.location;
    }

    public float getSpeed() {
        if (this.location != null) {
            return ((Float) format(Float.valueOf(this.location.getSpeed()))).floatValue();
        }
        return 0.0f;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "LocationWrap{location=" + this.location + '}';
    }
}
