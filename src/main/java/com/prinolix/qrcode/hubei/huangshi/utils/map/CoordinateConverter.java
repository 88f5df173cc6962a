/*
 * Shifts a point by treating longitude as x and latitude as y, nudging its polar radius and angle
 * and then adding fixed offsets.
 */
package com.prinolix.qrcode.hubei.huangshi.utils.map;

/**
 * 坐标转换
 */
public class CoordinateConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 火星坐标(GCJ-02)转百度坐标(BD-09)
     */
    public static LatLng bd_encrypt(LatLng gcj) {
        double x = gcj.getLongitude(), y = gcj.getLantitude();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        LatLng bd = new LatLng();
        // For input (0, 0): z is 0 and theta is 0.000003, so the result is longitude 0.0065 and
        // latitude 0.006.
        bd.setLongitude(z * Math.cos(theta) + 0.0065);
        bd.setLantitude(z * Math.sin(theta) + 0.006);
        return bd;
    }
}
