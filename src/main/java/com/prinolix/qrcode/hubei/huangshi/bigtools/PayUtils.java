/*
 * Starts payments through four client SDKs from an Activity, each reporting its result on a
 * different route. UnionPay needs only a transaction number. The Alipay call runs on a new thread
 * and posts its result Map to the given Handler. WeChat gets a request built from the server's
 * prepay fields. The two unified-channel methods share unifyPay and report to a UnifyPayListener.
 * Nothing is kept between calls.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.payunity.WeichatBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

/**
 * 调起各支付渠道：银联结果回到onActivityResult，支付宝结果发给Handler，银商(支付宝/微信)结果回调UnifyPayListener
 */
public class PayUtils {
    /** 银联正式环境 */
    private static final String UNION_MODE = "00";

    public static void unionPay(Activity activity, String tn) {
        // Passes only the transaction number and UNION_MODE; the two other SDK arguments are left
        // null.
        UPPayAssistEx.startPay(activity, null, null, tn, UNION_MODE);
    }

    /** 支付宝须在子线程调起，结果(Map: resultStatus/memo/result)作为msg.obj发给handler */
    public static void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes or leaves the payment page; the second
                // argument true lets the SDK show its own loading view.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // obtainMessage binds the message to handler, so the Map arrives on the handler's
                // thread with what left at 0; the receiver must cast msg.obj back to Map<String,
                // String>.
                Message msg = handler.obtainMessage();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * weichatBean and its payParam must be non-null; every request field except packageValue is
     * copied from the server's PayParamBean.
     */
    public static void weichatPay(Activity activity, WeichatBean weichatBean) {
        WeichatBean.PayParamBean payParam = weichatBean.getPayParam();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payParam.getAppid());
        // The app id is registered before sendReq, as the WeChat SDK requires.
        api.registerApp(payParam.getAppid());
        PayReq req = new PayReq();
        req.appId = payParam.getAppid();
        req.partnerId = payParam.getPartnerid();
        req.prepayId = payParam.getPrepayid();
        // Fixed value, not taken from the server.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payParam.getNoncestr();
        req.timeStamp = payParam.getTimestamp();
        req.sign = payParam.getSign();
        api.sendReq(req);
    }

    public static void unionAliPay(Activity activity, String payData, UnifyPayListener listener) {
        unifyPay(activity, UnifyPayRequest.CHANNEL_ALIPAY, payData, listener);
    }

    public static void unionWechat(Activity activity, String payData, UnifyPayListener listener) {
        unifyPay(activity, UnifyPayRequest.CHANNEL_WEIXIN, payData, listener);
    }

    /**
     * Shared by unionAliPay and unionWechat, which differ only in the channel constant; payData is
     * passed through untouched. The listener is attached before the request is sent so the result
     * reaches it.
     */
    private static void unifyPay(Activity activity, String channel, String payData, UnifyPayListener listener) {
        UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(activity);
        plugin.setListener(listener);
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = channel;
        request.payData = payData;
        plugin.sendPayRequest(request);
    }
}
