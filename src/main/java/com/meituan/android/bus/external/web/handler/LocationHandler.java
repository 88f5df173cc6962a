/*
 * Serves location requests from the page on top of BusLocationManager. It checks the fine location
 * permission, then stops a task, returns the cached fix, or starts a task whose updates go out
 * through sendLocation. sendLocation turns a LocationWrap into a JSON reply with string values and
 * an isCache flag, and chooses between a one-time success reply and a retained callback that can
 * fire many times. Tasks started here are registered under a key built from this class's hash
 * code, and onDestroy removes that key when the handler is torn down.
 */
package com.meituan.android.bus.external.web.handler;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.PermissionChecker;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.location.BaseLocationCallBack;
import com.meituan.android.bus.external.web.location.BusLocationManager;
import com.meituan.android.bus.external.web.location.LocationTask;
import com.meituan.android.bus.external.web.location.LocationWrap;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHandler extends BaseHandler {

    public LocationHandler(ISuperWebHost superWebHost){
        super(superWebHost);
    }

    /**
     * resultOnce chooses between a single jsCallbackSuccess reply and jsRetainCallback, which
     * keeps the page's callback for further updates. isCache is copied into the reply so the page
     * can tell a stored fix from a fresh one.
     */
    private void sendLocation(boolean resultOnce, boolean isCache,LocationWrap locationWrap) throws JSONException {

        double lat = locationWrap.getLat();
        double lng = locationWrap.getLng();

        JSONObject data = new JSONObject();
        // Numbers are sent as strings: a latitude of 39.9 becomes "39.9".
        data.put("lat", String.valueOf(lat));
        data.put("lng", String.valueOf(lng));
        data.put("velocity",String.valueOf(locationWrap.getSpeed()));
        data.put("altitude", String.valueOf(locationWrap.getAltitude()));
        data.put("accuracy",String.valueOf(locationWrap.getAccuracy()));
        data.put("isCache", isCache);
        if (resultOnce) {
            jsCallbackSuccess(data);
        } else {
            BridgeProcessResult processResult = BridgeProcessResult.getSuccessBean();
            processResult.data = data;
            jsRetainCallback(processResult);
        }
    }

    @Override
    public void exec(BridgeTransferData info) {

        try{

            if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                jsCallbackError("no auth");
                return;
            }

            // Defaults to mode "normal" and task id "common" when the page leaves them out.
            String mode = info.argsJson.optString("mode", "normal");
            String taskId = info.argsJson.optString("taskId", "common");

            String method = info.argsJson.optString("method");

            // stopLocation removes the task with this id and replies with no data, without
            // starting anything.
            if (method.equals("stopLocation")){
                BusLocationManager.getInstance(getApplicationContext()).removeById(taskId);
                jsCallback(null);
                return;
            }

            final boolean resultOnce;

            // "instant" and "accurate" keep reporting, so they become monitor tasks; any other
            // mode, including the default "normal", uses a single reply.
            if ("instant".equals(mode) || "accurate".equals(mode)) {
                resultOnce = false;
            } else {
                resultOnce = true;
            }

            // Cache mode starts no task and answers once from the stored fix, marked isCache true.
            if("cache".equals(mode)){
                sendLocation(true,true,BusLocationManager.getInstance(getApplicationContext()).
                        getCache(getApplicationContext()));
                return;
            }

            LocationTask task = new LocationTask();
            task.isMonitor = !resultOnce;
            task.id = taskId;
            task.locationListener = new BaseLocationCallBack() {
                @Override
                public void onLocationChanged(Location location) {
                    try {
                        sendLocation(resultOnce, false,new LocationWrap(location));
                    }catch (JSONException e){

                    }
                }
            };
            // Keyed by the class hash code, the same key onDestroy removes; the cached fix is sent
            // right after registering, marked isCache true.
            BusLocationManager.getInstance(getApplicationContext()).execute(getClass().hashCode(),task);

            //先立即返回缓存定位
            sendLocation(resultOnce, true,BusLocationManager.getInstance(getApplicationContext()).getCache(getApplicationContext()));

        }catch(Throwable e){
            // Any exception or error raised above reaches the page as an error carrying its
            // message.
            jsCallbackError(e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the tasks that exec registered under the class-hash key.
        BusLocationManager.getInstance(getApplicationContext()).remove(
                getClass().hashCode());
    }
}
