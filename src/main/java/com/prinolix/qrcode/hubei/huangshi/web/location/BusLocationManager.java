/*
 * Keeps location requests grouped under an integer key chosen by the caller, starts one
 * MonitorLocation per request when location permission is granted and the GPS or network provider
 * is on, and holds the latest known fix. taskMap records every request by key, while monitors
 * holds only the started ones, so stopping looks the monitor up by task. remove drops a whole key
 * and removeById drops matching ids across all keys; both stop any running monitor first. getCache
 * and updateCache both write the shared cache field.
 */
package com.prinolix.qrcode.hubei.huangshi.web.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseArray;

import com.meituan.android.bus.external.web.location.LocationUtils;
import com.prinolix.qrcode.hubei.huangshi.web.permission.PermissionApply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定位任务（按调用方分组）与最近位置缓存
 */
public final class BusLocationManager {
    private static BusLocationManager instance;
    private final Context context;
    private final SparseArray<List<LocationTask>> taskMap = new SparseArray<>();
    private final Map<LocationTask, MonitorLocation> monitors = new HashMap<>();
    private Location cache;

    private BusLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept; the argument is ignored once the instance exists.
     */
    public static synchronized BusLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new BusLocationManager(context);
        }
        return instance;
    }

    private boolean granted(Context context) {
        return PermissionApply.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionApply.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The task is stored under its key even when no monitor starts (permission missing or both
     * providers off), so it stays registered with nothing started for it here.
     */
    public void execute(int key, LocationTask task) {
        List<LocationTask> list = taskMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            taskMap.put(key, list);
        }
        list.add(task);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (granted(context) && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            MonitorLocation monitor = new MonitorLocation(task, context);
            monitor.monitor();
            // LocationTask does not override equals or hashCode, so this map matches tasks by
            // identity.
            monitors.put(task, monitor);
        }
    }

    /**
     * 系统各来源的最近位置与缓存中取最好的一个
     */
    @SuppressWarnings("MissingPermission")
    public LocationWrap getCache(Context context) {
        // Without permission the providers are not queried and the last cached fix, possibly null,
        // is returned.
        if (!granted(context)) {
            return new LocationWrap(cache);
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = cache;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = lm.getLastKnownLocation(provider);
            if (LocationUtils.isBetterLocation(location, best)) {
                best = location;
            }
        }
        // Storing the winner lets a later call made without permission still return it.
        cache = best;
        return new LocationWrap(cache);
    }

    private void stop(LocationTask task) {
        MonitorLocation monitor = monitors.remove(task);
        if (monitor != null) {
            monitor.stopLocation();
        }
    }

    public void remove(int key) {
        List<LocationTask> list = taskMap.get(key);
        if (list != null) {
            for (LocationTask task : list) {
                stop(task);
            }
        }
        taskMap.remove(key);
    }

    public void removeById(String id) {
        // Walks both levels backwards so removing an entry does not shift the ones still to visit;
        // a null id matches nothing, and keys left empty are dropped.
        for (int i = taskMap.size() - 1; i >= 0; i--) {
            List<LocationTask> list = taskMap.valueAt(i);
            for (int j = list.size() - 1; j >= 0; j--) {
                if (id != null && id.equals(list.get(j).id)) {
                    stop(list.remove(j));
                }
            }
            if (list.isEmpty()) {
                taskMap.removeAt(i);
            }
        }
    }

    void updateCache(Location location) {
        if (location != null) {
            cache = location;
        }
    }
}
