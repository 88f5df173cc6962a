/*
 * Decides whether one fix should replace another by weighing age, accuracy and provider.
 */
package com.meituan.android.bus.external.web.location;

import android.location.Location;

public final class LocationUtils {
    /**
     * A null location2 makes the result true, and otherwise a null location makes it false.
     */
    public static boolean isBetterLocation(Location location, Location location2) {
        boolean sameProvider = false;
        if (location2 == null) {
            return true;
        }
        if (location == null) {
            return false;
        }
        // Difference in milliseconds, and a gap of more than two minutes either way decides alone.
        long time = location.getTime() - location2.getTime();
        boolean isSignificantlyNewer = time > 120000;
        boolean isSignificantlyOlder = time < -120000;
        boolean isNewer = time > 0;
        if (isSignificantlyNewer) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }
        // Accuracy is a radius in metres, truncated to an int here, so a gap under one metre
        // counts as equal and a smaller radius wins outright.
        int accuracy = (int) (location.getAccuracy() - location2.getAccuracy());
        boolean isLessAccurate = accuracy > 0;
        boolean isMoreAccurate = accuracy < 0;
        boolean isSignificantlyLessAccurate = accuracy > 200;
        if (location.getProvider() == null) {
            if (location2.getProvider() == null) {
                sameProvider = true;
            }
        } else {
            sameProvider = location.getProvider().equals(location2.getProvider());
        }
        if (isMoreAccurate) {
            return true;
        }
        if (isNewer && !isLessAccurate) {
            return true;
        }
        // Example: a fix 30 s newer but 50 m less accurate wins only when both fixes share a
        // provider; at 250 m less accurate it loses.
        if (!isNewer || isSignificantlyLessAccurate || !sameProvider) {
            return false;
        }
        return true;
    }
}
