/*
 * Applies the page's title text, background color and height to the host's title bar parameters
 * and redraws the host view. It also installs a click listener that reports each title bar tap to
 * the page through jsRetainCallback.
 */
package com.meituan.android.bus.external.web.handler;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.TitleBarEvents;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeProcessResult;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;

public class SetTitleBarHandler extends BaseHandler {

    public SetTitleBarHandler(ISuperWebHost superWebHost){
        super(superWebHost);
    }

    @Override
    public void exec(BridgeTransferData data) {

        if(getSuperWebHost() == null){
            jsCallbackError("getSuperWebHost is null");
            return;
        }

        String title = data.argsJson.optString("title");
        String color = data.argsJson.optString("bgColor"); //e.g. #222222
        // The default is the current height, so omitting "height" leaves it unchanged; a value of
        // 0 or below is ignored by the check below.
        int height = data.argsJson.optInt("height",getSuperWebHost().getWebViewModel().
                getTitleBarParams().getTitleBarHeight());

        if (height > 0){
            getSuperWebHost().getWebViewModel().getTitleBarParams().setTitleHeight(height);
        }

        // Set even when empty, so a call without "title" clears the text.
        getSuperWebHost().getWebViewModel().getTitleBarParams().setTitleText(title);

        // Color.parseColor accepts forms like #222222 or #AA222222; an unparsable string is
        // ignored and the old color stays.
        if(!TextUtils.isEmpty(color)){
            try {
                getSuperWebHost().getWebViewModel().getTitleBarParams().
                        setTitleBackgroundColor(Color.parseColor(color));
            }catch (Exception e){
                //broken color string
            }
        }

        // Replaces any earlier listener; each tap sends a success result with status "action"
        // through the retained callback.
        getSuperWebHost().getWebViewModel().getTitleBarParams().
                setOnTitleBarClickListener(new TitleBarEvents.ClickListener() {
            @Override
            public void onTitleBarClick() {
                BridgeProcessResult processResult = BridgeProcessResult.getSuccessBean();
                processResult.status = "action";
                jsRetainCallback(processResult);
            }
        });
        // Called after all parameter changes so the redrawn view reflects every one of them.
        getSuperWebHost().updateView();
        jsRetainCallback(null);
    }
}
