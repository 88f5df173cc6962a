/*
 * Runs location registrations on its own handler thread and tracks one LocationSession per task
 * callback. startTask checks permissions and providers, stops any session for the same callback,
 * then posts a LocationRegistrationTask. That task picks providers, registers the session's
 * listeners on the location thread's looper and records the session. The sessions map is shared
 * between callers' threads and the location thread, and stopTask removes a session and unregisters
 * its listeners.
 */
package com.meituan.android.bus.external.web.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.android.bus.external.web.permission.PermissionApply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocationServiceImpl implements LocationService {
    Context appContext;
    /**
     * Keyed by the task's callback object, so tasks sharing one callback share a slot and the
     * later registration replaces the earlier entry.
     */
    Map<BaseLocationCallBack, LocationSession> sessions = new ConcurrentHashMap();
    private Handler handler;

    final class LocationRegistrationTask implements Runnable {
        private LocationTask task;

        LocationRegistrationTask(LocationTask locationTask) {
            this.task = locationTask;
        }

        @Override
        public final void run() {
            // Built on the location thread so the session's timeout handler and its update
            // requests bind to this thread's looper.
            LocationSession locationSession = new LocationSession(this.task, LocationServiceImpl.this.appContext);
            // Both providers on starts both listeners; network off requests gps alone, even if gps
            // is off as well; the last case is gps off and network on.
            if (locationSession.locationManager.isProviderEnabled("gps") && locationSession.locationManager.isProviderEnabled("network")) {
                locationSession.requestGpsUpdates();
                locationSession.requestNetworkUpdates();
            } else if (!locationSession.locationManager.isProviderEnabled("network")) {
                locationSession.requestGpsUpdates();
            } else {
                locationSession.requestNetworkUpdates();
            }
            // Stored only after the requests, so a stop from another thread that misses here
            // reposts itself and runs after this task.
            LocationServiceImpl.this.sessions.put(this.task.locationListener, locationSession);
        }
    }

    final class LocationThread extends HandlerThread {
        LocationThread(String str) {
            super(str);
        }
    }

    LocationServiceImpl(Context context) {
        this.appContext = context.getApplicationContext();
        LocationThread locationThread = new LocationThread("location-thread");
        locationThread.start();
        this.handler = new Handler(locationThread.getLooper());
    }

    @Override
    public final void stopTask(final LocationTask locationTask) {
        if (locationTask != null) {
            // A missing callback is replaced by a fresh no-op one, which becomes the task's map
            // key from then on.
            if (locationTask.locationListener == null) {
                locationTask.locationListener = new BaseLocationCallBack() {
                    @Override
                    public final void onLocationChanged(Location location) {
                    }
                };
            }
            LocationSession locationSession = this.sessions.remove(locationTask.locationListener);
            if (locationSession != null) {
                if (locationSession.gpsListener != null) {
                    locationSession.locationManager.removeUpdates(locationSession.gpsListener);
                }
                if (locationSession.networkListener != null) {
                    locationSession.locationManager.removeUpdates(locationSession.networkListener);
                }
            } else if (Looper.myLooper() != this.handler.getLooper()) {
                // its registration may still wait on the location thread: stop again after it
                this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // On the location thread a second miss is not reposted, so the retry
                        // happens at most once.
                        stopTask(locationTask);
                    }
                });
            }
        }
    }

    @Override
    public final void startTask(LocationTask locationTask) {
        // Both coarse and fine permission are required, plus gps or network enabled; otherwise the
        // task is dropped with no callback.
        boolean granted = false;
        if (locationTask != null) {
            if (PermissionApply.checkPermission(this.appContext, "android.permission.ACCESS_COARSE_LOCATION") && PermissionApply.checkPermission(this.appContext, "android.permission.ACCESS_FINE_LOCATION")) {
                granted = true;
            }
            if (granted) {
                LocationManager locationManager = (LocationManager) this.appContext.getSystemService("location");
                if (locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) {
                    if (locationTask.locationListener == null) {
                        locationTask.locationListener = new BaseLocationCallBack() {
                            @Override
                            public final void onLocationChanged(Location location) {
                            }
                        };
                    }
                    // Stopping first leaves a restarted task with only one session. A reposted
                    // stop is queued ahead of the registration below, so it cannot cancel the new
                    // session.
                    stopTask(locationTask);
                    this.handler.post(new LocationRegistrationTask(locationTask));
                }
            }
        }
    }
}
