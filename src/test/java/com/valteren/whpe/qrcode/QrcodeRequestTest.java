/*
 * Drives the Kotlin QrcodeRequest client end to end against the shared TransitServer, building
 * Head and body objects as the app does and decoding answers with Gson. Every call is made
 * synchronous with blockingFirst, and most answers are an Ack whose respCode is checked before its
 * data is decoded into the matching ack body. The uid, token and phone fields carry one session
 * between helpers: login fills them and head() copies uid and token into each later request, so
 * any call that needs a session must follow a login. The server also plays the parties outside the
 * client, giving out SMS codes, scanning QR payloads and marking orders paid, which lets a test
 * carry a flow to its end. The tests that log in each use a different phone number.
 */
package com.valteren.whpe.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valteren.whpe.qrcode.bean.Base;
import com.valteren.whpe.qrcode.bean.ack.Ack;
import com.valteren.whpe.qrcode.bean.ack.CardAmountCircleRequestAckBody;
import com.valteren.whpe.qrcode.bean.ack.ConsumeDetailAckBody;
import com.valteren.whpe.qrcode.bean.ack.GenerateTicketOrderInfoAckBody;
import com.valteren.whpe.qrcode.bean.ack.LoadQrParamConfigAckBody;
import com.valteren.whpe.qrcode.bean.ack.LoginAckBody;
import com.valteren.whpe.qrcode.bean.ack.OrderQueryAckBody;
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody;
import com.valteren.whpe.qrcode.bean.ack.PullQrcodeAckBody;
import com.valteren.whpe.qrcode.bean.ack.QrcodeStatusQueryAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryBusLinePageAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryCardOrderAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryTicketByLineIdAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryTicketByTicketIdAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryUserTicketInfoAckBody;
import com.valteren.whpe.qrcode.bean.ack.UnifiedOrderAckBody;
import com.valteren.whpe.qrcode.bean.request.*;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;

import server.TransitServer;

/** Every purpose of the Kotlin client, called as the app calls it, through the proxy setting to the server's stand-in. */
public class QrcodeRequestTest {
    /**
     * Reused by the static helpers to turn answer strings into Ack and Ack data into the ack body
     * types.
     */
    private static final Gson GSON = new Gson();
    private TransitServer server;
    /**
     * Filled by login and read by head() and the request helpers; before any login, uid and token
     * go out as the initial values and phone stays null unless a test sets it.
     */
    private String uid = "", token = "", phone;

    @Before
    public void setUp() throws Exception {
        // Fetched before each test; the tests read SMS codes from it and use it to scan payloads
        // and mark orders paid.
        server = TransitServer.shared();
    }

    private static QrcodeRequest client() {
        // Every request goes through an instance for this base URL; the logging test expects the
        // login POST under it.
        return QrcodeRequest.Companion.getInstance("https://api.example/AppServer/");
    }

    /**
     * Built anew for each call so the latest uid and token are sent, and so a test can alter one
     * copy's version fields without touching later calls.
     */
    private Head head() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion("1.0.7");
        head.setCityCode("03775220");
        head.setCityQrParamVersion("0010");
        head.setUid(uid);
        head.setToken(token);
        return head;
    }

    private static Ack ack(Observable<String> call) {
        // blockingFirst waits for the first emission and rethrows an error, so a failed call fails
        // the test at this point.
        return GSON.fromJson(call.blockingFirst(), Ack.class);
    }

    private static <T> T data(Ack ack, Class<T> type) {
        // Asserts respCode "01" with the server's respMsg as the failure message, so only
        // successful answers get decoded into type.
        assertEquals(ack.getRespMsg(), "01", ack.getRespCode());
        return GSON.fromJson(ack.getData(), type);
    }

    /** ActivityLogin's job: an SMS code for the phone, then the login with it. */
    private void login(String phone) {
        // phone is stored first because cardInfo, pull and order send it on every later call.
        this.phone = phone;
        QuerySmsRequestBody sms = new QuerySmsRequestBody();
        sms.setPhoneNum(phone);
        assertEquals("01", ack(client().querySms(head(), sms)).getRespCode());
        LoginRequestBody body = new LoginRequestBody();
        body.setPhoneNum(phone);
        // The check code is read back from the server for the phone that just requested it, as a
        // user would read the SMS.
        body.setCheckCode(server.smsCode(phone));
        LoginAckBody session = data(ack(client().login(head(), body)), LoginAckBody.class);
        // Overwrites the session, so calling login with a second phone switches every later
        // request to that account.
        uid = session.getUid();
        token = session.getToken();
    }

    /**
     * Returns the raw Ack because callers expect codes other than "01", such as "02" or "55".
     */
    private Ack cardInfo() {
        QrcodeStatusQueryRequestBody body = new QrcodeStatusQueryRequestBody();
        body.setPhoneNum(phone);
        return ack(client().queryCardInfo(head(), body));
    }

    private QrcodeStatusQueryAckBody openQrCard(String phone) {
        login(phone);
        ApplyQrcodeRequestBody body = new ApplyQrcodeRequestBody();
        body.setPhoneNum(phone);
        // The apply must succeed before the card query, whose answer must be "01" to decode.
        assertEquals("01", ack(client().applyQrCard(head(), body)).getRespCode());
        return data(cardInfo(), QrcodeStatusQueryAckBody.class);
    }

    /**
     * Each call asks for a fresh payload; two pulls differ and server.scan accepts a payload only
     * once.
     */
    private String pull(QrcodeStatusQueryAckBody card) {
        PullQrcodeRequestBody body = new PullQrcodeRequestBody();
        body.setQrCardNo(card.getQrCardNo());
        body.setPlatformUserId(card.getPlatformUserId());
        body.setPhoneNum(phone);
        return data(ack(client().pullQrcode(head(), body)), PullQrcodeAckBody.class).getQrData();
    }

    /**
     * Returns the raw Ack so tests can check refusals such as "31"; amounts use the balance unit,
     * so a paid order of 1000 later shows as balance 1000.
     */
    private Ack order(int amount, String purpose, String cardNo, String payWay, String plateOrderId) {
        UnifiedOrderRequestBody body = new UnifiedOrderRequestBody();
        body.setRechargeAmount(amount);
        body.setPayPurpose(purpose);
        body.setCardNo(cardNo);
        body.setPayWay(payWay);
        body.setPhoneNum(phone);
        body.setPlateOrderId(plateOrderId);
        return ack(client().unifiedOrder(head(), body));
    }

    private OrderQueryAckBody queryOrder(String paramType, String param) {
        OrderQueryRequestBody body = new OrderQueryRequestBody();
        // paramType picks what param holds: tests pass "merchantOrderNo" with one order number, or
        // "uid" with the session uid.
        body.setSelectPramType(paramType);
        body.setSelectPram(param);
        return data(ack(client().queryOder(head(), body)), OrderQueryAckBody.class);
    }

    @Test
    public void accountLogsInOnlyWithTheSmsCodeSent() {
        // Only phone is set here, so the SMS request and the wrong login go out with the initial
        // uid and token.
        phone = "13800000001";
        QuerySmsRequestBody sms = new QuerySmsRequestBody();
        sms.setPhoneNum(phone);
        assertEquals("01", ack(client().querySms(head(), sms)).getRespCode());
        LoginRequestBody wrong = new LoginRequestBody();
        wrong.setPhoneNum(phone);
        // Picks a code sure to differ from the one sent: if the server's code is 000000 it sends
        // 111111, otherwise 000000.
        wrong.setCheckCode("000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        assertEquals("09", ack(client().login(head(), wrong)).getRespCode());

        login(phone);
        assertEquals("02", cardInfo().getRespCode()); // logged in, no QR card yet
        String oldToken = token;
        PlatfromUserSyncRequestBody sync = new PlatfromUserSyncRequestBody();
        sync.setPhoneNum(phone);
        // Unlike most calls this emits the ack body itself, not an Ack, and it keeps the uid while
        // issuing a new token.
        PlatfromUserSyncAckBody synced = client().platfromLogin(head(), sync).blockingFirst();
        assertEquals(uid, synced.getUid());
        assertEquals("98", cardInfo().getRespCode()); // the old token is replaced
        // Only after head() switches to the new token does the card query answer "02" again.
        token = synced.getToken();
        assertNotEquals(oldToken, token);
        assertEquals("02", cardInfo().getRespCode());
    }

    /** A login goes over TLS and leaves the phone and the session out of the log (System.out, OkHttp's logger). */
    @Test
    public void loginWritesNoPersonalDataToTheLog() throws Exception {
        // During login, System.out and OkHttp's java.util.logging logger both write into this one
        // buffer.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        okhttp.addHandler(handler);
        System.setOut(new PrintStream(log, true));
        try {
            login("13800000012");
        } finally {
            System.setOut(out);
            // StreamHandler buffers its records, and without this flush the OkHttp lines might not
            // be in log yet when it is read.
            handler.flush();
            okhttp.removeHandler(handler);
        }
        // The regex removes from the marker to the end of each line, since "." does not match a
        // line break.
        String written = log.toString("UTF-8").replaceAll("\\[transit server\\].*", ""); // the stand-in's own SMS print
        // This request line proves OkHttp's logging was captured at all; without it, an empty log
        // would pass the secret checks below.
        assertTrue(written, written.contains("--> POST https://api.example/AppServer/com/prinolix/baseInfo"));
        // phone and token hold this session's real values because login has just filled them.
        for (String secret : new String[] {phone, token}) {
            assertFalse(secret, written.contains(secret));
        }
    }

    /** A signature that can't be made (the key doesn't parse) checks nothing, not even an empty one. */
    @Test
    public void checkSignFailsWhenNoSignatureCanBeMade() {
        // An anonymous Base subclass reaches checkSign from this package; the key text does not
        // parse, so the result must be false whatever sign is passed.
        assertFalse(new Base() {
            boolean check() {
                return checkSign(new Head(), new JsonObject(), "not a key", "");
            }
        }.check());
    }

    @Test
    public void configGivesTheCityParametersAndTheUpdate() {
        Ack ack = ack(client().loadQrParam(head(), new LoadQrParamConfigRequestBody()));
        LoadQrParamConfigAckBody config = data(ack, LoadQrParamConfigAckBody.class);
        assertEquals("prepay", config.getQrPayType());
        assertFalse(config.getPayWay().isEmpty());
        // Read from the raw data tree, because the decoded config body is not used for these
        // fields.
        JsonObject app = ack.getData().getAsJsonObject("cityQrParamConfig"); // as LoadQrcodeParamBean reads it
        assertEquals("0010", app.get("paramVersion").getAsString());
        // The recharge amounts come back as one string joined by "&".
        assertEquals("1000&2000&5000&10000", app.get("rechargeAmount").getAsString());

        // The default head sends 1.0.7 and gets needUpdate "1"; the same head with 1.0.8 gets "0".
        assertEquals("1", ack(client().versionCheck(head())).getData().get("needUpdate").getAsString());
        Head current = head();
        current.setAppVersion("1.0.8");
        assertEquals("0", ack(client().versionCheck(current)).getData().get("needUpdate").getAsString());

        login("13800000002");
        Head stale = head();
        // A parameter version behind the server's 0010 makes the logged-in card query answer "97"
        // instead of running.
        stale.setCityQrParamVersion("0009");
        QrcodeStatusQueryRequestBody body = new QrcodeStatusQueryRequestBody();
        assertEquals("97", ack(client().queryCardInfo(stale, body)).getRespCode());
    }

    @Test
    public void qrCardIsOpenedAndEachPayloadRidesOnce() {
        QrcodeStatusQueryAckBody card = openQrCard("13800000003");
        // A new card has a 20-character number and a zero balance, and applying a second time is
        // refused with "09".
        assertEquals(20, card.getQrCardNo().length());
        assertEquals(0, card.getBalance());
        ApplyQrcodeRequestBody again = new ApplyQrcodeRequestBody();
        assertEquals("09", ack(client().applyQrCard(head(), again)).getRespCode());

        String first = pull(card), second = pull(card);
        assertNotEquals(first, second);
        // Only the second payload is scanned: it is accepted once and the repeat is refused, while
        // first is never used.
        assertEquals("01", server.scan(second, 100, "16"));
        assertEquals("09", server.scan(second, 100, "16"));

        PullQrcodeRequestBody unknown = new PullQrcodeRequestBody();
        // A card number the server never issued cannot pull a payload.
        unknown.setQrCardNo("74180000000000000000");
        assertEquals("09", ack(client().pullQrcode(head(), unknown)).getRespCode());
    }

    @Test
    public void recordsAndPayListRidesDebtTopUpsAndPayWays() {
        QrcodeStatusQueryAckBody card = openQrCard("13800000004");
        // With a zero balance, 600 is over the 500 that may be owed and is refused, while 200 is
        // accepted and leaves 200 owed.
        assertEquals("09", server.scan(pull(card), 600, "5")); // the city lets a ride owe up to 5 yuan
        assertEquals("01", server.scan(pull(card), 200, "5"));
        PullQrcodeRequestBody inDebt = new PullQrcodeRequestBody();
        inDebt.setQrCardNo(card.getQrCardNo());
        // While the card owes money, pulling is refused with "55", and the card query returns "55"
        // with the fee of 200 and a tip text.
        assertEquals("55", ack(client().pullQrcode(head(), inDebt)).getRespCode());
        Ack owed = cardInfo();
        assertEquals("55", owed.getRespCode());
        assertEquals(200, owed.getData().get("fee").getAsInt());
        assertTrue(owed.getData().get("tips").getAsString().length() > 0);

        ConsumeDetailRequestBody records = new ConsumeDetailRequestBody();
        records.setQrCardNo(card.getQrCardNo());
        records.setSourceType("busData");
        ConsumeDetailAckBody rides = data(ack(client().consumeDetailQuery(head(), records)), ConsumeDetailAckBody.class);
        // busData holds only the accepted ride of 200; the refused scan leaves no record, and
        // oweData holds the single debt.
        assertEquals(1, rides.getBusData().size());
        assertEquals("01", rides.getBusData().get(0).getOrderStatus());
        assertEquals(200, rides.getBusData().get(0).getAmount());
        records.setSourceType("oweData");
        assertEquals(1, data(ack(client().consumeDetailQuery(head(), records)), ConsumeDetailAckBody.class).getOweData().size());

        // Pay way "99" is refused with "31"; "22" answers with an orderStr that carries the
        // merchant order number.
        assertEquals("31", order(200, "20", card.getQrCardNo(), "99", "").getRespCode());
        UnifiedOrderAckBody debt = data(order(200, "20", card.getQrCardNo(), "22", ""), UnifiedOrderAckBody.class);
        assertTrue(debt.getPayParam().get("orderStr").getAsString().contains(debt.getMerchantOrderNo()));
        UnifiedOrderAckBody topUp = data(order(1000, "00", card.getQrCardNo(), "21", ""), UnifiedOrderAckBody.class);
        // The "21" pay way answers with a 21-character tn.
        assertEquals(21, topUp.getPayParam().get("tn").getAsString().length());
        // Until payment the top-up stays unpaid and the card still owes, so the query keeps
        // answering "55".
        assertEquals("unpaid", queryOrder("merchantOrderNo", topUp.getMerchantOrderNo()).getOrderList().get(0).getOrderStatus());
        assertEquals("55", cardInfo().getRespCode());

        assertTrue(server.markPaid(debt.getMerchantOrderNo()));
        assertTrue(server.markPaid(topUp.getMerchantOrderNo()));
        // Worked number: the paid debt order of 200 clears the -200, and the paid top-up of 1000
        // then leaves a balance of 1000.
        assertEquals(1000, data(cardInfo(), QrcodeStatusQueryAckBody.class).getBalance());
        // Querying by uid lists both orders, and tradeData lists both payments.
        assertEquals(2, queryOrder("uid", uid).getOrderList().size());
        assertEquals("success", queryOrder("merchantOrderNo", topUp.getMerchantOrderNo()).getOrderList().get(0).getOrderStatus());
        records.setSourceType("tradeData");
        assertEquals(2, data(ack(client().consumeDetailQuery(head(), records)), ConsumeDetailAckBody.class).getTradeData().size());

        BindUnBindPayWayRequestBody bind = new BindUnBindPayWayRequestBody();
        bind.setQrCardNo(card.getQrCardNo());
        bind.setPayWay("00");
        // With operateType unset the call binds pay way "00"; after it is set to "unbind", the
        // same body removes the binding.
        assertEquals("01", ack(client().bindOrUnbindPayWay(head(), bind)).getRespCode());
        assertEquals("00", data(cardInfo(), QrcodeStatusQueryAckBody.class).getBindWay().get(0).getPayWayCode());
        bind.setOperateType("unbind");
        assertEquals("01", ack(client().bindOrUnbindPayWay(head(), bind)).getRespCode());
        assertTrue(data(cardInfo(), QrcodeStatusQueryAckBody.class).getBindWay().isEmpty());

        RefundRequestBody refund = new RefundRequestBody();
        refund.setCardNo(card.getQrCardNo());
        // A refund is refused until a purpose "01" order of 500 is paid; after it succeeds the
        // deposit reads 0.
        assertEquals("09", ack(client().refund(head(), refund)).getRespCode());
        server.markPaid(data(order(500, "01", card.getQrCardNo(), "20", ""), UnifiedOrderAckBody.class).getMerchantOrderNo());
        assertEquals("01", ack(client().refund(head(), refund)).getRespCode());
        assertEquals(0, data(cardInfo(), QrcodeStatusQueryAckBody.class).getDeposit());
    }

    private QueryCardOrderAckBody supplements(String cardNo) {
        QueryCardOrderRequestBody body = new QueryCardOrderRequestBody();
        body.setSelectType("cardNo");
        body.setSelectParam(cardNo);
        // Decodes getData without checking respCode, so the list can be read whatever code the
        // server returns.
        return GSON.fromJson(client().queryCardOrder(head(), body).blockingFirst().getData(), QueryCardOrderAckBody.class);
    }

    private CardAmountCircleRequestAckBody load(String plateOrderId) {
        CardAmountCircleRequestBody body = new CardAmountCircleRequestBody();
        body.setPlateOrderId(plateOrderId);
        // load requires a "01" answer, so calling it on a finished order fails the test.
        body.setReciveMoney(1000);
        return data(client().cardAmountCircleRequest(head(), body).blockingFirst(), CardAmountCircleRequestAckBody.class);
    }

    @Test
    public void cpuCardTopUpIsWrittenAfterPaymentAndRecoveredAfterAFailure() {
        login("13800000005");
        String cardNo = "4111010100001234"; // 15.00 yuan on the card
        // A card number the server does not know is refused with "31".
        assertEquals("31", order(1000, "02", "4111999999999999", "21", "").getRespCode());
        // The count taken before payment is the index where the new supplement order appears, as
        // long as the server adds new orders at the end.
        int before = supplements(cardNo).getDataArray().size();
        server.markPaid(data(order(1000, "02", cardNo, "21", ""), UnifiedOrderAckBody.class).getMerchantOrderNo());
        QueryCardOrderAckBody waiting = supplements(cardNo);
        assertEquals(before + 1, waiting.getDataArray().size());
        String plate = waiting.getDataArray().get(before).getPlateOrderId();
        // Status "00" marks an order paid but not yet written to the card; the later steps return
        // it to "00" or move it to "02".
        assertEquals("00", waiting.getDataArray().get(before).getStatus());

        CardAmountCircleRequestAckBody loading = load(plate);
        // The load answers with an APDU command for the card and a supplement order id for the
        // confirm step.
        assertTrue(loading.getApdu().startsWith("805200000B"));
        CardAmountCircleConfirmRequestBody confirm = new CardAmountCircleConfirmRequestBody();
        confirm.setSupplementOrderId(loading.getSupplementOrderId());
        confirm.setResultSign("6988"); // the card refused: the order waits again
        // This confirm emits a Boolean rather than an Ack.
        assertTrue(client().cpuAmountCircleConfirm(head(), confirm).blockingFirst());
        assertEquals("00", supplements(cardNo).getDataArray().get(before).getStatus());

        load(plate); // no answer from the card this time: its balance tells whether the load was written
        CardAmountCircleExceptionRotationRequestBody lost = new CardAmountCircleExceptionRotationRequestBody();
        lost.setPlateOrderId(plate);
        // qcInit starts with the card balance as 8 hex digits, so 1500 becomes 000005DC and the
        // value is 000005DC0001. That is the 15.00 already on the card before the 10.00 load, so
        // the load counts as unwritten and the order goes back to "00".
        lost.setQcInit(String.format("%08X", 1500) + "0001");
        assertEquals("00", client().cardAmountCircleExceptionRatation(head(), lost).blockingFirst().getSupplementStatus());

        load(plate);
        BleChargeAckCallbackRequestBody ble = new BleChargeAckCallbackRequestBody();
        ble.setOrderId(plate);
        ble.setStatus("01");
        // A Bluetooth callback with status "01" completes the order, which then shows "02". Any
        // later load request for it is refused.
        assertEquals("01", client().chargeResultCallBack(head(), ble).blockingFirst().getRespCode());
        assertEquals("02", supplements(cardNo).getDataArray().get(before).getStatus());
        CardAmountCircleRequestBody twice = new CardAmountCircleRequestBody();
        twice.setPlateOrderId(plate);
        assertEquals("09", client().cardAmountCircleRequest(head(), twice).blockingFirst().getRespCode());
    }

    @Test
    public void cardServicesReviewWithFeeAndNewCardApplication() {
        login("13800000006");
        CardCarefulRequestBody review = new CardCarefulRequestBody();
        review.setCardNo("4111010200005678");
        review.setName("王五");
        review.setIDCard("42020019500505123X");
        review.setType("OLD");
        // With this card and ID number the first name is refused and the second accepted, which
        // returns a review fee of 1000 and a plate order id.
        assertEquals("09", ack(client().cardCareful(head(), review)).getRespCode());
        review.setName("李四");
        JsonObject fee = data(ack(client().cardCareful(head(), review)), JsonObject.class); // CardCarefulBean
        assertEquals("1000", fee.get("reviewAmount").getAsString());
        String plate = fee.get("plateOrderId").getAsString();
        // An order of 500 for the review is refused with "31", while 1000, equal to reviewAmount,
        // is accepted.
        assertEquals("31", order(500, "04", review.getCardNo(), "20", plate).getRespCode());
        String no = data(order(1000, "04", review.getCardNo(), "20", plate), UnifiedOrderAckBody.class).getMerchantOrderNo();

        JsonObject reviews = data(ack(client().queryCardCareful(head(), new QueryCardCarefulRequestBody())), JsonObject.class);
        // The review shows "01" until the fee order is paid, then "02".
        assertEquals("01", reviews.getAsJsonArray("reviewList").get(0).getAsJsonObject().get("status").getAsString());
        server.markPaid(no);
        reviews = data(ack(client().queryCardCareful(head(), new QueryCardCarefulRequestBody())), JsonObject.class);
        assertEquals("02", reviews.getAsJsonArray("reviewList").get(0).getAsJsonObject().get("status").getAsString());

        NewCardRequestBody apply = new NewCardRequestBody();
        apply.setName("赵六");
        apply.setCardType("STUDENT");
        // The application returns an orderNo, and the progress list shows that same order first
        // with status "01".
        String orderNo = data(ack(client().newCard(head(), apply)), JsonObject.class).get("orderNo").getAsString();
        JsonObject applied = data(ack(client().queryNewCardProgress(head(), new QueryNewCardRequestBody())), JsonObject.class)
                .getAsJsonArray("newCardApplyList").get(0).getAsJsonObject();
        assertEquals(orderNo, applied.get("orderNo").getAsString());
        assertEquals("01", applied.get("status").getAsString());
    }

    @Test
    public void newsListPerPageAndSpaceAndItsContent() {
        QueryNewsListRequestBody list = new QueryNewsListRequestBody();
        list.setSpaceId("2");
        QueryNewsListAckBody news = client().queryNewsList(head(), list).blockingFirst();
        // Space "2" returns three items, and the first item's detail has contentType "2".
        assertEquals(3, news.getContentList().size());
        QueryNewsContentRequestBody detail = new QueryNewsContentRequestBody();
        detail.setContentId(news.getContentList().get(0).getContentId());
        assertEquals("2", client().queryNewsDetail(head(), detail).blockingFirst().getContentType());
    }

    @Test
    public void customBusTicketsAreSoldFromTheSeatsLeft() {
        login("13800000008");
        QueryBusLinePageRequestBody lines = new QueryBusLinePageRequestBody();
        lines.setQueryParam("大冶");
        // The search text finds line L001, and the 07:30 query lists run R001B first.
        QueryBusLinePageAckBody found = data(ack(client().queryBusLine(head(), lines)), QueryBusLinePageAckBody.class);
        assertEquals("L001", found.getLineList().get(0).getLineId());
        QueryTicketByLineIdRequestBody runs = new QueryTicketByLineIdRequestBody();
        runs.setLineId("L001");
        runs.setChooseTime("07:30");
        QueryTicketByLineIdAckBody run = data(ack(client().queryTicketByLineId(head(), runs)), QueryTicketByLineIdAckBody.class);
        assertEquals("R001B", run.getTicketList().get(0).getLineRunId());

        GenerateTicketOrderInfoRequestBody buy = new GenerateTicketOrderInfoRequestBody();
        buy.setLineRunId("R001B");
        // Buying every seat left costs 600 per ticket, after which even one more ticket is refused
        // with "09".
        buy.setTicketNum(run.getTicketList().get(0).getSurplusTicket());
        GenerateTicketOrderInfoAckBody order = data(ack(client().generateTicketOrderInfo(head(), buy)), GenerateTicketOrderInfoAckBody.class);
        assertEquals(600 * buy.getTicketNum(), order.getTotalTicketPrice());
        buy.setTicketNum(1);
        assertEquals("09", ack(client().generateTicketOrderInfo(head(), buy)).getRespCode());

        QueryUserTicketInfoAckBody mine = data(ack(client().queryUserTicketInfo(head(), new QueryUserTicketInfoRequestBody())), QueryUserTicketInfoAckBody.class);
        // The user's ticket list has exactly as many entries as the order's ticket count.
        assertEquals(order.getTotalTicketNum(), mine.getDataList().size());
        QueryTicketByTicketIdRequestBody one = new QueryTicketByTicketIdRequestBody();
        one.setTicketId(mine.getDataList().get(0).getTicketId());
        QueryTicketByTicketIdAckBody ticket = data(ack(client().queryTicketByTicketId(head(), one)), QueryTicketByTicketIdAckBody.class);
        assertEquals("大冶", ticket.getEndStation());

        RemoveTicketOrderInfoRequestBody remove = new RemoveTicketOrderInfoRequestBody();
        remove.setPreOrderId(order.getPreOrderId());
        // Removing the pre-order frees its seats again, so the one-ticket purchase that was just
        // refused now succeeds.
        assertEquals("01", ack(client().removeTicketOrderInfo(head(), remove)).getRespCode());
        assertEquals("01", ack(client().generateTicketOrderInfo(head(), buy)).getRespCode());
    }

    @Test
    public void inviteCodeIsBoundOnceAndCountedForItsOwner() {
        login("13800000009");
        QueryBindingCodeRequestBody query = new QueryBindingCodeRequestBody();
        // Before any binding the query answers "03"; an unknown code gets "09", and a valid code
        // binds once, with a second bind refused.
        assertEquals("03", ack(client().queryBindingCode(head(), query)).getRespCode());
        BindCodeRequestBody bind = new BindCodeRequestBody();
        bind.setCode("ZZZZ");
        assertEquals("09", ack(client().bindCode(head(), bind)).getRespCode());
        bind.setCode("A8K2");
        assertEquals("01", ack(client().bindCode(head(), bind)).getRespCode());
        assertEquals("09", ack(client().bindCode(head(), bind)).getRespCode());
        assertEquals("A8K2", data(ack(client().queryBindingCode(head(), query)), JsonObject.class).get("code").getAsString());

        // Logging in as the code's owner switches the session; the bound account shows masked,
        // keeping its first 3 and last 4 digits, so 13800000009 becomes 138****0009.
        login("13900000001");
        JsonObject use = data(ack(client().queryInvitCode(head(), new QueryInviteCodeRequestBody())), JsonObject.class);
        assertTrue(use.getAsJsonArray("phoneList").toString().contains("138****0009"));
    }

    @Test
    public void functionModelPartnerPagesAndPassThrough() {
        TransparentRequestBody ad = new TransparentRequestBody();
        ad.setBusinessType("adConfig");
        // The session call is refused with "98" before login, while transparentWithoutLogin
        // returns the ad config.
        assertEquals("98", ack(client().transparent(head(), ad)).getRespCode());
        JsonObject config = data(ack(client().transparentWithoutLogin(head(), ad)), JsonObject.class);
        assertEquals("1", config.getAsJsonObject("enjoyIcon").get("showFlag").getAsString());

        login("13800000010");
        assertEquals("01", ack(client().transparent(head(), ad)).getRespCode());
        MTHtmlRequestBody page = new MTHtmlRequestBody();
        page.setProductType("mt_waimai");
        String url = data(ack(client().meiTuanHtml(head(), page)), JsonObject.class).get("linkUrl").getAsString();
        // The partner link carries the session uid; an unknown product type is refused with "09".
        assertTrue(url.startsWith("https://h5.meituan.example/waimai?uid=" + uid));
        page.setProductType("mt_none");
        assertEquals("09", ack(client().meiTuanHtml(head(), page)).getRespCode());
    }

    @Test
    public void faceIsRegisteredOncePerIdNumberAndBindsACard() {
        login("13800000011");
        // Before registration the count reads "0"; the ID number passes its check, and a photo
        // check without an image is refused.
        assertEquals("0", data(ack(client().facetotal(head(), new QueryFaceRequestBody())), JsonObject.class).get("register").getAsString());
        QueryFaceIdCardRequestBody idNo = new QueryFaceIdCardRequestBody();
        idNo.setIdNo("420200199901011111");
        assertEquals("01", ack(client().faceIdcardCheck(head(), idNo)).getRespCode());
        QueryFacePhotoRequestBody photo = new QueryFacePhotoRequestBody();
        assertEquals("09", ack(client().facePhotoCheck(head(), photo)).getRespCode());
        photo.setPersonImage("aGVsbG8=");
        String recogId = data(ack(client().facePhotoCheck(head(), photo)), JsonObject.class).get("recogId").getAsString();

        QueryFaceRegisterRequestBody register = new QueryFaceRegisterRequestBody();
        register.setIdNo(idNo.getIdNo());
        register.setRecogId(recogId);
        String id = data(ack(client().faceRegister(head(), register)), JsonObject.class).get("id").getAsString();
        // Once this ID number is registered its check is refused, so each ID number can register
        // only once.
        assertEquals("09", ack(client().faceIdcardCheck(head(), idNo)).getRespCode());
        QueryFaceBindRequestBody bind = new QueryFaceBindRequestBody();
        bind.setId(id);
        bind.setIdNo("42020019990101999X");
        bind.setCardNo("4111010100001234");
        // A bind is refused unless its ID number is the one registered; after success the face
        // count is 1.
        assertEquals("09", ack(client().faceBind(head(), bind)).getRespCode());
        bind.setIdNo(idNo.getIdNo());
        assertEquals("01", ack(client().faceBind(head(), bind)).getRespCode());
        assertEquals(1, data(ack(client().facetotal(head(), new QueryFaceRequestBody())), JsonObject.class).get("total").getAsInt());
    }

    private Throwable commonRequestError(String url) {
        // The head goes out as a JsonObject built from the Head bean, with the cmdType property
        // added.
        JsonObject head = GSON.toJsonTree(head()).getAsJsonObject();
        head.addProperty("cmdType", "showNewsContentList");
        // materialize turns an error into a Notification, so blockingFirst returns it rather than
        // throwing, and getError gives the Throwable.
        return client().commonRequest(url, head, new JsonObject()).materialize().blockingFirst().getError();
    }

    @Test
    public void commonRequestAnswersAsTheClientsOwnCheckAndFailsAsANetworkError() throws Exception {
        JsonObject head = GSON.toJsonTree(head()).getAsJsonObject();
        head.addProperty("cmdType", "showNewsContentList");
        JsonObject body = new JsonObject();
        body.addProperty("pageChoose", "lostPage");
        body.addProperty("spaceId", "8");
        // commonRequest takes a full URL that need not match the client's base URL, and it emits
        // the answer as a raw JsonObject.
        JsonObject answer = client().commonRequest("http://qr-server.example:8080/AppServerWhpe/com/prinolix/newsContent", head, body).blockingFirst();
        assertEquals("01", answer.get("respCode").getAsString());
        assertEquals(2, answer.getAsJsonObject("data").getAsJsonArray("contentList").size());

        // A path the server does not serve ends in NetException carrying the client's generic
        // network message.
        Throwable serverError = commonRequestError("http://api.example/AppServer/com/prinolix/nothing");
        assertTrue(serverError instanceof NetException);
        assertEquals("网络异常，请检查您的网络连接！", serverError.getMessage());
        int closed;
        // Port 0 lets the OS pick a free port; the socket is closed before use, so a connection
        // there is refused unless another program takes the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // A refused connection gives the same exception type and message as the server error
        // above.
        Throwable noServer = commonRequestError("http://127.0.0.1:" + closed + "/AppServer/com/prinolix/newsContent");
        assertTrue(noServer instanceof NetException);
        assertEquals("网络异常，请检查您的网络连接！", noServer.getMessage());
    }
}
