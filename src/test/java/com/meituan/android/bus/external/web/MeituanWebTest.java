/*
 * Robolectric tests that drive the web container as a page would: each test opens a WebActivity on
 * a path of a loopback HTTP server, sends handler messages through the bridge interface, and reads
 * the answers from the scripts the container evaluates in the WebView. RecordingWebView keeps
 * every script, so Page.answers can collect all answers for one callback id. Static login and
 * location singletons are cleared before each test so state doesn't carry over. Each test checks
 * one group of handlers by their answers and by the Android side effects Robolectric's shadows
 * record.
 */
package com.meituan.android.bus.external.web;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.android.bus.external.web.handler.login.LoginActivity;
import com.meituan.android.bus.external.web.handler.login.LoginManager;
import com.meituan.android.bus.external.web.location.BusLocationManager;
import com.meituan.android.bus.external.web.jsbridge.JsBridgeInterface;
import com.meituan.android.bus.external.web.ui.TitleButton;
import com.meituan.android.bus.external.web.utils.DeviceUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The Meituan web container driven as a page drives it: messages into NewWebViewJavascriptBridge.call, answers back
 * through the WebView (WebViewJavascriptBridge._handleMessageFromNative). Pages come from a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeituanWebTest.RecordingWebView.class)
public class MeituanWebTest {

    /** ShadowWebView that keeps every script evaluated in the page, not only the last */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Every evaluated script in order; the base shadow remembers only the latest, and retained
         * callbacks get several answers that the tests count.
         */
        final List<String> scripts = new ArrayList<>();

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before delegating so the base shadow still updates its own state.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Start of each answer script; answers() reads what lies between this prefix and the script's
     * final two characters as a quoted JSON string.
     */
    private static final String ANSWER = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
    private static HttpServer server;
    /**
     * Scheme, loopback host and chosen port; open() appends each test's path to it.
     */
    private static String base;
    /**
     * The Robolectric application of the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPages() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below; backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html><body>bus</body></html>".getBytes();
            // Any path beginning with /gone answers 404 and all others 200, each with the same
            // small HTML body and its exact length.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/gone") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopPages() {
        server.stop(0);
    }

    @Before
    public void newApp() throws Exception {
        // The login and location managers keep singletons in static fields that outlive a test;
        // nulling them makes the next getInstance build fresh ones around the current application.
        clearStatic(LoginManager.class, "instance");
        clearStatic(BusLocationManager.class, "busLocationManager");
    }

    /**
     * Writes null into a static field by reflection; a null owner is how Field.set addresses a
     * static.
     */
    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Reads a field declared on the owner's own class, private or not; inherited fields aren't
     * found by getDeclaredField.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void idle() {
        // Runs every task already due on the main looper, so work the container posted there gets
        // done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 100 rounds of a 30 ms sleep plus a looper drain, about three seconds; if the
        // condition never holds it returns quietly and the caller's assertion reports the failure.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            idle();
        }
    }

    /** a WebActivity (or LoginActivity) whose page has loaded */
    private final class Page {
        final WebActivity activity;
        final RecordingWebView web;
        final JsBridgeInterface bridge;
        /**
         * Counter behind the callback ids of this page.
         */
        int lastId;

        Page(Class<? extends WebActivity> cls, Intent intent) {
            // setup() takes the activity through create, start and resume, so the WebView and its
            // bridge exist afterwards.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            WebView view = activity.findViewById(R.id.webview);
            web = Shadow.extract(view);
            // The object the container registered as the page's JavaScript interface under this
            // name; tests call it as page script would.
            bridge = (JsBridgeInterface) web.getJavascriptInterface("NewWebViewJavascriptBridge");
            // the browser loads the page
            web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
            // The shadow WebView fetches nothing and fires no client callbacks, so start and
            // finish are replayed by hand with the last loaded URL before any message is sent.
            web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
            idle();
        }

        /** WebViewJavascriptBridge.callHandler(method, args, callback); returns the callback id */
        String send(String method, String args) throws Exception {
            // Ids run cb_1, cb_2 and so on per page; the answer carries the same string as its
            // responseId.
            String id = "cb_" + (++lastId);
            // Mirrors the page side in two steps: a bare queue-message URL first, then the queue
            // itself as URL-encoded JSON after the fetch-queue prefix, with the looper drained
            // after each.
            bridge.call("yy://__QUEUE_MESSAGE__/");
            idle();
            // The queue holds one message whose data is the args as a JSON string, not a nested
            // object.
            JSONArray queue = new JSONArray().put(new JSONObject()
                    .put("handlerName", method).put("data", args).put("callbackId", id));
            bridge.call("yy://return/_fetchQueue/" + URLEncoder.encode(queue.toString(), "UTF-8"));
            idle();
            return id;
        }

        /** every answer the page's callback got */
        List<JSONObject> answers(String id) throws Exception {
            // Scans every recorded script for answer calls: the argument is a JSON string literal,
            // so nextValue unquotes it into the message text, which is parsed, and its
            // responseData is parsed again from its own string.
            List<JSONObject> answers = new ArrayList<>();
            for (String script : web.scripts) {
                if (script.startsWith(ANSWER)) {
                    String quoted = script.substring(ANSWER.length(), script.length() - 2);
                    JSONObject message = new JSONObject((String) new JSONTokener(quoted).nextValue());
                    // Only messages answering this id are kept, in the order they were evaluated,
                    // so a retained callback shows each of its answers.
                    if (id.equals(message.optString("responseId"))) {
                        answers.add(new JSONObject(message.getString("responseData")));
                    }
                }
            }
            return answers;
        }

        JSONObject last(String id) throws Exception {
            List<JSONObject> answers = answers(id);
            // null means no answer yet, which the dialog and permission tests rely on before a
            // button or result arrives.
            return answers.isEmpty() ? null : answers.get(answers.size() - 1);
        }

        JSONObject call(String method, String args) throws Exception {
            // Suits handlers that answer within the two drains in send; asynchronous ones are sent
            // and then polled with await.
            return last(send(method, args));
        }
    }

    private Page open(String path) {
        // Each page is a WebActivity whose url extra points at the loopback server.
        return new Page(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", base + path));
    }

    private static void assertSuccess(JSONObject answer) {
        // The whole answer is the assertion message, so a failure shows what came back.
        assertEquals(answer.toString(), "success", answer.optString("status"));
    }

    private static void assertFail(String message, JSONObject answer) {
        assertEquals("fail", answer.optString("status"));
        assertEquals(message, answer.optString("message"));
    }

    /**
     * A GPS location with the given coordinates, 5 m accuracy and the current time.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Location handlers: getLocation fails without permission and serves the last known position
     * in cache mode, instant mode streams positions on a retained callback, and stopLocating ends
     * the stream even when the stop comes while the location thread is blocked.
     */
    @Test
    public void locationAndStopLocating() throws Exception {
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Only GPS is enabled, so the positions set on it below are the only source.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Page page = open("/map");
        // No location permission has been granted yet, so the handler refuses before reading any
        // position.
        assertFail("no auth", page.call("getLocation", "{}"));

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Permission plus a last known GPS position, which cache mode returns; coordinates come
        // back as strings.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.2, 115.04));
        JSONObject cached = page.call("getLocation", "{\"mode\":\"cache\"}");
        assertSuccess(cached);
        assertEquals("30.2", cached.getJSONObject("data").getString("lat"));
        assertEquals("115.04", cached.getJSONObject("data").getString("lng"));

        // instant: the cached fix at once, then every new fix on the same (retained) callback
        final String id = page.send("location", "{\"mode\":\"instant\",\"taskId\":\"ride\"}");
        // The first answer comes at once with retain set, which keeps the page's callback open for
        // more answers, and isCache marks it as the stored position.
        JSONObject first = page.last(id);
        assertTrue(first.getBoolean("retain"));
        assertTrue(first.getJSONObject("data").getBoolean("isCache"));
        final Page p = page;
        // Positions are delivered from another thread, so a new one is simulated each round until
        // a second answer appears or the wait runs out.
        await(() -> {
            locations.simulateLocation(fix(30.21, 115.05));
            return p.answers(id).size() > 1;
        });
        JSONObject moved = page.last(id);
        assertEquals("30.21", moved.getJSONObject("data").getString("lat"));
        assertFalse(moved.getJSONObject("data").getBoolean("isCache"));

        assertSuccess(page.call("stopLocating", "{\"taskId\":\"ride\"}"));
        // Answer count after stopping; the next simulated position, given time for the thread and
        // a drain, must not add to it.
        int count = page.answers(id).size();
        locations.simulateLocation(fix(30.4, 115.3));
        Thread.sleep(200);
        idle();
        assertEquals(count, page.answers(id).size());

        // stopped while the location thread is still busy: no fix reaches the page afterwards either
        Handler thread = (Handler) field(field(BusLocationManager.getInstance(app), "locationService"), "handler");
        CountDownLatch busy = new CountDownLatch(1);
        thread.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Start and stop both happen while that thread is blocked, so any work the start queued
        // there runs only after the stop.
        String stopped = page.send("location", "{\"mode\":\"instant\",\"taskId\":\"bus\"}");
        assertSuccess(page.call("stopLocating", "{\"taskId\":\"bus\"}"));
        busy.countDown();
        Thread.sleep(200);
        locations.simulateLocation(fix(30.5, 115.4));
        Thread.sleep(200);
        idle();
        // Only the answer sent right after start remains; neither the work released by the latch
        // nor the later position reaches the page.
        assertEquals(1, page.answers(stopped).size());
    }

    /**
     * requestPermission: readonly only checks, an unknown type fails by name, and an ungranted
     * permission is asked for, with the answer held back until the user's decision arrives.
     */
    @Test
    public void permissions() throws Exception {
        Page page = open("/perm");
        assertFail("permission not granted", page.call("requestPermission", "{\"type\":\"location\",\"readonly\":true}"));
        // camera isn't a supported type, and the message names it.
        assertFail("not support type: camera", page.call("requestPermission", "{\"type\":\"camera\"}"));
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        assertSuccess(page.call("requestPermission", "{\"type\":\"location\",\"readonly\":true}"));

        // not granted yet: the system asks, the user allows
        String id = page.send("requestPermission", "{\"type\":\"contact\"}");
        // The contact type asks for READ_CONTACTS through the activity, and the callback stays
        // unanswered meanwhile.
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        assertNull(page.last(id));
        // Feeding the grant back through onRequestPermissionsResult completes the pending answer.
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertSuccess(page.last(id));
    }

    /**
     * subscribe, publish and unsubscribe: a publish reaches both the page's retained subscription
     * and a LocalBroadcastManager receiver for the same action, and after unsubscribe it no longer
     * reaches the page.
     */
    @Test
    public void subscribeUnsubscribePublish() throws Exception {
        final List<String> received = new ArrayList<>();
        // An app-side receiver for the action shows that the publish with level 1 also goes out as
        // a local broadcast, with the data as an extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter("arrival"));
        Page page = open("/line");
        String subscription = page.send("subscribe", "{\"action\":\"arrival\"}");
        assertTrue(page.last(subscription).getBoolean("retain"));

        assertSuccess(page.call("publish", "{\"action\":\"arrival\",\"data\":\"stop 3\",\"level\":1}"));
        JSONObject event = page.last(subscription);
        // Subscription events come with status action, not success, and hold the published data
        // under data.
        assertEquals("action", event.getString("status"));
        assertEquals("stop 3", event.getJSONObject("data").getString("data"));
        assertEquals("[stop 3]", received.toString());

        assertSuccess(page.call("unsubscribe", "{\"action\":\"arrival\"}"));
        int count = page.answers(subscription).size();
        // This publish has no level; only the page side is checked, and no answer is added.
        page.call("publish", "{\"action\":\"arrival\",\"data\":\"stop 4\"}");
        assertEquals(count, page.answers(subscription).size());
    }

    /**
     * sendSMS starts an ACTION_SENDTO intent to smsto: with the content as sms_body; without
     * content nothing is started.
     */
    @Test
    public void sms() throws Exception {
        Page page = open("/share");
        page.send("sendSMS", "{\"recipients\":\"10086\",\"content\":\"CXYE\"}");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:10086"), sms.getData());
        assertEquals("CXYE", sms.getStringExtra("sms_body"));
        page.send("sendSMS", "{\"recipients\":\"10086\"}");
        // getNextStartedActivity also removes the intent it returns, so null here means the second
        // send started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * getVersion reports the app's versionName and the container's own SDK version, getNetworkType
     * mirrors the active network's type, and toast duration 1 maps to Toast.LENGTH_LONG.
     */
    @Test
    public void versionNetworkTypeToast() throws Exception {
        // Set before the page opens so the handler reads this value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.1.0";
        Page page = open("/about");
        JSONObject version = page.call("getVersion", "{}").getJSONObject("data");
        assertEquals("3.1.0", version.getString("version"));
        assertEquals("2.0.6", version.getString("sdkVersion"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(cm.getActiveNetworkInfo().getType(), page.call("getNetworkType", "{}").getJSONObject("data").getInt("type"));

        assertSuccess(page.call("toast", "{\"content\":\"到站了\",\"duration\":1}"));
        assertEquals("到站了", ShadowToast.getTextOfLatestToast());
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    /**
     * openPage, jumpPage and closePage, then the delayed first launch and the closing of a page
     * the server doesn't have.
     */
    @Test
    public void closeOpenJumpPage() throws Exception {
        Page page = open("/home");
        // An http URL opens another WebActivity, and its title query parameter becomes the title
        // extra.
        assertSuccess(page.call("openPage", "{\"url\":\"" + base + "/next?title=Next&noresult=1\"}"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/next?title=Next&noresult=1", next.getStringExtra("url"));
        assertEquals("Next", next.getStringExtra("title"));

        // A non-web URL is started as a plain intent for result, with the URL as its data; an
        // empty URL fails with code -1.
        assertSuccess(page.call("openPage", "{\"url\":\"tel:10086\"}"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(page.activity).getNextStartedActivityForResult().intent.getData());
        JSONObject empty = page.call("openPage", "{\"url\":\"\"}");
        assertFail("Url is empty", empty);
        assertEquals(-1, empty.getInt("code"));

        // jumpPage starts the next page and finishes the current one.
        page.send("jumpPage", "{\"url\":\"" + base + "/next\"}");
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertTrue(page.activity.isFinishing());

        Page other = open("/other");
        // closePage finishes the page that sent it.
        other.send("closePage", "{}");
        assertTrue(other.activity.isFinishing());

        // the first launch ("first"): the page comes 200 ms after the screen
        Field created = WebActivity.class.getDeclaredField("sCreated");
        // Resetting the static sCreated flag, together with the first extra, takes the launch path
        // where the WebView is added only after a delay.
        created.setAccessible(true);
        created.setBoolean(null, false);
        WebActivity late = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra("url", base + "/late").putExtra("first", true)).setup().get();
        assertNull(late.findViewById(R.id.webview));
        // Advancing the main looper's clock by 200 ms runs the delayed step that adds the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(late.findViewById(R.id.webview));

        // the page check: a page the server doesn't have (404) closes with a toast
        final Page gone = open("/gone/page");
        // The 404 can only come from a request to the loopback server, so the finish is polled for
        // rather than expected after one drain.
        await(() -> gone.activity.isFinishing());
        assertTrue(gone.activity.isFinishing());
        assertEquals("网页内部加载出错，请稍后重试...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * getResult fails before any result, then returns the resultCode and resultData of a page
     * opened for result; setResult sets the activity's result, and resultCode 7 fails with an
     * internal error.
     */
    @Test
    public void setAndGetResult() throws Exception {
        Page page = open("/pay");
        assertFail("result is null", page.call("getResult", "{}"));
        page.call("openPage", "{\"url\":\"" + base + "/cashier\"}");
        ShadowActivity.IntentForResult started = shadowOf(page.activity).getNextStartedActivityForResult();
        // The request code the container uses for pages started by openPage.
        assertEquals(1225, started.requestCode);
        // -1 is Activity.RESULT_OK; the resultData extra comes back through getResult.
        shadowOf(page.activity).receiveResult(started.intent, -1, new Intent().putExtra("resultData", "paid"));
        JSONObject result = page.call("getResult", "{}").getJSONObject("data");
        assertEquals(-1, result.getInt("resultCode"));
        assertEquals("paid", result.getString("resultData"));

        assertSuccess(page.call("setResult", "{\"resultCode\":-1,\"resultData\":\"done\"}"));
        assertEquals(-1, shadowOf(page.activity).getResultCode());
        assertEquals("done", shadowOf(page.activity).getResultIntent().getStringExtra("resultData"));
        assertFail("internal error.", page.call("setResult", "{\"resultCode\":7}"));
    }

    /**
     * Key-value storage: setStorage and getStorage round-trip, remove clears a key, retrieve
     * answers with the supplied value while getStorage then still finds the key empty, and store
     * refuses a message without a key.
     */
    @Test
    public void storage() throws Exception {
        Page page = open("/store");
        assertSuccess(page.call("setStorage", "{\"key\":\"line\",\"value\":\"6路\",\"level\":1}"));
        assertEquals("6路", page.call("getStorage", "{\"key\":\"line\"}").getJSONObject("data").getString("value"));
        assertSuccess(page.call("remove", "{\"key\":\"line\"}"));
        assertEquals("2路", page.call("retrieve", "{\"key\":\"line\",\"value\":\"2路\"}").getJSONObject("data").getString("value"));
        assertTrue(page.call("getStorage", "{\"key\":\"line\"}").getJSONObject("data").isNull("value"));
        assertFail("empty key", page.call("store", "{\"value\":\"x\"}"));
    }

    @Test
    public void wifiCityVibrateScreenLock() throws Exception {
        // The city id is read from the web_info preferences under ci, written before the page
        // opens.
        app.getSharedPreferences("web_info", 0).edit().putString("ci", "420200").commit();
        // Both permissions are granted so the vibrate and autoLock handlers can act.
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE, Manifest.permission.WAKE_LOCK);
        Page page = open("/tools");
        JSONObject wifi = page.call("getWifiInfo", "{}");
        assertSuccess(wifi);
        assertTrue(wifi.getJSONObject("data").has("ssid"));
        JSONObject city = page.call("getCity", "{}").getJSONObject("data");
        assertEquals("420200", city.getString("cityId"));
        assertEquals("mt", city.getString("type"));

        // vibrate's duration goes to the Vibrator in milliseconds.
        assertSuccess(page.call("vibrate", "{\"duration\":300}"));
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // disable 1 acquires a held wake lock, and disable 0 releases that same lock.
        assertSuccess(page.call("autoLock", "{\"disable\":1}"));
        PowerManager.WakeLock lock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertSuccess(page.call("autoLock", "{\"disable\":0}"));
        assertFalse(lock.isHeld());
    }

    /**
     * The wake lock stays held while only the container references it, and after its time limit
     * lapses the next request takes a new held lock.
     */
    @Test
    public void screenLockKeptTillReleasedAndTakenAgainAfterItLapses() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK);
        Page page = open("/ride");
        assertSuccess(page.call("autoLock", "{\"disable\":1}"));
        WeakReference<PowerManager.WakeLock> lock = new WeakReference<>(ShadowPowerManager.getLatestWakeLock());
        // With the shadow's list cleared and a collection requested, the weak reference can only
        // still hold the lock if the container keeps it, and it must still be held.
        ShadowPowerManager.clearWakeLocks();
        System.gc();
        assertTrue(lock.get() != null && lock.get().isHeld());

        // held ten minutes at most: then the page takes it anew
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        // Eleven minutes on the looper clock pass the limit; asking again gives a new held lock,
        // and disable 0 then releases it.
        assertSuccess(page.call("autoLock", "{\"disable\":1}"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertSuccess(page.call("autoLock", "{\"disable\":0}"));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * actionSheet lists the selections as dialog items and answers with the chosen index;
     * cancelling through the negative button answers with selectedIndex 3 for this two-item sheet.
     */
    @Test
    public void actionSheet() throws Exception {
        Page page = open("/sheet");
        String id = page.send("actionSheet", "{\"title\":\"换乘\",\"selections\":[\"公交\",\"步行\"],\"cancelButton\":\"算了\"}");
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[公交, 步行]", java.util.Arrays.toString(shadowOf(sheet).getItems()));
        // Picking the second item answers with its zero-based index.
        shadowOf(sheet).clickOnItem(1);
        idle();
        assertEquals(1, page.last(id).getJSONObject("data").getInt("selectedIndex"));

        id = page.send("actionSheet", "{\"selections\":[\"公交\",\"步行\"]}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, page.last(id).getJSONObject("data").getInt("selectedIndex"));
    }

    @Test
    public void deviceInfoAndInstalledApp() throws Exception {
        // A package with this name is installed in the shadow PackageManager, so isInstalledApp
        // sees it; the other name isn't installed and gives 0.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Page page = open("/device");
        JSONObject device = page.call("getDeviceInfo", "{}").getJSONObject("data");
        // The device id must match what DeviceUtil computes for the same application.
        assertEquals(DeviceUtil.deviceId(app), device.getString("deviceId"));
        assertEquals(Build.MODEL, device.getString("model"));
        assertEquals(1, page.call("isInstalledApp", "{\"package\":\"com.tencent.mm\"}").getJSONObject("data").getInt("installed"));
        assertEquals(0, page.call("isInstalledApp", "{\"package\":\"com.eg.android.AlipayGphone\"}").getJSONObject("data").getInt("installed"));
    }

    /**
     * alert, confirm and prompt answer only after a button is clicked: confirm's negative button
     * gives ret false, and prompt starts with its text and returns what was typed with ret true.
     */
    @Test
    public void alertConfirmPrompt() throws Exception {
        Page page = open("/dialogs");
        String id = page.send("alert", "{\"title\":\"提示\",\"message\":\"余额不足\",\"button\":\"知道了\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("余额不足", shadowOf(dialog).getMessage().toString());
        // No answer yet: the callback waits for the button.
        assertNull(page.last(id));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertSuccess(page.last(id));

        id = page.send("confirm", "{\"message\":\"取消订单?\"}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(page.last(id).getJSONObject("data").getBoolean("ret"));

        id = page.send("prompt", "{\"message\":\"车牌号\",\"text\":\"鄂B\"}");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("鄂B", input.getText().toString());
        input.setText("鄂B12345");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        JSONObject typed = page.last(id).getJSONObject("data");
        assertTrue(typed.getBoolean("ret"));
        assertEquals("鄂B12345", typed.getString("text"));
    }

    /**
     * Title bar: setTitle sets the text and background colour and reports taps on the bar,
     * setRRButton shows a right button whose click is reported, and setRLButton, setLRButton and
     * setLLButton fill, show or hide the other buttons.
     */
    @Test
    public void titleAndItsButtons() throws Exception {
        Page page = open("/title");
        TitleButton back = page.activity.findViewById(R.id.ll_btn); // the back button: its icon and its word
        assertEquals(View.VISIBLE, back.iconView.getVisibility());
        assertEquals("返回", back.titleView.getText().toString());
        assertEquals(View.VISIBLE, back.titleView.getVisibility());
        View root = page.activity.findViewById(R.id.title_body);
        String title = page.send("setTitle", "{\"title\":\"实时公交\",\"bgColor\":\"#1E88E5\"}");
        assertEquals("实时公交", ((TextView) page.activity.findViewById(R.id.tv_title)).getText().toString());
        // The colour lands on the bg view as a ColorDrawable.
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) page.activity.findViewById(R.id.bg).getBackground()).getColor());
        root.performClick();
        idle();
        // A tap on the title bar reaches setTitle's callback as an action answer.
        assertEquals("action", page.last(title).getString("status"));

        String share = page.send("setRRButton", "{\"text\":\"分享\",\"customCallBack\":true}");
        TitleButton rr = page.activity.findViewById(R.id.rr_btn);
        assertEquals(View.VISIBLE, rr.getVisibility());
        assertEquals("分享", rr.titleView.getText().toString());
        rr.performClick();
        idle();
        assertEquals("action", page.last(share).getString("status"));
        // Emptying the button and then giving it text again must leave it visible.
        rr.setContent("", -1, null);
        rr.setContent("分享", -1, null);
        assertEquals(View.VISIBLE, rr.getVisibility());
        page.send("setRRButton", "{\"icon\":\"H5_Share\"}"); // a built-in icon shows with its word
        assertEquals(View.VISIBLE, rr.iconView.getVisibility());
        assertEquals(View.VISIBLE, rr.titleView.getVisibility());
        assertEquals("分享", rr.titleView.getText().toString());

        page.send("setRLButton", "{\"text\":\"帮助\"}");
        assertEquals("帮助", ((TitleButton) page.activity.findViewById(R.id.rl_btn)).titleView.getText().toString());
        page.send("setLRButton", "{\"text\":\"关闭\"}");
        assertEquals(View.VISIBLE, page.activity.findViewById(R.id.lr_btn).getVisibility());
        // Showing the second left button leaves the back button visible; setLLButton with disable
        // 1 then hides it.
        assertEquals(View.VISIBLE, page.activity.findViewById(R.id.ll_btn).getVisibility());
        page.send("setLLButton", "{\"disable\":1}");
        assertEquals(View.GONE, page.activity.findViewById(R.id.ll_btn).getVisibility());
    }

    /**
     * login opens a page whose publish of the login result answers the original login call; the
     * user is stored encrypted, survives a new LoginManager and is cleared by logout, and a result
     * with status 101 answers login cancel.
     */
    @Test
    public void loginLogoutUserInfo() throws Exception {
        Page page = open("/mine");
        // Without a user, getUserInfo answers with an empty token.
        assertEquals("", page.call("getUserInfo", "{}").getJSONObject("data").getString("token"));

        // login opens the login page, which reports the result with publish(tychebus:loginResult)
        String login = page.send("login", "{\"url\":\"" + base + "/login\"}");
        // login starts an activity with the given url, which the test then loads as a
        // LoginActivity page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(base + "/login", intent.getStringExtra("url"));
        Page loginPage = new Page(LoginActivity.class, intent);
        // The login page publishes status 100 with user data as a JSON string; this finishes the
        // login page and answers the waiting login callback with the user.
        loginPage.send("publish", "{\"action\":\"tychebus:loginResult\",\"level\":1,\"data\":"
                + JSONObject.quote("{\"login_status\":\"100\",\"login_data\":{\"userId\":\"u7\",\"token\":\"tk7\",\"uuid\":\"d7\"}}") + "}");
        idle();
        assertTrue(loginPage.activity.isFinishing());
        JSONObject user = page.last(login).getJSONObject("data");
        assertEquals("tk7", user.getString("token"));
        assertEquals("u7", user.getString("userId"));
        assertEquals("u7", page.call("getUserInfo", "{}").getJSONObject("data").getString("userId"));

        // kept encrypted across a restart of the process
        String stored = app.getSharedPreferences("u_config", 0).getString("", "");
        // The stored value must be non-empty and must not contain the token in plain text.
        assertFalse(stored.isEmpty() || stored.contains("tk7"));
        clearStatic(LoginManager.class, "instance");
        // A fresh LoginManager reads the token back, as after a process restart.
        assertEquals("tk7", LoginManager.getInstance(app).getUser().token);

        assertSuccess(page.call("logout", "{}"));
        assertEquals("", page.call("getUserInfo", "{}").getJSONObject("data").getString("token"));
        assertNull(LoginManager.getInstance(app).getUser());

        // login without a url still opens the login page.
        login = page.send("login", "{}");
        loginPage = new Page(LoginActivity.class, shadowOf(app).getNextStartedActivity());
        loginPage.send("publish", "{\"action\":\"tychebus:loginResult\",\"level\":1,\"data\":"
                + JSONObject.quote("{\"login_status\":\"101\",\"login_data\":{}}") + "}");
        idle();
        // Status 101 answers login cancel, whether login_data is empty, as here, or absent, as in
        // the next round.
        assertFail("login cancel", page.last(login));

        login = page.send("login", "{}");
        loginPage = new Page(LoginActivity.class, shadowOf(app).getNextStartedActivity());
        loginPage.send("publish", "{\"action\":\"tychebus:loginResult\",\"level\":1,\"data\":"
                + JSONObject.quote("{\"login_status\":\"101\"}") + "}");
        idle();
        assertFail("login cancel", page.last(login));
    }

    /**
     * Look-and-feel handlers: background colour with or without '#', status bar colour, hiding the
     * title bar, status bar height in dp, screen brightness and the soft keyboard.
     */
    @Test
    public void backgroundStatusBarNavigationBarBrightnessKeyboard() throws Exception {
        Page page = open("/look");
        // A colour without '#' is accepted and applied to the first child of the content view; a
        // malformed one such as #12 fails.
        assertSuccess(page.call("setBackgroundColor", "{\"color\":\"FFEEDD\"}"));
        View root = ((ViewGroup) page.activity.findViewById(R.id.content)).getChildAt(0);
        assertEquals(Color.parseColor("#FFEEDD"), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals("fail", page.call("setBackgroundColor", "{\"color\":\"#12\"}").getString("status"));

        assertSuccess(page.call("setStatusBar", "{\"color\":\"#123456\"}"));
        assertEquals(Color.parseColor("#123456"), page.activity.getWindow().getStatusBarColor());

        // flag 1 hides the title bar and flag 0 shows it again.
        page.call("setNavigationBarHidden", "{\"flag\":1}");
        assertEquals(View.GONE, page.activity.findViewById(R.id.title_body).getVisibility());
        page.call("setNavigationBarHidden", "{\"flag\":0}");
        assertEquals(View.VISIBLE, page.activity.findViewById(R.id.title_body).getVisibility());

        // The height comes back in dp, the pixel size divided by density and rounded: 72 px at
        // density 3.0 gives 24.
        int px = app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(Math.round(px / app.getResources().getDisplayMetrics().density),
                page.call("getStatusBarHeight", "{}").getJSONObject("data").getInt("height"));

        // methodID 4 sets the window's screenBrightness to the given fraction, 5 resets it to -1,
        // the system default, and 1 answers not implement.
        assertSuccess(page.call("changeScreenLight", "{\"methodID\":4,\"brightnessValue\":0.3}"));
        assertEquals(0.3f, page.activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertSuccess(page.call("changeScreenLight", "{\"methodID\":5}"));
        assertEquals(-1f, page.activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFail("not implement", page.call("changeScreenLight", "{\"methodID\":1}"));

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // flag 1 shows the soft keyboard and flag 0 hides it.
        assertSuccess(page.call("showKeyboard", "{\"flag\":1}"));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        page.call("showKeyboard", "{\"flag\":0}");
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * isSupportApi answers per method name, and it reports openByType as supported though calling
     * it gets the default failure.
     */
    @Test
    public void isSupportApiAndTheAbsentSdkHandlers() throws Exception {
        Page page = open("/api");
        assertTrue(page.call("isSupportApi", "{\"method\":\"chooseImage\"}").getJSONObject("data").getBoolean("isSupport"));
        assertFalse(page.call("isSupportApi", "{\"method\":\"scanCode\"}").getJSONObject("data").getBoolean("isSupport"));
        assertTrue(page.call("isSupportApi", "{\"method\":\"openByType\"}").getJSONObject("data").getBoolean("isSupport"));
        // face, id card and openByType live in SDK parts that aren't here: the default handler answers
        for (String method : new String[]{"useYodaLivenessDetection", "usePayIdentifyIdCard", "openByType"}) {
            // Each call fails with the default handler's message, whatever the handler name.
            JSONObject answer = page.call(method, "{\"type\":1}");
            assertEquals("fail", answer.getString("status"));
            assertTrue(answer.getString("message").startsWith("There is no handler for this message"));
        }
    }

    /**
     * chooseImage from the gallery: the picked URI comes back as is, base64 mode returns an image
     * cropped to the asked size, and document URIs come back unchanged; NATIVE graphics mode makes
     * bitmap encoding and decoding real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chooseImage() throws Exception {
        // Read permission lets the handler open the picked file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 x 30 PNG in the cache dir serves as the picked photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Page page = open("/photo");
        String id = page.send("chooseImage", "{\"source\":\"gallery\"}");
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();
        // The gallery source starts ACTION_PICK on the external images URI for result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(page.activity).receiveResult(pick.intent, -1, new Intent().setData(Uri.fromFile(photo)));
        // With the default return type the page gets the picked URI as a string.
        assertEquals(Uri.fromFile(photo).toString(), page.last(id).getJSONObject("data").getJSONArray("photoInfos").getString(0));

        // With returnType base64 and a 20 x 10 size, the answer is a Base64 image cropped to
        // exactly that size; it arrives asynchronously, hence the polling.
        final String base64 = page.send("chooseImage", "{\"source\":\"gallery\",\"returnType\":\"base64\",\"width\":20,\"height\":10}");
        pick = shadowOf(page.activity).getNextStartedActivityForResult();
        shadowOf(page.activity).receiveResult(pick.intent, -1, new Intent().setData(Uri.fromFile(photo)));
        final Page p = page;
        await(() -> p.last(base64) != null);
        byte[] jpeg = Base64.decode(page.last(base64).getJSONObject("data").getJSONArray("photoInfos").getString(0), 0);
        Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(20, cropped.getWidth());
        assertEquals(10, cropped.getHeight());

        // from a memory card, and from Downloads under an id that isn't a number: the page gets what was picked
        for (String picked : new String[]{"content://com.android.externalstorage.documents/document/1A2B-3C4D%3Acard.png",
                "content://com.android.providers.downloads.documents/document/msf%3A42"}) {
            // Registering a document provider for the URI's authority makes it count as a
            // documents-provider URI; the answer must still be the picked URI unchanged.
            ResolveInfo provider = new ResolveInfo();
            provider.providerInfo = new ProviderInfo();
            provider.providerInfo.authority = Uri.parse(picked).getAuthority();
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
            id = page.send("chooseImage", "{\"source\":\"gallery\"}");
            pick = shadowOf(page.activity).getNextStartedActivityForResult();
            shadowOf(page.activity).receiveResult(pick.intent, -1, new Intent().setData(Uri.parse(picked)));
            assertEquals(picked, page.last(id).getJSONObject("data").getJSONArray("photoInfos").getString(0));
        }
    }

    /**
     * Loading: mixed content is never allowed, the progress bar tracks reported progress, only a
     * main-frame failure shows the error mask, and a malformed bridge message doesn't stop later
     * calls.
     */
    @Test
    public void loadingPage() throws Exception {
        Page page = open("/load");
        WebView view = page.activity.findViewById(R.id.webview);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        // the bar shows the page's own progress while it loads
        page.web.getWebChromeClient().onProgressChanged(view, 30);
        // One second on the looper clock lets any delayed display of the bar run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ProgressBar bar = page.activity.findViewById(R.id.pb_web_progress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(30, bar.getProgress());

        // an image that fails leaves the page in view; the page itself failing shows the error mask
        page.web.getWebViewClient().onReceivedError(view, request(base + "/logo.png", false), error());
        // request() builds a non-main-frame request here, so the mask must stay gone.
        assertEquals(View.GONE, page.activity.findViewById(R.id.mask).getVisibility());
        page.web.getWebViewClient().onReceivedError(view, request(base + "/load", true), error());
        assertEquals(View.VISIBLE, page.activity.findViewById(R.id.mask).getVisibility());

        // a message with a bare "%" is dropped and the bridge goes on
        page.bridge.call("yy://return/_fetchQueue/[{\"handlerName\":\"toast\",\"data\":\"100%\"}]");
        // A later ordinary call still succeeds, so the bad message didn't leave the bridge stuck.
        idle();
        assertSuccess(page.call("getNetworkType", "{}"));
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only isForMainFrame and getUrl are answered; every other method returns null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        "isForMainFrame".equals(method.getName()) ? mainFrame : "getUrl".equals(method.getName()) ? Uri.parse(url) : null);
    }

    private static WebResourceError error() {
        // A host-lookup failure; only the code and description are implemented.
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }
}
