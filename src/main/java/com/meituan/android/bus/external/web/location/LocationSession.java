/*
 * Holds the gps and network listeners for one task and decides which fixes reach the task's
 * callback. GPS fixes are always passed on and restart a three-second quiet timer, while network
 * fixes pass only while that timer reports GPS as quiet. Delivery is posted to the main thread,
 * where the callback runs and the shared cache is updated. A task not marked as monitor has both
 * listeners removed after its first delivered fix.
 */
package com.meituan.android.bus.external.web.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class LocationSession {
    /**
     * Singleton whose cache receives each delivered fix.
     */
    BusLocationManager manager;
    LocationTask task;
    LocationListener networkListener;
    GpsListener gpsListener;
    LocationManager locationManager;

    final class NetworkFallbackListener implements LocationListener {
        private NetworkFallbackListener() {
        }

        /**
         * Removes both listeners, so one provider ending a one-shot task or going away ends the
         * whole session.
         */
        private void stopUpdates() {
            LocationSession.this.locationManager.removeUpdates(this);
            if (LocationSession.this.gpsListener != null) {
                LocationSession.this.locationManager.removeUpdates(LocationSession.this.gpsListener);
            }
        }

        @Override
        public final void onLocationChanged(final  Location location) {
            // Network fixes are only delivered once the GPS listener has gone quiet.
            if (LocationSession.this.gpsListener.timedOut) {
                // With only network requested, no GPS fix ever arrives, so the timer fires three
                // seconds after the session was built. Network fixes from those first three
                // seconds are dropped, and later ones are delivered.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        // The callback is read when the post runs, so one cleared in between gets
                        // nothing and the cache is left alone.
                        if (LocationSession.this.task.locationListener != null) {
                            LocationSession.this.task.locationListener.onLocationChanged(location);
                            LocationSession.this.manager.updateCache(location);
                        }
                    }
                });
                // The stop check sits inside the timed-out branch, so a network fix dropped while
                // GPS is active does not end a one-shot task.
                if (!LocationSession.this.task.isMonitor) {
                    stopUpdates();
                }
            }
        }

        @Override
        public final void onProviderDisabled(String str) {
            stopUpdates();
        }

        @Override
        public final void onProviderEnabled( String str) {
        }

        @Override
        public final void onStatusChanged( String str, int i,  Bundle bundle) {
        }
    }

    final class  GpsListener implements  LocationListener {
        /**
         * Set only by the timeout callback: true after three seconds without a GPS fix, false
         * again on each GPS fix.
         */
        boolean timedOut;
        /**
         * The timer starts when this listener is built in the session constructor, on that
         * thread's looper.
         */
        private TimeoutLocationListener timeoutListener = new TimeoutLocationListener(new TimeoutLocationListener.TimeoutCallback() {
            @Override
            public final void onResult(boolean timedOut) {
                GpsListener.this.timedOut = timedOut;
            }
        });

        private GpsListener() {
        }

        private void stopUpdates() {
            LocationSession.this.locationManager.removeUpdates(this);
            if (LocationSession.this.networkListener != null) {
                LocationSession.this.locationManager.removeUpdates(LocationSession.this.networkListener);
            }
        }

        @Override
        public final void onLocationChanged( final Location location) {
            // Runs first so timedOut is already false, and network fixes then wait for another
            // three seconds of GPS silence.
            this.timeoutListener.onLocationChanged(location);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    if (LocationSession.this.task.locationListener != null) {
                        LocationSession.this.task.locationListener.onLocationChanged(location);
                        LocationSession.this.manager.updateCache(location);
                    }
                }
            });
            if (!LocationSession.this.task.isMonitor) {
                stopUpdates();
            }
        }

        @Override
        public final void onProviderDisabled( String str) {
            this.timeoutListener.onProviderDisabled(str);
            stopUpdates();
        }

        @Override
        public final void onProviderEnabled( String str) {
            this.timeoutListener.onProviderEnabled(str);
        }

        @Override
        public final void onStatusChanged( String str, int i,  Bundle bundle) {
        }
    }

    LocationSession(LocationTask locationTask, Context context) {
        this.task = locationTask;
        this.manager = BusLocationManager.getInstance(context);
        this.locationManager = (LocationManager) context.getSystemService("location");
        this.gpsListener = new GpsListener();
        this.networkListener = new NetworkFallbackListener();
    }

    final void requestGpsUpdates() {
        // Updates come at most every 1.5 s and only after 5 m of movement, on the calling thread's
        // looper, which is the location thread when LocationServiceImpl calls.
        this.locationManager.requestLocationUpdates("gps", 1500, 5.0f, this.gpsListener, Looper.myLooper());
    }

    final void requestNetworkUpdates() {
        // Same interval as gps but with no distance threshold.
        this.locationManager.requestLocationUpdates("network", 1500, 0.0f, this.networkListener, Looper.myLooper());
    }
}
