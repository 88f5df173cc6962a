/*
 * Holds a user's id, uuid and token, converted to and from JSON under the same three keys for
 * LoginManager's encrypted storage and the login broadcast.
 */
package com.meituan.android.bus.external.web.handler.login;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo {
    public String userId;
    public String uuid;
    public String token;

    /**
     * All three keys are required; a missing or null value makes getString throw, so the method
     * returns null instead of a partly filled object.
     */
    public static UserInfo fromJson(JSONObject json) {
        try {
            UserInfo info = new UserInfo();
            info.userId = json.getString("userId");
            info.token = json.getString("token");
            info.uuid = json.getString("uuid");
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null if building the JSON fails; saveUser then stores an empty string.
     */
    final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("uuid", uuid);
            json.put("token", token);
            return json;
        } catch (Exception e) {
            //do nothing
        }
        return null;
    }
}
