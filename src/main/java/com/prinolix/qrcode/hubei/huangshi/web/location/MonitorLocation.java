/*
 * Requests GPS and/or network location updates from LocationManager and forwards fixes to the
 * task's listener on the main thread, refreshing the BusLocationManager cache after each delivery.
 * monitor() chooses the providers, and the GPS listener feeds every fix to an InBuildingMonitor
 * whose result flag decides whether network fixes are forwarded. Either listener removes both
 * registrations once it has delivered a fix while task.isMonitor is false, or when its provider is
 * disabled. stopLocation() removes both listeners on demand.
 */
package com.prinolix.qrcode.hubei.huangshi.web.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 监听模式：通过 GPS 和/或网络定位获取位置
 */
class MonitorLocation {

    private LocationTask task;
    private BusLocationManager manager;
    private LocationManager locationManager;
    private GPSLocationListenerWrapper gpsListenerWrapper;
    private LocationListener netLocationListener;

    MonitorLocation(LocationTask task, Context context) {
        this.task = task;
        manager = BusLocationManager.getInstance(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsListenerWrapper = new GPSLocationListenerWrapper();
        netLocationListener = new NetLocationListener();
    }

    /**
     * Uses both providers when both are enabled; otherwise network alone if it is enabled, and GPS
     * in every remaining case, including when GPS itself is disabled.
     */
    void monitor() {
        //	是否同时开启了GPS和网络定位
        boolean isBothEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isBothEnable) {
            monitorByGPS();
            monitorByNet();
        } else {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                monitorByNet();
            } else {
                monitorByGPS();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void monitorByNet() {
        // Network updates come at most every 1500 ms with no minimum distance; callbacks arrive on
        // the looper of the thread that called monitor().
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1500,
                0, netLocationListener, Looper.myLooper());
    }

    @SuppressLint("MissingPermission")
    private void monitorByGPS() {
        // GPS updates use a 1500 ms minimum interval and a 5 m minimum distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1500, 5,
                gpsListenerWrapper, Looper.myLooper());
    }


    void stopLocation() {
        if (gpsListenerWrapper != null) {
            locationManager.removeUpdates(gpsListenerWrapper);
        }
        if (netLocationListener != null) {
            locationManager.removeUpdates(netLocationListener);
        }
    }

    /**
     * Posts to the main looper so the listener runs on the UI thread whichever thread received the
     * fix; the cache is updated only when a listener is set, and only after that listener has been
     * called.
     */
    private void callOnMain(final Location location) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (task.locationListener != null) {
                    task.locationListener.onLocationChanged(location);
                    manager.updateCache(location);
                }
            }
        });
    }


    /**
     * GPS 定位监听，同时判断当前是否处于室内
     */
    private class GPSLocationListenerWrapper implements LocationListener {

        /**
         * Last in-building result reported by the InBuildingMonitor; it starts false, so network
         * fixes are dropped until the monitor reports true.
         */
        private boolean inBuilding;
        private InBuildingMonitor inBuildingMonitor = new InBuildingMonitor(new InBuildingMonitor.InBuildingListener() {
            @Override
            public void result(boolean inBuilding, LocationListener locationListener) {
                GPSLocationListenerWrapper.this.inBuilding = inBuilding;
            }
        });

        @Override
        public void onLocationChanged(Location location) {
            inBuildingMonitor.onLocationChanged(location);
            callOnMain(location);
            // In one-shot mode the first GPS fix ends both GPS and network updates.
            if (!task.isMonitor) {
                removeListener();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            inBuildingMonitor.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            inBuildingMonitor.onProviderDisabled(provider);
            removeListener();
        }

        private void removeListener() {
            locationManager.removeUpdates(this);
            if (netLocationListener != null) {
                locationManager.removeUpdates(netLocationListener);
            }
        }
    }

    /**
     * 网络定位监听：仅在判定处于室内时回调位置，非持续监听时回调后移除监听
     */
    private class NetLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Network fixes are forwarded only while the GPS side reports the device inside a
            // building; otherwise they are ignored, and the listener stays registered even in
            // one-shot mode.
            if (gpsListenerWrapper.inBuilding) {
                callOnMain(location);
                if (!task.isMonitor) {
                    removeListener();
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            removeListener();
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        private void removeListener() {
            locationManager.removeUpdates(this);
            if (gpsListenerWrapper != null) {
                locationManager.removeUpdates(gpsListenerWrapper);
            }
        }
    }


}
