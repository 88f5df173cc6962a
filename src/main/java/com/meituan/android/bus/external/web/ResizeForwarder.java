/*
 * Turns web view size changes into "resize" events for the host. Each onResize call builds a JSON
 * object holding the old size under "from" and the new size under "to", then publishes it through
 * the host of the shared TitleBarEvents.
 */
package com.meituan.android.bus.external.web;

import com.meituan.android.bus.external.web.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

final class ResizeForwarder implements BridgeWebView.ResizeListener {

    final TitleBarEvents titleBarEvents;

    ResizeForwarder(TitleBarEvents titleBarEvents) {
        this.titleBarEvents = titleBarEvents;
    }

    @Override
    public final void onResize(int w, int h, int ow, int oh) {
        JSONObject data = new JSONObject();
        try {
            data.put("action", "resize");
            JSONObject from = new JSONObject();
            from.put("width", ow);
            from.put("height", oh);
            JSONObject to = new JSONObject();
            to.put("width", w);
            to.put("height", h);
            data.put("from", from);
            data.put("to", to);
            // For example, shrinking from 360x640 to 360x320 publishes width 360 and height 640
            // under "from" and width 360 and height 320 under "to"; if any put throws, nothing is
            // published.
            titleBarEvents.host.publish(data);
        } catch (JSONException e) {
        }

    }

}
