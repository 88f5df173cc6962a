/*
 * Reports through its listener whether location updates have stopped arriving: true once TIMEOUT
 * (3000 ms) passes with no update, false on each update. One Runnable posted on a Handler bound to
 * the creating thread's Looper acts as the timer, so the object must be built on a thread with a
 * Looper, and results arrive on that thread.
 */
package com.prinolix.qrcode.hubei.huangshi.web.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * GPS 3 秒没有新位置即判定处于室内（result(true)），收到位置则不在室内（result(false)）
 */
class InBuildingMonitor implements LocationListener {
    private static final long TIMEOUT = 3000;
    private final InBuildingListener listener;
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            listener.result(true, InBuildingMonitor.this);
        }
    };

    InBuildingMonitor(InBuildingListener listener) {
        this.listener = listener;
        handler.postDelayed(timeout, TIMEOUT);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Re-posting restarts the 3-second wait after each fix; the timer is not re-posted after
        // it fires, so true comes once per silent spell until the next fix.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT);
        listener.result(false, this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    interface InBuildingListener {
        void result(boolean inBuilding, LocationListener locationListener);
    }
}
