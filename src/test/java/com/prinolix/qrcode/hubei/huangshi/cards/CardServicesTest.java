/*
 * Runs the card-service screens end to end under Robolectric against the local TransitServer. The
 * Start helpers log in, start screens, wait on the main looper and answer the pay screen. Each
 * test that needs a session logs in with its own phone number, then fills forms, clicks, waits for
 * the server's answers and checks the toasts, dialogs and views that follow. setUp runs the splash
 * first, so the city parameters it stores are in place before any screen starts.
 */
package com.prinolix.qrcode.hubei.huangshi.cards;

import static com.prinolix.qrcode.hubei.huangshi.Start.answerUnionPay;
import static com.prinolix.qrcode.hubei.huangshi.Start.build;
import static com.prinolix.qrcode.hubei.huangshi.Start.idle;
import static com.prinolix.qrcode.hubei.huangshi.Start.login;
import static com.prinolix.qrcode.hubei.huangshi.Start.nextStarted;
import static com.prinolix.qrcode.hubei.huangshi.Start.start;
import static com.prinolix.qrcode.hubei.huangshi.Start.text;
import static com.prinolix.qrcode.hubei.huangshi.Start.useServer;
import static com.prinolix.qrcode.hubei.huangshi.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityBindInvitecode;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCardCarefulrecords;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCardProgressDetail;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityMore;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivitySplash;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hubei.huangshi.fragment.bindinvitecode.FrgBindInvitecodeHavecode;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.cardcareful.QueryNewCardAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QueryNewCardBean;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.NewCardRequestBody;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TransitServer;

/** The card services (cloud recharge, annual review and its fee, records, new-card progress, invite code, More). */
@RunWith(RobolectricTestRunner.class)
public class CardServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The client the login helper also obtains with this base url; the progress test sends an
     * application through it directly.
     */
    private final QrcodeRequest client = QrcodeRequest.Companion.getInstance("https://api.example/AppServer/");
    private TransitServer server;
    /**
     * The head of the logged-in session, set by each test that logs in; the More test compares its
     * uid with the link's uid.
     */
    private Head head;

    @Before
    public void setUp() throws Exception {
        server = useServer();
        build(new Intent(app, ActivitySplash.class)); // the splash stores the city's parameters
        // Consumes the intent the splash started, so later nextStarted calls see only activities
        // the test itself triggers.
        nextStarted();
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void pickItem(View grid, int position) {
        AdapterView<?> list = (AdapterView<?>) grid;
        // performItemClick needs a row view, so one is taken from the adapter. The position also
        // serves as the item id, and the idle runs anything the click listener posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** An ActionSheetDialog item, numbered from 1 as the sheet numbers them. */
    private static void pickSheet(View field, int which) {
        field.performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(which - 1).performClick();
        idle();
    }

    @Test
    public void aCardIsCheckedThenRechargedAndUnionPayAnswersUnpaid() throws Exception {
        head = login(server, "13800000301");
        ActivityCloudRechargeCard recharge = checkHolder("张三");
        // The money grid exists only once the holder check has succeeded and the screen has moved
        // on to its recharge step.
        waitFor(() -> recharge.findViewById(R.id.gvmoney) != null);
        assertEquals("校验成功", ShadowToast.getTextOfLatestToast());

        pickItem(recharge.findViewById(R.id.gvmoney), 1);    // 20 元
        pickItem(recharge.findViewById(R.id.gv_paytype), 2); // the server's third prepay way: 21 UnionPay
        // The card number is entered twice, in the field and in its confirmation field.
        fill(recharge, R.id.et_bus_card, "4111010100001234");
        fill(recharge, R.id.et_bus_card1, "4111010100001234");
        recharge.findViewById(R.id.btn_submit).performClick();
        // The pay screen returns without payment, and the recharge screen reports a failed
        // recharge.
        answerUnionPay(recharge);
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        // An order number was created before paying, even though the payment failed.
        assertTrue(recharge.merchantOderNo.length() > 0);
        assertNull(recharge.findViewById(R.id.btn_submit_success));
    }

    /** The cloud recharge's first step: the holder's name, ID number and bus card, checked at the server. */
    private ActivityCloudRechargeCard checkHolder(String name) {
        ActivityCloudRechargeCard recharge = start(ActivityCloudRechargeCard.class, new Intent());
        fill(recharge, R.id.et_name, name);
        fill(recharge, R.id.et_id_card, "420200196001011235");
        fill(recharge, R.id.et_bus_card, "4111010100001234");
        recharge.findViewById(R.id.btn_submit).performClick();
        return recharge;
    }

    @Test
    public void theCloudRechargeCheckRefusesAHolderWhoIsNotTheCards() throws Exception {
        head = login(server, "13800000306");
        ActivityCloudRechargeCard recharge = checkHolder("李四");
        // The progress indicator going away marks the end of the check request.
        waitFor(() -> !recharge.progressIsShow());
        // The refusal arrives as a dialog carrying the server's message. The recharge step is
        // never shown and the holder's name is not kept.
        assertEquals("姓名或身份证号与卡片登记信息不符", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        assertNull(recharge.findViewById(R.id.gvmoney));
        assertEquals("", recharge.name);
    }

    @Test
    public void aRechargeThroughChinaUmsWeChatIsLookedUpAtTheServer() throws Exception {
        head = login(server, "13800000307");
        ActivityCloudRechargeCard recharge = checkHolder("张三");
        waitFor(() -> recharge.findViewById(R.id.gvmoney) != null);
        pickItem(recharge.findViewById(R.id.gvmoney), 0);    // 10 元
        // No pay screen is answered for this way of paying; the test waits for the screen's own
        // failure toast.
        pickItem(recharge.findViewById(R.id.gv_paytype), 4); // the server's fifth prepay way: 26 ChinaUMS WeChat
        fill(recharge, R.id.et_bus_card, "4111010100001234");
        fill(recharge, R.id.et_bus_card1, "4111010100001234");
        recharge.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast())); // the stand-in leaves it unpaid
        assertTrue(recharge.merchantOderNo.length() > 0);
    }

    @Test
    public void theReviewFormWantsANameAValidIdNumberAndACard() {
        // With isOldCard false the screen is the student review, as its title shows.
        ActivityCardCheck check = start(ActivityCardCheck.class, new Intent().putExtra("isOldCard", false));
        assertEquals("学生卡年审", text(check, R.id.tv_title));
        // Each click checks the fields in a fixed order (name, ID number, card, area, type) and
        // toasts the hint for the first field that is missing or wrong. No request is sent, so the
        // progress indicator never shows.
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals(check.getString(R.string.frg_cardcareful_name_hint), ShadowToast.getTextOfLatestToast());
        fill(check, R.id.et_cradcareful_name, "王五");
        // The check code is wrong, so the ID check rejects the number.
        fill(check, R.id.et_cradcareful_idcard, "420200201009091234"); // wrong check code
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals(check.getString(R.string.frg_cardcareful_idcard_hint_correct), ShadowToast.getTextOfLatestToast());
        fill(check, R.id.et_cradcareful_idcard, "420200201009091237");
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals(check.getString(R.string.frg_cardcareful_card_hint), ShadowToast.getTextOfLatestToast());
        fill(check, R.id.et_cradcareful_card, "00004321"); // a short card number wants its area and type
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals(check.getString(R.string.frg_cardcareful_area_hint), ShadowToast.getTextOfLatestToast());
        pickSheet(check.findViewById(R.id.tv_cardrechargearea), 1);
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals(check.getString(R.string.frg_cardcareful_type_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(check.progressIsShow());
    }

    @Test
    public void aReviewIsSubmittedItsFeeLeftUnpaidAndTheRecordsListIt() throws Exception {
        head = login(server, "13800000302");
        ActivityCardCheck check = start(ActivityCardCheck.class, new Intent().putExtra("isOldCard", true));
        fill(check, R.id.et_cradcareful_name, "李四");
        fill(check, R.id.et_cradcareful_idcard, "42020019500505123X");
        fill(check, R.id.et_cradcareful_card, "00005678");
        pickSheet(check.findViewById(R.id.tv_cardrechargearea), 1); // 黄石港区
        // The sheet lists the types in the order of rechargecard_type, with their codes at the
        // same index in rechargecard_type_value. Looking up 02 keeps the test right if that order
        // changes.
        int oldAge = Arrays.asList(check.getResources().getStringArray(R.array.rechargecard_type_value)).indexOf("02");
        pickSheet(check.findViewById(R.id.tv_cardrechargetype), oldAge + 1); // the type coded 02: old-age card
        check.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation names the card number, the area and the type label found at the same
        // index.
        assertEquals("您将要为卡号为00005678的黄石港区" + check.getResources().getStringArray(R.array.rechargecard_type)[oldAge] + "进行年审，是否确认？",
                ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        confirm.findViewById(R.id.btn_pos).performClick();
        // The fee view appears only after the server has accepted the review.
        waitFor(() -> check.findViewById(R.id.tv_amount) != null);
        assertEquals("10", text(check, R.id.tv_amount));
        // The screen holds the full 16-digit card number, not the eight digits typed.
        assertEquals("4111010200005678", check.cardNo);

        pickItem(check.findViewById(R.id.lv_paytype), 2); // 21 UnionPay
        check.findViewById(R.id.btn_submit_pay).performClick();
        // After the pay screen answers, the screen stays on its pay page, titled with
        // payhtml_title and showing no success view.
        answerUnionPay(check);
        assertNull(check.findViewById(R.id.btn_submit_success));
        assertEquals(check.getString(R.string.payhtml_title), text(check, R.id.tv_title));

        ActivityCardCarefulrecords records = start(ActivityCardCarefulrecords.class, new Intent());
        AdapterView<?> list = records.findViewById(R.id.lv_records);
        // Two rows: the submitted review and the list's trailing "no more" row.
        waitFor(() -> list.getAdapter().getCount() == 2); // the review and the "no more" row
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("4111010200005678", ((TextView) row.findViewById(R.id.tv_cardNo)).getText().toString());
        assertEquals("老年卡", ((TextView) row.findViewById(R.id.tv_cardprogress_type)).getText().toString());
    }

    @Test
    public void theProgressDetailShowsTheStepOfTheApplicationsStatus() throws Exception {
        head = login(server, "13800000303");
        // No screen submits an application, so the client sends it directly with the test's head.
        NewCardRequestBody apply = new NewCardRequestBody(); // no screen applies: the application comes in by the client
        apply.setName("赵六");
        apply.setCardType("OLD");
        client.newCard(head, apply).blockingFirst();
        final ArrayList<ArrayList<String>> answers = new ArrayList<>();
        // Any started activity can host QueryNewCardAction. Its success callback receives the
        // parsed answer as code, message and data.
        new QueryNewCardAction(start(ActivityMore.class, new Intent()), new QueryNewCardAction.Inter_querynewcard() {
            @Override
            public void onQueryNewCardSucces(ArrayList<String> getinfo) {
                answers.add(getinfo);
            }

            @Override
            public void onQueryNewCardFaild(String info) {
            }
        }).sendAction();
        waitFor(() -> answers.size() == 1);
        // Element 2 is the data JSON; its first application becomes the bean the detail screen
        // takes as its data extra.
        QueryNewCardBean.NewCardApplyListBean application = new Gson().fromJson(JsonParser.parseString(answers.get(0).get(2))
                .getAsJsonObject().getAsJsonArray("newCardApplyList").get(0), QueryNewCardBean.NewCardApplyListBean.class);

        ActivityCardProgressDetail detail = start(ActivityCardProgressDetail.class, new Intent().putExtra("data", application));
        assertEquals(application.getOrderNo(), text(detail, R.id.tv_aty_cardprogress_plateNo));
        assertEquals("赵六", text(detail, R.id.tv_aty_cardprogress_name));
        // A fresh application shows each step at its first status.
        assertEquals("已提交", text(detail, R.id.tv_cardprogress_msg));
        assertEquals("未审核", text(detail, R.id.tv_check_progress));
        assertEquals("未开卡", text(detail, R.id.tv_make_progress));
    }

    @Test
    public void anInviteCodeIsBoundThenShown() throws Exception {
        head = login(server, "13800000304");
        ActivityBindInvitecode bind = start(ActivityBindInvitecode.class, new Intent());
        waitFor(() -> bind.findViewById(R.id.et_invitecode) != null);
        // A two-character code is rejected on the spot with the invalid-input prompt.
        fill(bind, R.id.et_invitecode, "A8");
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals(bind.getString(R.string.bindinvitecode_inputnottrue_promt), ShadowToast.getTextOfLatestToast());

        fill(bind, R.id.et_invitecode, "A8K2");
        bind.findViewById(R.id.btn_submit).performClick();
        // Once the server binds the code, the container switches to the have-code fragment; the
        // idle that follows lets that fragment fill its views.
        waitFor(() -> bind.getSupportFragmentManager().findFragmentById(R.id.fl_bindinvitecode_content) instanceof FrgBindInvitecodeHavecode);
        idle();
        assertEquals("A8K2", text(bind, R.id.et_invitecode));
        // The bound code is shown read-only.
        assertFalse(bind.findViewById(R.id.et_invitecode).isEnabled());
    }

    @Test
    public void aMoreTileOpensTheLinkTheServerGaveAndCouponsNeedALogin() throws Exception {
        head = login(server, "13800000305");
        ActivityMore more = start(ActivityMore.class, new Intent());
        more.findViewById(R.id.iv_thirdservicetab_waimai).performClick();
        Intent web = nextStarted();
        assertEquals(ActivityTitleWeb.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("weburl");
        // The link carries the logged-in uid and then a sign parameter; the message argument
        // prints the url if the check fails.
        assertTrue(url, url.startsWith("https://h5.meituan.example/waimai?uid=" + head.getUid() + "&sign="));
        Activity page = build(web);
        // The web screen loads exactly the url it was given.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());

        // After logging out in the screen's own preferences, the coupon tile sends the user to
        // login.
        more.sharePreferenceLogin.setLoginStatus(false);
        more.findViewById(R.id.iv_thirdservicetab_getpreferen).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
    }
}
