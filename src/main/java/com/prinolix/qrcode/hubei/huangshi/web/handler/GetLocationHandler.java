/*
 * Answers a web page's location request over the JS bridge. exec first requires fine-location
 * permission, then reads method, mode and taskId from the arguments. It either removes a task
 * ("stopLocation"), replies from BusLocationManager's cached location ("cache"), or registers a
 * LocationTask and also replies at once from the cache. callback turns a LocationWrap into the
 * reply. Modes "instant" and "accurate" make the task a monitor whose updates go through
 * jsRetainCallback; every other mode answers through jsCallbackSuccess. onDestroy removes the
 * tasks registered under this class's hash code.
 */
package com.prinolix.qrcode.hubei.huangshi.web.handler;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.PermissionChecker;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.location.BaseLocationCallBack;
import com.prinolix.qrcode.hubei.huangshi.web.location.BusLocationManager;
import com.prinolix.qrcode.hubei.huangshi.web.location.LocationTask;
import com.prinolix.qrcode.hubei.huangshi.web.location.LocationWrap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取位置信息
 *
 */
public class GetLocationHandler extends BaseHandler {
    private static final String PROPERTY_LOCATION_ACCURACY = "accuracy";
    private static final String PROPERTY_LOCATION_ALTITUDE = "altitude";
    private static final String PROPERTY_LOCATION_VELOCITY = "velocity";
    private static final String PROPERTY_LOCATION_LNG = "lng";
    private static final String PROPERTY_LOCATION_LAT = "lat";

    public GetLocationHandler(ISuperWebHost host) {
        super(host);
    }

    /**
     * All five values are sent as strings built with String.valueOf, so the page receives "30.5"
     * rather than a number; isOneOff picks a single success reply or a retained result that the
     * page can receive repeatedly.
     */
    private void callback(boolean isOneOff, LocationWrap locationWrap) throws JSONException {
        double lat = locationWrap.getLat();
        double lng = locationWrap.getLng();
        JSONObject nofifyData = new JSONObject();
        nofifyData.put(PROPERTY_LOCATION_LAT, String.valueOf(lat));
        nofifyData.put(PROPERTY_LOCATION_LNG, String.valueOf(lng));
        nofifyData.put(PROPERTY_LOCATION_VELOCITY, String.valueOf(locationWrap.getSpeed()));
        nofifyData.put(PROPERTY_LOCATION_ALTITUDE, String.valueOf(locationWrap.getAltitude()));
        nofifyData.put(PROPERTY_LOCATION_ACCURACY, String.valueOf(locationWrap.getAccuracy()));

        if (isOneOff) {
            jsCallbackSuccess(nofifyData);
        } else {
            BridgeProcessResult notifyResult = BridgeProcessResult.getSuccessBean();
            notifyResult.data = nofifyData;
            jsRetainCallback(notifyResult);
        }
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        try {
            //没有定位权限
            if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                jsCallbackError("no auth");
                return;
            }

            String mode = bridgeTransferData.argsJson.optString("mode", "normal");
            final String id = bridgeTransferData.argsJson.optString("taskId", "common");
            // Checked before mode is used, so stopping works whatever mode is passed; without
            // taskId it removes the task with id "common".
            if (bridgeTransferData.argsJson.optString("method").equals("stopLocation")) {
                BusLocationManager.getInstance(getApplicationContext()).removeById(id);
                jsCallback(null);
                return;
            }
            // Example: mode "instant" gives isOneOff false and a monitoring task, while a missing
            // mode defaults to "normal" and gives isOneOff true; "cache" also counts as one-off.
            final boolean isOneOff = !("instant".equals(mode) || "accurate".equals(mode));

            // Cache mode registers no task and makes no new location request.
            if ("cache".equals(mode)) {
                LocationWrap locaiton = BusLocationManager.getInstance(getApplicationContext()).getCache(getApplicationContext());
                callback(isOneOff, locaiton);

            } else {
                LocationTask task = new LocationTask();
                task.isMonitor = !isOneOff;
                task.id = id;
                task.locationListener = new BaseLocationCallBack() {
                    @Override
                    public void onLocationChanged(Location location) {
                        try {
                            // A JSONException here is swallowed, so that update sends nothing to
                            // the page.
                            callback(isOneOff, new LocationWrap(location));
                        } catch (JSONException e) {
                            //ignore
                        }
                    }
                };
                // The key is the class hash code, which is the same for every GetLocationHandler
                // instance, and onDestroy removes by that same key.
                BusLocationManager.getInstance(getApplicationContext()).execute(getClass().hashCode(), task);
                // The page gets a cached reply straight away, before the task's listener fires;
                // the listener then calls callback again for each fix it receives.
                LocationWrap locaiton = BusLocationManager.getInstance(getApplicationContext()).getCache(getApplicationContext());
                callback(isOneOff, locaiton);

            }

        } catch (Throwable e) {
            // Any throwable, from the manager, the cache read or callback, reaches the page as an
            // error carrying its message.
            jsCallbackError(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusLocationManager.getInstance(getApplicationContext()).remove(getClass().hashCode());
    }
}
