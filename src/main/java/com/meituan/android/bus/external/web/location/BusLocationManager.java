/*
 * Keeps one process-wide registry of location tasks grouped by an integer key, and remembers the
 * best fix seen so far. execute records a task under its group and asks the LocationService to
 * start it. The remove methods stop tasks through the service and drop them from their groups.
 * getCache merges the system's last-known fixes with the cached one, and session listeners feed
 * delivered fixes back through updateCache.
 */
package com.meituan.android.bus.external.web.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.bus.external.web.permission.PermissionApply;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BusLocationManager {
    /**
     * Group key used by the one-argument execute, so remove(SINGLE) stops every task added that
     * way.
     */
    public static final int SINGLE = 123;
    /**
     * volatile lets the double-checked locking in getInstance publish only a fully built instance.
     */
    private static volatile BusLocationManager busLocationManager;
    private Location cache;
    /**
     * Maps a group key to the tasks added under it; the remove methods drop any list they empty.
     */
    private SparseArray<List<LocationTask>> taskMap = new SparseArray<>();
    private LocationService locationService;

    private BusLocationManager(Context context) {
        locationService = new LocationServiceImpl(context);
    }

    /**
     * Only the first caller's context builds the service; later calls get the same instance
     * whatever context they pass.
     */
    public static BusLocationManager getInstance(Context context) {
        if (busLocationManager == null) {
            synchronized (BusLocationManager.class) {
                if (busLocationManager == null) {
                    busLocationManager = new BusLocationManager(context);
                }
            }
        }
        return busLocationManager;
    }

    /**
     * The same task added twice is stored twice and started once per call.
     */
    public final void execute(int i, LocationTask locationTask) {
        List list;
        if (this.taskMap.get(i) == null) {
            list = new ArrayList();
        } else {
            list = this.taskMap.get(i);
        }
        list.add(locationTask);
        this.taskMap.put(i, list);
        this.locationService.startTask(locationTask);
    }

    public final void execute(LocationTask locationTask) {
        List list;
        if (this.taskMap.get(SINGLE) == null) {
            list = new ArrayList();
        } else {
            list = this.taskMap.get(SINGLE);
        }
        list.add(locationTask);
        this.taskMap.put(SINGLE, list);
        this.locationService.startTask(locationTask);
    }

    /**
     * Without both permissions the cached fix comes back unchanged, and it is null until some fix
     * has been cached.
     */
    public final LocationWrap getCache(Context context) {
        if (!PermissionApply.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || !PermissionApply.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            return new LocationWrap(this.cache);
        }
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        Location lastKnownLocation = (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) ? null : locationManager.getLastKnownLocation("gps");
        Location lastKnownLocation2 = (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) ? null : locationManager.getLastKnownLocation("passive");
        Location lastKnownLocation3 = (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) ? null : locationManager.getLastKnownLocation("network");
        // isBetterLocation(a, b) is true when a should replace b. If every provider returns null,
        // null survives the first two steps, and then isBetterLocation(null, cache) is false
        // whenever a cache exists, so the cached fix is kept.
        if (!LocationUtils.isBetterLocation(lastKnownLocation, lastKnownLocation2)) {
            lastKnownLocation = lastKnownLocation2;
        }
        if (!LocationUtils.isBetterLocation(lastKnownLocation3, lastKnownLocation)) {
            lastKnownLocation3 = lastKnownLocation;
        }
        if (!LocationUtils.isBetterLocation(lastKnownLocation3, this.cache)) {
            lastKnownLocation3 = this.cache;
        }
        this.cache = lastKnownLocation3;
        return new LocationWrap(this.cache);
    }

    /**
     * Walking backwards keeps removal by index from skipping entries, and each task is stopped
     * before the group key is dropped.
     */
    public final void remove(int i) {
        List<LocationTask> list = this.taskMap.get(i);
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                this.locationService.stopTask(list.remove(size));
            }
        }
        this.taskMap.remove(i);
    }

    /**
     * A task matches by equals or by equal id, and TextUtils.equals counts two null ids as equal.
     * Iterating from the end keeps removeAt from shifting keys not yet visited, and emptied groups
     * are dropped.
     */
    public final void remove(LocationTask locationTask) {
        for (int size = this.taskMap.size() - 1; size >= 0; size--) {
            List<LocationTask> list = this.taskMap.valueAt(size);
            for (int size2 = list.size() - 1; size2 >= 0; size2--) {
                if (Objects.equals(list.get(size2), locationTask) || TextUtils.equals(list.get(size2).id, locationTask.id)) {
                    this.locationService.stopTask(list.remove(size2));
                }
            }
            if (list.isEmpty()) {
                this.taskMap.removeAt(size);
            }
        }
    }

    /**
     * Stops every task in every group and leaves the map empty.
     */
    public final void removeAll() {
        for (int size = this.taskMap.size() - 1; size >= 0; size--) {
            List<LocationTask> list = this.taskMap.valueAt(size);
            for (int size2 = list.size() - 1; size2 >= 0; size2--) {
                this.locationService.stopTask(list.remove(size2));
            }
            if (list.isEmpty()) {
                this.taskMap.removeAt(size);
            }
        }
    }

    /**
     * The probe task carries only the id, so it matches stored tasks through the id test.
     */
    public final void removeById(String id) {
        LocationTask locationTask = new LocationTask();
        locationTask.id = id;
        remove(locationTask);
    }

    /**
     * Runs on the main thread after a listener has delivered a fix, and a null fix leaves the
     * cache as it was.
     */
    final void updateCache(Location location) {
        if (location != null) {
            this.cache = location;
        }
    }
}
