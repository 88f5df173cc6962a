/*
 * Tracks GPS silence with a delayed handler message on the looper of the thread that creates it.
 * The constructor arms the timer and each onLocationChanged re-arms it. After three seconds
 * without a fix the message fires once and the callback hears true, and nothing fires again until
 * the next fix. GpsListener forwards its own events here.
 */
package com.meituan.android.bus.external.web.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports true to its callback when no location update arrived for 3 seconds,
 * and false whenever an update arrives.
 */
final class TimeoutLocationListener implements LocationListener {
    private TimeoutCallback callback;
    private boolean locationAvailable = false;
    private boolean timedOut = false;
    /**
     * Bound to the creating thread's looper, so the timeout and its callback run on that thread.
     */
    private Handler timeoutHandler = new Handler(Looper.myLooper()) {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 987) {
                TimeoutLocationListener.this.timedOut = true;
                if (TimeoutLocationListener.this.callback != null) {
                    TimeoutLocationListener.this.callback.onResult(true);
                }
            }
        }
    };

    TimeoutLocationListener( TimeoutCallback timeoutCallback) {
        // Clearing first leaves at most one pending timeout.
        this.timeoutHandler.removeMessages(987);
        this.timeoutHandler.sendEmptyMessageDelayed(987, 3000);
        this.callback = timeoutCallback;
    }

    @Override
    public final void onLocationChanged( Location location) {
        this.locationAvailable = true;
        this.timedOut = false;
        // Example: fixes at 0 s and 2 s push the timeout to 5 s, and the callback hears true then
        // if no further fix arrives.
        this.timeoutHandler.removeMessages(987);
        this.timeoutHandler.sendEmptyMessageDelayed(987, 3000);
        if (this.callback != null) {
            this.callback.onResult(false);
        }
    }

    @Override
    public final void onProviderDisabled( String str) {
        this.locationAvailable = false;
    }

    @Override
    public final void onProviderEnabled( String str) {
        this.locationAvailable = true;
    }

    @Override
    public final void onStatusChanged( String str, int i,  Bundle bundle) {
    }

    interface TimeoutCallback {
        void onResult(boolean timedOut);
    }
}
