/*
 * Bridge handler that changes or restores the current window's brightness, choosing by the integer
 * "methodID" argument. methodID 4 applies "brightnessValue" and methodID 5 clears the override so
 * the system setting applies again. Any other id answers with the error "not implement", and
 * successful calls answer with a small JSON object that echoes the id.
 */
package com.meituan.android.bus.external.web.handler;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenBrightnessHandler extends BaseHandler {

    public ScreenBrightnessHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {

        JSONObject jsonObject = bridgeTransferData.argsJson;

        int id = jsonObject.optInt("methodID");
        Log.e("ChangeScreenLight", "id=" + id);
        String errorMsg = "not implement";
        // -1 表示使用系统默认亮度
        float brightness = (float) jsonObject.optDouble("brightnessValue", -1);
        switch (id) {
            case 4:
                try {
                    Activity activity = getActivity();
                    // With no activity the window is left untouched, but success is still reported
                    // to the page.
                    if (activity != null) {
                        setScreenBrightness(activity, brightness);
                    }
                    jsCallbackSuccess(buildResultJson(4));
                } catch (Exception e) {
                    errorMsg = e.getMessage();
                    jsCallbackError(errorMsg);
                }
                break;
            case 5:
                try {
                    Activity activity = getActivity();
                    if (activity != null) {
                        // BRIGHTNESS_OVERRIDE_NONE is -1, the same value that case 4 ends up
                        // applying when brightnessValue is missing.
                        setScreenBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                    }
                    jsCallbackSuccess(buildResultJson(5));
                } catch (Exception e) {
                    errorMsg = e.getMessage();
                    jsCallbackError(errorMsg);
                }

                break;
            default:
                jsCallbackError(errorMsg);
                break;
        }

    }

    /**
     * Writes the brightness into the window's layout attributes and calls setAttributes, because
     * the window only picks up the new value when the attributes are set back. Any exception is
     * swallowed here, so failures from the window never reach the catch blocks in exec.
     */
    private static void setScreenBrightness(Activity activity, float brightness) {
        try {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.screenBrightness = brightness;
            activity.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {

        }
    }


    /**
     * Builds {"methodID": id, "status": "success", "errorCode": 0}. If building the JSON throws,
     * it returns null, which is then passed to jsCallbackSuccess.
     */
    private static JSONObject buildResultJson(int id) {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("methodID", id);
            result.put("status", "success");
            result.put("errorCode", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
