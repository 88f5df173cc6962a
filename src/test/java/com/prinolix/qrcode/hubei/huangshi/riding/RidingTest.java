/*
 * Drives the riding and payment screens under Robolectric against the TransitServer that useServer
 * supplies, mixing direct client calls with screen interaction. Each test logs in its own phone
 * number and assigns head and phone first; openCard, ride and order read both fields, so they can
 * only run after that. Changes made at the server through the client, such as paid orders or bus
 * scans, are then checked against what ActivityQrcode, ActivityMypurse, ActivityConsumrecords and
 * ActivityPayServicecharge display. Amounts are in hundredths of a yuan: 200 shows as "2.00元" and
 * 1000 as "￥ 10.00".
 */
package com.prinolix.qrcode.hubei.huangshi.riding;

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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityConsumrecords;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityMypurse;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityPayServicecharge;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityQrcode;
import com.prinolix.qrcode.hubei.huangshi.data.SharePreferenceParam;
import com.prinolix.qrcode.hubei.huangshi.fragment.qrcode.FrgQrcodeExceptionPrepay;
import com.prinolix.qrcode.hubei.huangshi.fragment.qrcode.FrgQrcodeShowPrepay;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;
import com.unionpay.UPPayAssistEx;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.ack.PullQrcodeAckBody;
import com.valteren.whpe.qrcode.bean.ack.UnifiedOrderAckBody;
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody;
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TransitServer;

/** Riding and paying: the QR code screen, my purse, the records and the service charge, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RidingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on an https base URL, so its calls take the same route as the app's own; the helpers
     * use it to set up server state without touching any screen.
     */
    private final QrcodeRequest client = QrcodeRequest.Companion.getInstance("https://api.example/AppServer/");
    private TransitServer server;
    /**
     * Set by each test from login and sent with every client call the helpers make; it is null
     * until then.
     */
    private Head head;
    /**
     * Set alongside head in each test; the apply, card query and code pull requests carry it.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        server = useServer(); // its proxy port takes the https calls too, the purse's pay-server call among them
        // the city's parameters, stored where the splash stores them
        new SharePreferenceParam(app).setParamInfos(JsonComomUtils.parseJson(
                client.loadQrParam(new Head(), new LoadQrParamConfigRequestBody()).blockingFirst()).get(2));
    }

    /**
     * Applies for a QR card for the current phone, then queries the card and returns the parsed
     * status bean, whose platform user id and card number ride and order need.
     */
    private QrcodeStatusBean openCard() {
        ApplyQrcodeRequestBody apply = new ApplyQrcodeRequestBody();
        apply.setPhoneNum(phone);
        // blockingFirst waits for the apply reply, so the status query that follows already sees
        // the card.
        client.applyQrCard(head, apply).blockingFirst();
        QrcodeStatusQueryRequestBody query = new QrcodeStatusQueryRequestBody();
        query.setPhoneNum(phone);
        return (QrcodeStatusBean) JsonComomUtils.parseAllInfo(
                JsonComomUtils.parseJson(client.queryCardInfo(head, query).blockingFirst()).get(2), new QrcodeStatusBean());
    }

    /** A bus reader takes the fare from the card's current code. */
    private void ride(QrcodeStatusBean card, int fare) {
        PullQrcodeRequestBody pull = new PullQrcodeRequestBody();
        pull.setPlatformUserId(card.getPlatformUserId());
        pull.setQrCardNo(card.getQrCardNo());
        pull.setPhoneNum(phone);
        // The reader needs the code the server issues now, so ride pulls a fresh one rather than
        // reusing an earlier code.
        PullQrcodeAckBody code = (PullQrcodeAckBody) JsonComomUtils.parseAllInfo(
                JsonComomUtils.parseJson(client.pullQrcode(head, pull).blockingFirst()).get(2), new PullQrcodeAckBody());
        // "01" is also what the first test expects of a code that rides; the fare is in
        // hundredths, so 200 takes 2.00.
        assertEquals("01", server.scan(code.getQrData(), fare, "16"));
    }

    /** An order made at the server; paid when the channel reported it paid (markPaid). */
    private void order(String purpose, String cardNo, int amount, boolean paid) {
        UnifiedOrderRequestBody body = new UnifiedOrderRequestBody();
        body.setRechargeAmount(amount);
        body.setPayPurpose(purpose);
        body.setCardNo(cardNo);
        // The pay way is fixed; only purpose, card and amount vary between callers.
        body.setPayWay("21");
        UnifiedOrderAckBody ack = (UnifiedOrderAckBody) JsonComomUtils.parseAllInfo(
                JsonComomUtils.parseJson(client.unifiedOrder(head, body).blockingFirst()).get(2), new UnifiedOrderAckBody());
        // An unpaid order is only created, which lets the records test check that such orders
        // appear in no tab.
        if (paid) {
            assertTrue(server.markPaid(ack.getMerchantOrderNo()));
        }
    }

    /** The text a bus reader would read from the QR image on the screen. */
    private static String scanScreen(Activity screen) throws Exception {
        // The cast chain requires the QR image view to hold a BitmapDrawable; any other drawable
        // throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels fills the ARGB array row by row with stride w, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // QRCodeReader.decode throws NotFoundException when no code can be read, so callers that
        // poll must catch it.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /**
     * Returns the fragment that currently fills the QR screen's content frame, or null before one
     * is attached; tests wait on its type to know which state the screen has reached.
     */
    private static Object shown(ActivityQrcode qr) {
        return qr.getSupportFragmentManager().findFragmentById(R.id.fl_qrcode_content);
    }

    /** Like waitFor, letting the main looper's clock run on (for postDelayed work). */
    private static void waitClock(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep plus 100 ms of looper time: about 10 s of real
        // waiting and 20 s of simulated clock before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void aNewUserGetsACardAndACodeThatRidesAndRefreshes() throws Exception {
        head = login(server, phone = "13800000601");
        start(ActivityMypurse.class, new Intent()); // no QR card yet: the purse hands over to the QR screen
        // The QR screen is built from the intent the purse started, so it opens exactly as the
        // purse asked.
        final ActivityQrcode qr = (ActivityQrcode) build(nextStarted());
        // The prepay show fragment appears only after the card and its code arrive, so the text
        // and image checks wait for it.
        waitFor(() -> shown(qr) instanceof FrgQrcodeShowPrepay);
        assertTrue(text(qr, R.id.tv_qrcode_cardnum).startsWith("卡号：7418"));
        assertEquals("余额：0.00元", text(qr, R.id.tv_purse));
        assertEquals(qr.getString(R.string.qrcode_paytype_prepay), text(qr, R.id.tv_qrcode_paytype));
        // Decoded before refreshing so that the old code can be scanned against the server
        // afterwards.
        final String first = scanScreen(qr);

        qr.findViewById(R.id.tv_refresh).performClick();
        // Polls until the image decodes to different text; a decode that throws while the image is
        // being replaced counts as not yet changed.
        waitFor(() -> {
            try {
                return !scanScreen(qr).equals(first);
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("09", server.scan(first, 100, "16")); // a refreshed-away code no longer rides
        // The new code rides, so the refresh replaced the code and kept the card usable.
        assertEquals("01", server.scan(scanScreen(qr), 100, "16"));
    }

    @Test
    public void aRideLeftOwingShowsTheRefusalAndLeadsToTheServiceCharge() throws Exception {
        head = login(server, phone = "13800000602");
        final ActivityQrcode qr = start(ActivityQrcode.class, new Intent()); // the main screen's centre button
        waitFor(() -> shown(qr) instanceof FrgQrcodeShowPrepay);
        // The new card holds 0.00, yet a 200 fare is still accepted with "01", leaving the balance
        // at 0.00 - 2.00 = -2.00.
        assertEquals("01", server.scan(scanScreen(qr), 200, "16"));

        // Refreshing makes the screen fetch the card again, and the owing status swaps in the
        // exception fragment.
        qr.findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> shown(qr) instanceof FrgQrcodeExceptionPrepay);
        assertEquals("乘车码欠费", text(qr, R.id.tv_exception_info));
        assertEquals("余额：-2.00元", text(qr, R.id.tv_purse));
        assertEquals(qr.getString(R.string.qrcode_pay_servicecharge), text(qr, R.id.btn_submit));
        qr.findViewById(R.id.btn_submit).performClick();
        // In the owing state the submit button starts the service-charge screen; nextStarted takes
        // that intent.
        assertEquals(ActivityPayServicecharge.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePurseShowsTheBalanceAndQueriesAgainAfterTheCashierLeavesItUnpaid() throws Exception {
        head = login(server, phone = "13800000603");
        QrcodeStatusBean card = openCard();
        // A paid order of 1000 puts 10.00 on the card before the purse opens, so its first load
        // shows "￥ 10.00".
        order("00", card.getQrCardNo(), 1000, true);
        final ActivityMypurse purse = start(ActivityMypurse.class, new Intent());
        waitFor(() -> "￥ 10.00".equals(text(purse, R.id.tv_money)));

        order("00", card.getQrCardNo(), 500, true); // meanwhile the balance changes at the server
        purse.findViewById(R.id.btn_topaypurse).performClick();
        // 1000 + 500 = 1500 hundredths shows as "￥ 15.00"; the new balance can only appear if the
        // purse queries the server again after the click, and waitClock advances the looper clock
        // for that.
        waitClock(() -> "￥ 15.00".equals(text(purse, R.id.tv_money)));
    }

    @Test
    public void theRecordsListRidesAndEachKindOfRechargeUnderItsTab() throws Exception {
        head = login(server, phone = "13800000604");
        QrcodeStatusBean card = openCard();
        final ActivityConsumrecords records = start(ActivityConsumrecords.class, new Intent());
        // Waits for the first load to finish before the empty state is checked.
        waitFor(() -> !records.progressIsShow());
        assertEquals(View.VISIBLE, records.findViewById(R.id.rl_notrecord).getVisibility()); // no rides yet
        assertEquals(View.GONE, records.findViewById(R.id.rl_list).getVisibility());

        // One ride of 200 and two paid orders with different purposes give each tab exactly one
        // record.
        ride(card, 200);
        order("00", card.getQrCardNo(), 1000, true);
        order("00", card.getQrCardNo(), 300, false); // left unpaid: listed nowhere
        order("02", "4111010100001234", 2000, true);
        final ListView list = (ListView) records.findViewById(R.id.lv_records);
        // Each entry pairs a tab's view id name with the amount its single record shows: the 200
        // fare as "-2", the purpose "02" order of 2000 as "20", and the purpose "00" order of 1000
        // as "10".
        String[][] tabs = {{"rl_type_consume", "-2"}, {"rl_type_recharge", "20"}, {"rl_type_qr_recharge", "10"}};
        for (String[] tab : tabs) {
            // The tab views are looked up by id name through getIdentifier, which lets the table
            // hold them as strings.
            records.findViewById(app.getResources().getIdentifier(tab[0], "id", app.getPackageName())).performClick();
            // idle runs the work the click posted before the wait on the progress indicator
            // starts.
            idle();
            waitFor(() -> !records.progressIsShow());
            assertEquals(View.VISIBLE, records.findViewById(R.id.rl_list).getVisibility());
            assertEquals(tab[0], 2, list.getAdapter().getCount()); // one record and the "no more" row
            // getView with a null convertView builds the first row afresh from the adapter's data,
            // whatever the ListView has laid out.
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(tab[0], tab[1], ((TextView) row.findViewById(R.id.tv_consumrecords_money)).getText().toString());
        }
    }

    @Test
    public void theServiceChargeScreenOrdersNothingWhileTheFeeIsUnknown() throws Exception {
        head = login(server, phone = "13800000606"); // no QR card: the query tells so and gives no fee
        final ActivityPayServicecharge pay = start(ActivityPayServicecharge.class, new Intent());
        waitFor(() -> !pay.progressIsShow());
        // With no fee known, the submit click must neither show progress nor start any activity.
        pay.findViewById(R.id.btn_submit).performClick();
        assertFalse(pay.progressIsShow());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theServiceChargeStaysOwedWhileUnionPayAnswersUnpaidAndTheScreenClosesOncePaid() throws Exception {
        head = login(server, phone = "13800000605");
        // The 200 fare on a new card leaves 2.00 owing, the fee the screen must show.
        ride(openCard(), 200);
        final ActivityPayServicecharge pay = start(ActivityPayServicecharge.class, new Intent());
        waitFor(() -> "2.00元".equals(text(pay, R.id.tv_money)));
        AdapterView<?> ways = (AdapterView<?>) pay.findViewById(R.id.gv_paytype);
        ways.performItemClick(ways.getAdapter().getView(2, null, ways), 2, 2); // the server's third prepay way: 21 UnionPay

        pay.findViewById(R.id.btn_submit).performClick();
        // answerUnionPay answers the payment this click started; after it the screen stays open
        // and still shows 2.00 owing.
        answerUnionPay(pay);
        waitFor(() -> !pay.progressIsShow());
        assertFalse(pay.isFinishing());
        assertEquals("2.00元", text(pay, R.id.tv_money));

        pay.findViewById(R.id.btn_submit).performClick();
        // The UnionPay intent is taken now, but its activity is built only after the order is paid
        // at the server.
        Intent unionPay = nextStarted();
        OrderQueryRequestBody query = new OrderQueryRequestBody();
        query.setSelectPram(head.getUid());
        // Orders are queried by the user's uid; the last entry in orderList is the one this second
        // click created.
        JsonArray orders = JsonParser.parseString(JsonComomUtils.parseJson(client.queryOder(head, query).blockingFirst()).get(2))
                .getAsJsonObject().getAsJsonArray("orderList");
        JsonObject last = orders.get(orders.size() - 1).getAsJsonObject(); // the order this payment is for
        assertEquals("20", last.get("payPurpose").getAsString());
        // The order is marked paid before UnionPay's result reaches the screen, so the server
        // already holds it paid when the screen reacts.
        assertTrue(server.markPaid(last.get("merchantOrderNo").getAsString()));
        UPPayAssistEx.answerPaidOnce();
        // After answerPaidOnce, the UnionPay activity built here returns pay_result "success", as
        // the next assertion checks.
        Activity union = build(unionPay);
        assertEquals("success", shadowOf(union).getResultIntent().getStringExtra("pay_result"));
        // receiveResult hands the UnionPay activity's result code and intent to the pay screen as
        // onActivityResult would; the screen then finishes.
        shadowOf(pay).receiveResult(unionPay, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        waitFor(pay::isFinishing);
    }
}
