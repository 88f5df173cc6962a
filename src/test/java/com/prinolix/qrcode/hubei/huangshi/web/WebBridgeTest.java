/*
 * Drives WebActivity's JavaScript bridge as a page would, without running any JavaScript. call
 * plays the page's side of the message queue through the NewWebViewJavascriptBridge interface, and
 * answer decodes the last script the bridge evaluated and checks that it replies to the latest
 * callback id. open builds the activity from url and title extras; openLoaded also reports the
 * page finished, after which answers go out. Location, permissions, packages and process state are
 * arranged through Robolectric shadows before a handler is called, and BusLocationManager's static
 * instance is cleared before each test.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.utils.map.CoordinateConverter;
import com.prinolix.qrcode.hubei.huangshi.utils.map.LatLng;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BridgeSupportHandler;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.JavaBridge;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.JsBridgeManager;
import com.prinolix.qrcode.hubei.huangshi.web.location.BusLocationManager;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.TransitServer;

/** The app's web container driven as a page drives it: JS messages into NewWebViewJavascriptBridge, answers out. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * The page URL already has a query, so parameters the activity adds follow an "&".
     */
    private static final String PAGE = "https://h5.example/bus/index.html?from=app";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WebActivity> controller;
    private WebActivity activity;
    private WebView webView;
    /**
     * Incremented by each call, so answer can check that the reply belongs to the latest request,
     * e.g. "cb_3" after three calls.
     */
    private int callbackId;

    @Before
    public void resetLocationManager() throws Exception {
        Field f = BusLocationManager.class.getDeclaredField("instance"); // a singleton, and each test has a new app
        f.setAccessible(true);
        // Nulling the static field makes the next use create a manager bound to this test's
        // application.
        f.set(null, null);
    }

    private void open(String url, String title) {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", url).putExtra("title", title);
        controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        activity = controller.get();
        idle();
        webView = activity.findViewById(R.id.webview);
    }

    /** the page finished loading: the bridge is injected and answers go out from now on */
    private void openLoaded() {
        open(PAGE, "bus");
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastJs() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** the answer to a request, which comes back from the IO thread */
    private JSONObject requestAnswer() throws Exception {
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round so that
        // the answer posted back from the background thread gets evaluated.
        for (int i = 0; i < 200 && !lastJs().contains("_handleMessageFromNative"); i++) {
            Thread.sleep(50);
            idle();
        }
        return answer();
    }

    /** what WebViewJavascriptBridge.callHandler(handler, data, cb) does in the page */
    private void call(String handler, Object data) throws Exception {
        JavaBridge bridge = (JavaBridge) shadowOf(webView).getJavascriptInterface("NewWebViewJavascriptBridge");
        // The page announces queued messages with this URL, and the bridge replies by evaluating
        // _fetchQueue, as the assertion checks.
        bridge.call("yy://__QUEUE_MESSAGE__/");
        idle();
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", lastJs());
        // One message with handler name, callback id and data, sent URL-encoded as a JSON array,
        // the form _fetchQueue hands back.
        JSONObject m = new JSONObject().put("handlerName", handler).put("callbackId", "cb_" + (++callbackId)).put("data", data);
        bridge.call("yy://return/_fetchQueue/" + URLEncoder.encode(new JSONArray().put(m).toString(), "UTF-8"));
        idle();
    }

    /** the answer the bridge last sent to the page's callback */
    private JSONObject answer() throws Exception {
        String js = lastJs();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        assertTrue(js, js.startsWith(prefix));
        // Cuts the prefix and the trailing ");", then wraps the quoted JS string in brackets so
        // JSONArray unescapes it: _handleMessageFromNative("{...}"); becomes ["{...}"], whose
        // element 0 is the message text.
        String arg = new JSONArray("[" + js.substring(prefix.length(), js.length() - 2) + "]").getString(0);
        JSONObject message = new JSONObject(arg);
        assertEquals("cb_" + callbackId, message.getString("responseId"));
        // responseData is itself JSON text, so it is parsed a second time.
        return new JSONObject(message.getString("responseData"));
    }

    private Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Accuracy and the current time are set before the fix is simulated on the location
        // manager; idle then delivers it to the registered listeners.
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
        return l;
    }

    @Test
    public void anIntentOpensThePageWithTheTitleOfTheExtras() {
        open(PAGE, "公交查询");
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL is PAGE with "&version_name=" appended; with no location fix yet, it
        // carries no "lat=".
        assertTrue(loaded, loaded.startsWith(PAGE + "&version_name="));
        assertTrue("no location, no lat/lng: " + loaded, !loaded.contains("lat="));
        assertEquals("公交查询", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://h5.example/bus/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // An error on a sub-resource request, whose isForMainFrame is false, leaves the error mask
        // hidden.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertTrue(activity.findViewById(R.id.mask).getVisibility() != View.VISIBLE);
        // The older onReceivedError form, with the page URL as the failing URL, shows the mask and
        // the unavailable message.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mask).getVisibility());
        assertEquals("服务暂时不可用，请稍后再试...", ((TextView) activity.findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void requestSignsAndSendsToTheServerOfThePagesUrl() throws Exception {
        TransitServer.shared();
        openLoaded();
        call("request", new JSONObject()
                .put("url", "https://mobile-api.example/AppServer/com/prinolix/newsContent")
                .put("reqHeader", new JSONObject().put("cmdType", "showNewsContentList"))
                .put("reqBody", new JSONObject().put("pageChoose", "homePage").put("spaceId", "1")));
        // requestAnswer waits because this answer comes from the IO thread; status success wraps
        // the server's own ack, here respCode "01" with two news items.
        JSONObject r = requestAnswer();
        assertEquals("success", r.getString("status"));
        JSONObject ack = r.getJSONObject("data");
        assertEquals("01", ack.getString("respCode"));
        assertEquals(2, ack.getJSONObject("data").getJSONArray("contentList").length());
    }

    @Test
    public void requestWithoutAHeaderGoesOutWithTheAppsHeader() throws Exception {
        TransitServer.shared();
        openLoaded();
        call("request", new JSONObject()
                .put("url", "http://mobile-api.example/AppServer/com/prinolix/newsContent")
                .put("reqBody", new JSONObject().put("pageChoose", "homePage")));
        // Without a reqHeader the call still answers success, with the server's ack inside.
        JSONObject r = requestAnswer();
        assertEquals("success", r.getString("status"));
        assertEquals("98", r.getJSONObject("data").getString("respCode")); // no login here: the server asks for one
    }

    @Test
    public void emptyOrUnreadableDataIsTakenAsNoArguments() throws Exception {
        // Registers the handler class under the name the test then calls.
        JsBridgeManager.addJsHandler("isSupportApi", BridgeSupportHandler.class);
        openLoaded();
        // Empty data still answers success, with isSupport false since no method was named.
        call("isSupportApi", "");
        JSONObject r = answer();
        assertEquals("success", r.getString("status"));
        assertEquals(false, r.getJSONObject("data").getBoolean("isSupport"));
        call("isSupportApi", new JSONObject().put("method", "openMap"));
        assertEquals(true, answer().getJSONObject("data").getBoolean("isSupport"));
        // A string that is not JSON gives no arguments, so openPage finds no url.
        call("openPage", "url=tel:10086");
        assertEquals("Url is empty", answer().getString("message"));
    }

    @Test
    public void openPageStartsHttpPagesInAWebActivityAndOtherSchemesByView() throws Exception {
        openLoaded();
        ShadowActivity shadow = shadowOf(activity);
        // https URLs open another WebActivity for result with request code 1225, passing the full
        // URL and taking the title from the URL's title parameter.
        call("openPage", new JSONObject().put("url", "https://h5.example/line.html?title=Line 5"));
        assertEquals("success", answer().getString("status"));
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1225, next.requestCode);
        assertEquals("https://h5.example/line.html?title=Line 5", next.intent.getStringExtra("url"));
        assertEquals("Line 5", next.intent.getStringExtra("title"));

        // Other schemes go out as ACTION_VIEW with the URL as data.
        call("openPage", new JSONObject().put("url", "tel:10086"));
        assertEquals("success", answer().getString("status"));
        next = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, next.intent.getAction());
        assertEquals(Uri.parse("tel:10086"), next.intent.getData());

        call("openPage", new JSONObject());
        assertEquals("Url is empty", answer().getString("message"));
    }

    @Test
    public void openMapGivesBaiduTheBd09Point() throws Exception {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // With this package installed, the first row of the sheet leads to an intent for it.
        shadowOf(app.getPackageManager()).installPackage(baidu);
        openLoaded();
        call("openMap", new JSONObject().put("name", "黄石站").put("latitude", "30.2").put("longitude", "115.08"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.ll_body)).getChildAt(0).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", intent.getPackage());
        LatLng gcj = new LatLng();
        gcj.setLantitude(30.2);
        gcj.setLongitude(115.08);
        // The expected point comes from the app's own CoordinateConverter.bd_encrypt, so the test
        // checks that the conversion is applied without hardcoding converted numbers.
        LatLng bd = CoordinateConverter.bd_encrypt(gcj);
        assertEquals("baidumap://map/direction?destination=latlng:" + bd.getLantitude() + "," + bd.getLongitude()
                + "|name:" + Uri.encode("黄石站") + "&coord_type=bd09ll&mode=driving", intent.getData().toString());
    }

    @Test
    public void openMapWithoutCoordinatesIsAnsweredAnError() throws Exception {
        openLoaded();
        // The longitude is missing, so the call must fail.
        call("openMap", new JSONObject().put("name", "黄石站").put("latitude", "30.2"));
        JSONObject r = answer();
        assertEquals("fail", r.getString("status"));
        assertEquals("Latitude or longitude is empty", r.getString("message"));
    }

    @Test
    public void requestPermissionChecksReadonlyAndAsksOtherwise() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openLoaded();
        // With location granted, a readonly check answers success without asking.
        call("requestPermission", new JSONObject().put("type", "location").put("readonly", true));
        assertEquals("success", answer().getString("status"));
        // A readonly check on a permission not granted fails and requests nothing.
        call("requestPermission", new JSONObject().put("type", "contact").put("readonly", true));
        assertEquals("permission not granted", answer().getString("message"));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());

        // Without readonly, the storage type asks for read and write storage, and the answer goes
        // out only after the grant results come back.
        call("requestPermission", new JSONObject().put("type", "storage"));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[1]);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{granted, granted});
        idle();
        assertEquals("success", answer().getString("status"));
    }

    @Test
    public void getLocationAnswersFromTheCacheAndMonitorsWithATask() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is made before the page opens, so cache mode answers with it: 30.2 and 115.08.
        fix(30.2, 115.08);
        openLoaded();
        call("getLocation", new JSONObject().put("mode", "cache"));
        JSONObject r = answer();
        assertEquals("success", r.getString("status"));
        assertEquals("30.2", r.getJSONObject("data").getString("lat"));
        assertEquals("115.08", r.getJSONObject("data").getString("lng"));

        // An instant request with a taskId answers with retain true, which keeps the callback open
        // so each new fix is answered again under the same id.
        call("getLocation", new JSONObject().put("mode", "instant").put("taskId", "bus"));
        assertTrue(answer().getBoolean("retain"));
        fix(30.21, 115.09);
        r = answer();
        assertTrue(r.getBoolean("retain"));
        assertEquals("30.21", r.getJSONObject("data").getString("lat"));
    }

    @Test
    public void stopLocatingEndsTheTaskOfItsId() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openLoaded();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Accurate mode with a taskId registers location listeners; stopLocating removes them, and
        // a later fix then evaluates no script.
        call("getLocation", new JSONObject().put("mode", "accurate").put("taskId", "bus"));
        assertTrue(!shadowOf(lm).getLocationUpdateListeners().isEmpty());
        call("stopLocating", new JSONObject().put("taskId", "bus"));
        assertEquals("success", answer().getString("status"));
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        String stopped = lastJs();
        fix(30.3, 115.1);
        assertEquals(stopped, lastJs());
    }

    @Test
    public void aStopInFrontIsADisappearAndAStopBehindIsNot() throws Exception {
        openLoaded();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The same stop runs with the app's process reported first as foreground, then as
        // background; only the foreground round sends onDisappear to the page.
        for (int importance : new int[]{RunningAppProcessInfo.IMPORTANCE_FOREGROUND, RunningAppProcessInfo.IMPORTANCE_BACKGROUND}) {
            RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
            process.importance = importance;
            shadowOf(am).setProcesses(Collections.singletonList(process));
            controller.pause().stop();
            idle();
            assertEquals(importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND, lastJs().contains("onDisappear"));
            // restart and resume bring the activity back to running for the next round.
            controller.restart().resume();
            idle();
        }
    }

    @Test
    public void anUnknownMethodIsAnsweredByTheDefaultHandler() throws Exception {
        openLoaded();
        // No handler is registered under this name, so the default handler answers fail.
        call("shareToFriends", new JSONObject().put("text", "hi"));
        JSONObject r = answer();
        assertEquals("fail", r.getString("status"));
        assertTrue(r.getString("message"), r.getString("message").startsWith("There is no handler for this message"));
    }
}
