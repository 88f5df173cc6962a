/*
 * Drives the app under Robolectric from its first screen, through the privacy pop-up and each
 * activity that gets started, until the main screen appears. It prints the visible texts of each
 * screen and saves the last one as a PNG. Its public static helpers are shared with other tests:
 * useServer routes HTTP to the local TransitServer, and idle and waitFor pump the main looper.
 * nextStarted and build turn a started intent into a running activity, login creates a session and
 * stores it in the app's login preferences, and answerUnionPay feeds a pay screen's result back to
 * its caller.
 */
package com.prinolix.qrcode.hubei.huangshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.activity.ActivityFirst;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityMain;
import com.prinolix.qrcode.hubei.huangshi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.ack.LoginAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.TransitServer;

/**
 * The start: the app from its launcher (privacy pop-up, splash) to the main screen, against the server's stand-in;
 * prints each screen and writes target/start.png. Run by its main (README "Start"), not by surefire.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        // Set before the run so Robolectric instruments the Android classes itself instead of
        // loading pre-instrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only when every test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        useServer();
        Activity screen = Robolectric.buildActivity(ActivityFirst.class).setup().get();
        idle();
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        print("ActivityFirst, privacy pop-up", privacy.getContentView());
        // Ticks the consent box and then confirms; the loop below needs the confirmation to start
        // the next activity.
        privacy.getContentView().findViewById(R.id.cb_privacy).performClick();
        privacy.getContentView().findViewById(R.id.btn_pos).performClick();
        // Follows the started activities one at a time; if none of them is ActivityMain,
        // nextStarted ends the run with a timeout after about 20 s.
        while (!(screen instanceof ActivityMain)) {
            screen = build(nextStarted());
            print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        }
        final View news = screen.findViewById(R.id.rl_news);
        // The news container fills only after the server's answer is delivered through the main
        // looper, hence the wait instead of a single idle.
        waitFor(() -> ((ViewGroup) news).getChildCount() > 0);
        print("ActivityMain with the server's news", screen.getWindow().getDecorView());
        png(screen.getWindow().getDecorView(), new File("target/start.png"));
    }

    /** The server's stand-in of this JVM, with the proxy setting pointed at it. */
    public static TransitServer useServer() throws Exception {
        TransitServer server = TransitServer.shared();
        // Requests from clients that honour the standard http proxy properties go to the server's
        // port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background requests answer through it); 20 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 tries at 50 ms each bound the wait at about 20 s; the condition is tested before
        // each sleep, so one that already holds returns at once without idling.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
            idle();
        }
        throw new AssertionError("timed out");
    }

    public static Intent nextStarted() throws InterruptedException {
        final Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda. getNextStartedActivity
        // removes the intent it returns, so each started activity is handed out once.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** What the system does with a started activity: create and show it. */
    public static Activity build(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component, and the named class must extend Activity or
        // asSubclass throws ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup creates, starts, resumes and shows the activity; the idle afterwards runs whatever
        // the screen posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass modifies the passed intent in place so that it targets screen.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A logged-in user (ActivityLogin's job through the client), the session kept where the app keeps it; its head. */
    public static Head login(TransitServer server, String phone) {
        // The same client the card tests obtain with this base url.
        QrcodeRequest client = QrcodeRequest.Companion.getInstance("https://api.example/AppServer/");
        Head head = new Head();
        head.setCityCode("03775220");
        QuerySmsRequestBody sms = new QuerySmsRequestBody();
        sms.setPhoneNum(phone);
        // Requesting the SMS code first makes the server issue a code for this phone, which
        // smsCode then reads back.
        client.querySms(head, sms).blockingFirst();
        LoginRequestBody body = new LoginRequestBody();
        body.setPhoneNum(phone);
        body.setCheckCode(server.smsCode(phone));
        // parseJson splits the answer into respCode, respMsg and data; element 2, the data JSON,
        // fills the LoginAckBody.
        LoginAckBody session = (LoginAckBody) JsonComomUtils.parseAllInfo(
                JsonComomUtils.parseJson(client.login(head, body).blockingFirst()).get(2), new LoginAckBody());
        head.setUid(session.getUid());
        head.setToken(session.getToken());
        // With status, phone, uid and token written here, screens started afterwards see a
        // logged-in user.
        SharePreferenceLogin login = new SharePreferenceLogin(RuntimeEnvironment.getApplication());
        login.setLoginStatus(true);
        login.setLoginPhone(phone);
        login.setUid(session.getUid());
        login.setToken(session.getToken());
        return head;
    }

    /** UnionPay's pay screen (stand-in) and its answer back to the screen that opened it. */
    public static void answerUnionPay(Activity payer) throws Exception {
        Intent pay = nextStarted();
        Activity union = build(pay);
        // Hands the pay screen's result code and intent to the payer's onActivityResult, as the
        // system does when a started screen finishes.
        shadowOf(payer).receiveResult(pay, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        idle();
    }

    private static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + title + "\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with its whole subtree, so only on-screen text is
        // printed, in depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void png(View root, File file) throws Exception {
        // Uses the root's laid-out size, so the root must have been laid out: createBitmap throws
        // on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
