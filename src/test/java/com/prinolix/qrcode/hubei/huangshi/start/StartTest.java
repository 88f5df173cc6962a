/*
 * Covers the app's start-up and account screens under Robolectric against the TransitServer from
 * useServer: the privacy consent popup of ActivityFirst, the splash that stores the city
 * parameters and starts ActivityMain, the home and mine tabs, login and logout, the update
 * download, and the scheme OkHttp logs. privacyPopUp builds ActivityFirst, keeps it in first and
 * returns the popup's content view. main runs the splash and builds ActivityMain from the intent
 * the splash started, so every main-screen test first goes through the splash's server calls.
 * Results are read from toasts, started intents and stored preferences.
 */
package com.prinolix.qrcode.hubei.huangshi.start;

import static com.prinolix.qrcode.hubei.huangshi.Start.build;
import static com.prinolix.qrcode.hubei.huangshi.Start.idle;
import static com.prinolix.qrcode.hubei.huangshi.Start.nextStarted;
import static com.prinolix.qrcode.hubei.huangshi.Start.useServer;
import static com.prinolix.qrcode.hubei.huangshi.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityFirst;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityMain;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivitySplash;
import com.prinolix.qrcode.hubei.huangshi.bigtools.SPUtils;
import com.prinolix.qrcode.hubei.huangshi.download.DownloadUtils;
import com.prinolix.qrcode.hubei.huangshi.fragment.FrgHome;
import com.prinolix.qrcode.hubei.huangshi.fragment.FrgMyself;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.sun.net.httpserver.HttpServer;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TransitServer;

/** The start (privacy consent, splash, main with home and mine) and login, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TransitServer server;
    /**
     * The ActivityFirst built by privacyPopUp; the consent tests check whether it finishes.
     */
    private Activity first;

    @Before
    public void setUp() throws Exception {
        server = useServer();
    }

    private View privacyPopUp() {
        first = Robolectric.buildActivity(ActivityFirst.class).setup().get();
        // idle runs pending main-looper work before the latest popup window is read.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The splash run to its end: the main screen it starts. */
    private ActivityController<ActivityMain> main() throws Exception {
        build(new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class));
        // nextStarted yields the intent the splash started; the main screen is built from that
        // same intent, so it keeps whatever extras the splash put in it.
        Intent next = nextStarted();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class, next).setup();
        // Lets the main screen's pending start-up work run before tests read its tabs.
        idle();
        return main;
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        View pop = privacyPopUp();
        // Declining must finish the activity, dismiss the popup, start nothing and leave the
        // consent flag unset under the key "isHaveAgreedPrivacy".
        pop.findViewById(R.id.btn_neg).performClick();
        assertTrue(first.isFinishing());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "isHaveAgreedPrivacy", false));
    }

    @Test
    public void agreeingNeedsTheTickIsRememberedAndGoesOnToTheSplash() throws Exception {
        View pop = privacyPopUp();
        // Agreeing without the tick only shows the checkbox toast and starts nothing.
        pop.findViewById(R.id.btn_pos).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_select_checkbox), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((CheckBox) pop.findViewById(R.id.cb_privacy)).setChecked(true);
        // With the tick set, agreeing starts the splash and finishes ActivityFirst.
        pop.findViewById(R.id.btn_pos).performClick();
        assertEquals(ActivitySplash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A second ActivityFirst goes straight to the splash and finishes, which shows the consent
        // was stored.
        Activity again = Robolectric.buildActivity(ActivityFirst.class).setup().get();
        assertEquals(ActivitySplash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theSplashStoresTheCityParametersTheMineTabShowsWhatTheServerSwitchesOnAndTheQrCodeNeedsLogin() throws Exception {
        // The splash already ran in main(), so the parameters it stored are read back through the
        // main screen's SharePreferenceParam.
        ActivityMain main = main().get();
        LoadQrcodeParamBean param = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(
                main.sharePreferenceParam.getParamInfos(), new LoadQrcodeParamBean());
        assertEquals("0010", param.getCityQrParamConfig().getParamVersion());
        // The amounts string is stored as one value, with the "&" separators left in.
        assertEquals("1000&2000&5000&10000", param.getCityQrParamConfig().getRechargeAmount());

        // Clicking the mine tab adds FrgMyself, which is read as the fragment manager's second
        // fragment once idle has run.
        main.binding.llMe.performClick();
        idle();
        // the server's adConfig switches "about us" on: purse, records, service, about us, settings
        FrgMyself mine = (FrgMyself) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals(5, mine.binding.mRecyclerView.getAdapter().getItemCount());
        // No login yet, so the phone line shows the please-login text.
        assertEquals(main.getString(R.string.myself_pleaselogin), mine.binding.tvPhone.getText().toString());

        main.binding.ivQrcode.performClick(); // the ride QR code needs a login first
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The app reaches its server over TLS: the splash's calls, as OkHttp's log shows them, are https. */
    @Test
    public void theAppReachesItsServerOverTls() throws Exception {
        // OkHttp's java.util.logging output is captured in memory by adding a handler to its
        // client logger.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        okhttp.addHandler(handler);
        try {
            main();
        } finally {
            // The handler is flushed because StreamHandler buffers, and it is removed in finally
            // because the logger is shared across the JVM, so a failing main() must not leave it
            // attached.
            handler.flush();
            okhttp.removeHandler(handler);
        }
        String calls = log.toString("UTF-8");
        assertTrue(calls, calls.contains("--> POST https://"));
        // Any POST logged with an http: URL fails the test, whatever else the log holds.
        assertFalse(calls, calls.contains("--> POST http:"));
    }

    @Test
    public void theHomeTabListsTheServersNewsAndOpensOne() throws Exception {
        ActivityMain main = main().get();
        RecyclerView news = (RecyclerView) main.findViewById(R.id.rl_news);
        // Waits for three news rows from the server; the first and third titles are then checked
        // by position.
        waitFor(() -> news.getChildCount() == 3);
        assertEquals("16路公交线路调整公告", ((TextView) news.getChildAt(0).findViewById(R.id.tv_maintitle)).getText().toString());
        assertEquals("乘车码使用指南", ((TextView) news.getChildAt(2).findViewById(R.id.tv_maintitle)).getText().toString());

        // Clicking the first row opens ActivityNewsAndAdvertiseWeb, which fills its WebView with
        // loadDataWithBaseURL; the wait covers the article body arriving.
        news.getChildAt(0).performClick();
        Activity detail = build(nextStarted());
        assertTrue(detail instanceof ActivityNewsAndAdvertiseWeb);
        waitFor(() -> shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("16路公交自下月1日起"));
    }

    @Test
    public void aNewsReplyWithoutAListLeavesTheHomeTabEmpty() throws Exception {
        ActivityMain main = main().get();
        FrgHome home = (FrgHome) main.getSupportFragmentManager().getFragments().get(0);
        // Feeds the home fragment a reply whose contentList is null directly, without a server
        // call, and expects an empty list rather than an error.
        home.onShowNewsContentListSucces(new Gson().fromJson("{\"pageChoose\":\"newsPage\",\"contentList\":null}", QueryNewsListAckBody.class));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rl_news)).getAdapter().getItemCount());
    }

    /** What the forced update's download tells its listener: "failed", or the saved file. */
    private static Object download(String url) throws InterruptedException {
        // Capacity one, since each download reports once; poll returns null after 20 s without a
        // report, and that null then fails the caller's assertion.
        final BlockingQueue<Object> told = new ArrayBlockingQueue<>(1);
        DownloadUtils.get().download(url, new DownloadUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                told.add(file);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                told.add("failed");
            }
        });
        return told.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void theUpdateDownloadSavesTheFileButFailsOnAnErrorAnswerOrWhenItsFolderCannotBeMade() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back when the URL is
        // built.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", ex -> {
            // The length 3 matches the three bytes of "apk" written next.
            ex.sendResponseHeaders(200, 3);
            ex.getResponseBody().write("apk".getBytes());
            ex.close();
        });
        site.start();
        String apk = "http://127.0.0.1:" + site.getAddress().getPort() + "/huangshichuxing.apk";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The saved file must hold exactly the three bytes served.
        assertEquals("apk", new String(Files.readAllBytes(((File) download(apk)).toPath())));
        assertEquals("failed", download("http://download.example/huangshichuxing.apk")); // the server answers 404

        // With a regular file as the storage root, no download folder can be created beneath it,
        // so the same good URL now fails.
        File notAFolder = Files.createTempFile("storage", "").toFile(); // the download folder can't be made under it
        ShadowEnvironment.setExternalStorageDirectory(notAFolder.toPath());
        assertEquals("failed", download(apk));
        site.stop(0);
    }

    @Test
    public void loginRefusesAWrongCodeTheRightOneShowsThePhoneOnTheMineTabAndSettingsLogsOut() throws Exception {
        ActivityController<ActivityMain> controller = main();
        ActivityMain main = controller.get();
        main.binding.llMe.performClick();
        idle();
        main.findViewById(R.id.tv_phone).performClick();
        ActivityLogin login = (ActivityLogin) build(nextStarted());

        String phone = "13800138000";
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        login.findViewById(R.id.btn_getverify).performClick();
        // Waits until the server has issued a code for this phone and the sent toast has appeared.
        waitFor(() -> server.smsCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.et_verify)).setText("000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        // Submitting before the agreement box is ticked only shows its toast; the code typed above
        // always differs from the server's: "111111" if the real one is "000000", otherwise
        // "000000".
        login.findViewById(R.id.btn_submit).performClick();
        assertEquals(login.getString(R.string.login_select_checkbox), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        login.findViewById(R.id.btn_submit).performClick();
        // With the box ticked, the wrong code is refused: the error toast appears, the screen
        // stays open and the login status stays unset.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(login.sharePreferenceLogin.getLoginStatus());

        ((EditText) login.findViewById(R.id.et_verify)).setText(server.smsCode(phone));
        // The server's own code logs in: the screen finishes and stores the phone, a 32-character
        // token and a uid starting with "U".
        login.findViewById(R.id.btn_submit).performClick();
        waitFor(login::isFinishing);
        assertTrue(login.sharePreferenceLogin.getLoginStatus());
        assertEquals(phone, login.sharePreferenceLogin.getLoginPhone());
        assertEquals(32, login.sharePreferenceLogin.getToken().length());
        assertTrue(login.sharePreferenceLogin.getUid().startsWith("U"));

        // Taking the main screen through stop and restart makes the mine tab show the stored phone
        // with its middle masked: 13800138000 becomes 138****8000.
        controller.pause().stop().restart().start().resume();
        assertEquals("138****8000", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());

        // settings, the last item of the mine grid: log out
        FrgMyself mine = (FrgMyself) main.getSupportFragmentManager().getFragments().get(1);
        // Index 4 is settings, the fifth and last of the five items the grid holds.
        mine.binding.mRecyclerView.getChildAt(4).performClick();
        Activity settings = build(nextStarted());
        // Logging out finishes settings, clears the status and empties the token; another restart
        // brings back the please-login text.
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(login.sharePreferenceLogin.getLoginStatus());
        assertEquals("", login.sharePreferenceLogin.getToken());
        controller.pause().stop().restart().start().resume();
        assertEquals(main.getString(R.string.myself_pleaselogin), ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }
}
