/*
 * Answers a bridge query with the current user's token, device id and userId, or three empty
 * strings when LoginManager has no user; it never opens the login page.
 */
package com.meituan.android.bus.external.web.handler.login;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.utils.DeviceUtil;

import org.json.JSONObject;

public class UserInfoHandler extends BaseHandler {

    public UserInfoHandler(ISuperWebHost webHost) {
        super(webHost);
    }

    @Override
    public void exec(BridgeTransferData data) {
        try {
            JSONObject jsonObject = new JSONObject();
            UserInfo userInfo = LoginManager.getInstance(context).getUser();
            jsonObject.put("token", userInfo == null ? "" : userInfo.token);
            // uuid comes from the device rather than from the stored UserInfo, and is also blanked
            // when no user is known.
            jsonObject.put("uuid", userInfo == null ? "" : DeviceUtil.deviceId(context));
            jsonObject.put("userId", userInfo == null ? "" : userInfo.userId);
            jsCallbackSuccess(jsonObject);
        } catch (Exception e) {
            jsCallbackError(e.getMessage());
        }
    }
}
