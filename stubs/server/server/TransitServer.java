// Stand-in of the transit company's server, which can't be had here: the server that the app's Kotlin client
// (com.valteren.whpe.qrcode.QrcodeRequest) POSTs {head, data, sign} to at <base>/com/prinolix/<service>.
// It listens on a loopback port and is reached through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=<port>, and the same for https.): a CONNECT gets TLS under the build's self-signed certificate
// for api.example and mobile-api.example (target/transit-tls.p12, which the tests trust). It routes on the path's tail
// and head.cmdType whatever base the caller used, keeps its state in memory and starts from stubs/server/transit-data.json.
// Answers as bean.ack.Ack reads them: respCode "01" + data on success; else 02 no QR card, 03 nothing bound,
// 09 refused, 31 order refused, 55 QR card in debt (data has fee/tips), 96 app too old (forced update),
// 97 city parameters out of date (head.cityQrParamVersion), 98 token not valid, 99 unknown command.
// Payment happens elsewhere: orders stay unpaid until markPaid(merchantOrderNo) is called (by a test).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TransitServer {
    private static final List<String> SERVICES = Arrays.asList("baseInfo", "qrcode", "pay", "card", "newsContent",
            "customBus", "inviteCode", "functionModel", "faceRecognition");
    private static final String TLS = "target/transit-tls.p12", TLS_PASSWORD = "transit"; // made by the build
    private static TransitServer shared;

    private final HttpServer http;
    private final HttpsServer https;   // the same answers under TLS
    private final ServerSocket proxy;  // what the proxy settings point at: CONNECT goes on to https, the rest to http
    private final JsonObject data;                                      // starting data; bus cards and runs change
    private final Map<String, JsonObject> users = new LinkedHashMap<>(); // phone -> account (and its QR card)
    private final Map<String, String> sms = new HashMap<>();             // phone -> last code sent
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();      // merchantOrderNo -> order
    private final Map<String, JsonObject> supplements = new LinkedHashMap<>(); // plateOrderId -> bus card top-up
    private final Map<String, JsonObject> reviews = new LinkedHashMap<>();     // plateOrderId -> annual review
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();     // preOrderId -> custom-bus order
    private final Map<String, JsonObject> faces = new LinkedHashMap<>();       // face id -> registration
    private final JsonArray newCards = new JsonArray();
    private final Random random = new Random();

    private TransitServer(int port) throws IOException {
        File file = new File(System.getProperty("transit.data", "stubs/server/transit-data.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        https.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "transit-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(TLS)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASSWORD.toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, TLS_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (true) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> forward(client), "transit-proxy-connection").start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** One proxied connection: a CONNECT is answered and its bytes (TLS) go to the https side; a plain request to http. */
    private void forward(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b; !head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                head.write(b);
            }
            boolean connect = head.toString("ISO-8859-1").startsWith("CONNECT ");
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), (connect ? https : http).getAddress().getPort())) {
                if (connect) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    server.getOutputStream().write(head.toByteArray());
                }
                new Thread(() -> copy(in, server), "transit-proxy-up").start();
                copy(server.getInputStream(), c);
            }
        } catch (IOException ignored) {
            // the other side went away
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.read(buffer)) > 0; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // closed
        }
    }

    /** A new server on the port (0 = any free one). */
    public static TransitServer start(int port) throws IOException {
        return new TransitServer(port);
    }

    /** The in-process server of this class loader; points the JVM's proxy and trust settings at it (again) on every call. */
    public static synchronized TransitServer shared() throws IOException {
        if (shared == null) shared = start(0);
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(shared.port()));
        }
        System.setProperty("javax.net.ssl.trustStore", TLS);
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
        return shared;
    }

    public static void main(String[] args) throws IOException {
        TransitServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Transit server stand-in on 127.0.0.1:" + s.port()
                + "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + " (and https.proxyHost, https.proxyPort, -Djavax.net.ssl.trustStore=" + TLS + " -Djavax.net.ssl.trustStorePassword=" + TLS_PASSWORD + ")");
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() throws IOException {
        http.stop(0);
        https.stop(0);
        proxy.close();
    }

    /** The last SMS code sent to the phone (what the user reads on the phone). */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** The payment channel reports the order paid: the order's purpose takes effect. */
    public synchronized boolean markPaid(String merchantOrderNo) {
        JsonObject o = orders.get(merchantOrderNo);
        if (o == null || "success".equals(str(o, "orderStatus"))) return false;
        o.addProperty("orderStatus", "success");
        o.addProperty("orderResultTime", now());
        JsonObject u = byUid(str(o, "uid"));
        int amt = num(o, "orderAmt");
        switch (str(o, "payPurpose")) {
            case "00": case "20": // purse top-up; owed rides make the balance negative, "20" pays them
                u.addProperty("balance", num(u, "balance") + amt);
                u.getAsJsonArray("tradeData").add(obj("tradeTime", now(), "tradeType", str(o, "payPurpose"),
                        "tradePayWay", str(o, "payWay"), "tradeAmount", amt));
                break;
            case "01":
                u.addProperty("deposit", num(u, "deposit") + amt);
                break;
            case "02": // cloud recharge: waits to be written to the bus card
                String id = "S" + merchantOrderNo;
                JsonObject card = busCard(str(o, "cardNo"));
                supplements.put(id, obj("plateOrderId", id, "cardNo", str(o, "cardNo"), "cardArea", str(card, "cardArea"),
                        "payMoney", amt, "writeMoney", amt, "payTime", now(), "status", "00", "merchantOrderNo", merchantOrderNo));
                o.addProperty("plateOrderId", id);
                break;
            case "04":
                reviews.get(str(o, "plateOrderId")).addProperty("status", "02");
                break;
        }
        return true;
    }

    /** A bus's reader scans a QR payload and takes the fare: "01" taken, "09" refused. */
    public synchronized String scan(String qrData, int fare, String routeNo) {
        JsonObject u = null;
        for (JsonObject x : users.values()) if (qrData.equals(str(x, "qrData"))) u = x;
        int balance = u == null ? 0 : num(u, "balance");
        if (u == null || balance - fare < -num(config(), "allowOweAmnt")) return "09";
        u.remove("qrData"); // a payload rides once
        u.addProperty("balance", balance - fare);
        JsonObject ride = obj("tableTradeNo", now() + digits(6), "amount", fare, "orderStatus", "01", "consumeTime", now(),
                "routeNo", routeNo, "terminalNo", routeNo + "01", "cityCode", str(u, "cityCode"));
        u.getAsJsonArray("busData").add(ride);
        if (balance - fare < 0) {
            JsonObject owed = ride.deepCopy();
            owed.addProperty("amount", Math.min(fare, fare - balance));
            u.getAsJsonArray("oweData").add(owed);
        }
        return "01";
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            int i = path.indexOf("com/prinolix/");
            String service = i < 0 ? "" : path.substring(i + "com/prinolix/".length());
            if (!SERVICES.contains(service)) {
                status = 404;
                body = "no such service: " + path;
            } else {
                JsonObject req = JsonParser.parseString(read(ex.getRequestBody())).getAsJsonObject();
                synchronized (this) {
                    body = answer(service, json(req.get("head")), json(req.get("data"))).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "server error: " + e;
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (status == 200 ? "application/json" : "text/plain") + ";charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private JsonObject answer(String service, JsonObject head, JsonObject in) throws Exception {
        String cmd = service + "/" + str(head, "cmdType");
        if (!"baseInfo".equals(service)) {
            JsonObject v = data.getAsJsonObject("version");
            if ("1".equals(str(v, "forceUpdate")) && newer(v, str(head, "appVersion"))) return ack("96", "版本过低，请更新", null);
            String pv = str(head, "cityQrParamVersion");
            if (!pv.isEmpty() && !pv.equals(str(config(), "paramVersion"))) return ack("97", "参数已更新", null);
        }
        switch (cmd) {
            case "baseInfo/sendCheckMsg": return sendCheckMsg(head, in);
            case "baseInfo/toLogin":
                String code = sms.get(str(in, "phoneNum"));
                if (code == null || !code.equals(str(in, "checkCode"))) return ack("09", "验证码错误", null);
                sms.remove(str(in, "phoneNum"));
                return ok(session(str(in, "phoneNum"), str(head, "cityCode")));
            case "baseInfo/userSynchro": return ok(session(str(in, "phoneNum"), str(head, "cityCode")));
            case "baseInfo/cityParamConfig":
                JsonObject c = config().deepCopy();
                c.add("cityQrParamConfig", config().deepCopy());
                c.addProperty("cityQrParamVersion", str(c, "paramVersion"));
                return ok(c);
            case "baseInfo/versionCheck":
                JsonObject ver = data.getAsJsonObject("version").deepCopy();
                ver.addProperty("needUpdate", newer(ver, str(head, "appVersion")) ? "1" : "0");
                return ok(ver);
            case "newsContent/showNewsContentList": return newsList(in);
            case "newsContent/queryNewsContent":
                for (JsonElement e : data.getAsJsonArray("news"))
                    if (str(e.getAsJsonObject(), "contentId").equals(str(in, "contentId")))
                        return ok(pick(e.getAsJsonObject(), "contentId", "contentType", "content"));
                return ack("09", "内容不存在", null);
            case "customBus/queryBusLinePage": return busLines(in);
            case "customBus/queryTicketsByLineId": return lineTickets(in);
            case "functionModel/passThroughFree": return business(in);
        }
        JsonObject u = null;
        for (JsonObject x : users.values()) if (!str(head, "token").isEmpty() && str(head, "token").equals(str(x, "token"))) u = x;
        if (u == null) return ack("98", "登录已失效，请重新登录", null);
        switch (cmd) {
            case "qrcode/cardInfoCheck":
                if (!in.has("cardNo")) return cardInfo(u);
                JsonObject held = busCard(str(in, "cardNo")); // the cloud recharge's holder check
                if (held == null) return ack("09", "卡号不存在", null);
                if (!str(held, "name").equals(str(in, "name")) || !str(held, "idCard").equals(str(in, "idCard")))
                    return ack("09", "姓名或身份证号与卡片登记信息不符", null);
                return ok(obj("cardNo", str(held, "cardNo")));
            case "qrcode/openQrCard":
                if (u.has("qrCardNo")) return ack("09", "已开通乘车码", null);
                u.addProperty("qrCardNo", "7418" + digits(16));
                u.addProperty("platformUserId", digits(12));
                u.addProperty("qrCardStatus", "0");
                return ok(obj("errorCode", "01", "qrCardNo", str(u, "qrCardNo"), "platformUserId", str(u, "platformUserId")));
            case "qrcode/pullQrCode": return pullQrCode(u, in);
            case "qrcode/sourceDetailed":
                if (!ownCard(u, str(in, "qrCardNo"))) return ack("09", "卡号不存在", null);
                JsonObject rec = new JsonObject();
                for (String k : new String[]{"busData", "oweData", "tradeData"})
                    rec.add(k, k.equals(str(in, "sourceType")) ? u.getAsJsonArray(k).deepCopy() : new JsonArray());
                return ok(rec);
            case "pay/appUnifiedOrder": return unifiedOrder(u, head, in);
            case "pay/queryOrder": return queryOrder(u, in);
            case "pay/operateUserPayWay": return operatePayWay(u, in);
            case "pay/rebackDeposit": return refund(u, in);
            case "card/querySupplementOrder":
                JsonArray list = new JsonArray();
                for (JsonObject s : supplements.values())
                    if (str(in, "selectParam").equals(str(s, "cardNo")) || str(in, "selectParam").equals(str(s, "plateOrderId")))
                        list.add(pick(s, "payMoney", "writeMoney", "cardNo", "cardArea", "plateOrderId", "payTime", "status"));
                JsonObject found = obj("recordNum", String.valueOf(list.size()));
                found.add("dataArray", list);
                return ok(found);
            case "card/cpuSupplement": return cpuSupplement(in);
            case "card/cpuResultMakeSure": return writeResult(str(in, "supplementOrderId"), "9000".equals(str(in, "resultSign")));
            case "card/bluetoolthRsultConfirm": return writeResult(str(in, "orderId"), "01".equals(str(in, "status")));
            case "card/cpuExceptionBack": return cpuExceptionBack(in);
            case "card/cardReview": return cardReview(u, in);
            case "card/queryCardReview":
                JsonArray rl = new JsonArray();
                for (JsonObject r : reviews.values())
                    if (str(r, "uid").equals(str(u, "uid")))
                        rl.add(pick(r, "type", "cardNo", "submitDate", "status", "plateOrderId", "reviewAmount"));
                JsonObject rv = new JsonObject();
                rv.add("reviewList", rl);
                return ok(rv);
            case "card/newCardApply":
                JsonObject nc = obj("orderNo", "N" + now() + digits(4), "name", str(in, "name"), "status", "01",
                        "cardType", str(in, "cardType"), "idCard", str(in, "idCard"), "applyTime", now(), "uid", str(u, "uid"));
                newCards.add(nc);
                return ok(obj("orderNo", str(nc, "orderNo")));
            case "card/queryNewCardApply":
                JsonArray nl = new JsonArray();
                for (JsonElement e : newCards)
                    if (str(e.getAsJsonObject(), "uid").equals(str(u, "uid")))
                        nl.add(pick(e.getAsJsonObject(), "orderNo", "name", "status", "cardType", "applyTime"));
                JsonObject nv = new JsonObject();
                nv.add("newCardApplyList", nl);
                return ok(nv);
            case "customBus/generateTicketOrderInfo": return ticketOrder(u, in);
            case "customBus/removeTicketOrderInfo":
                JsonObject t = tickets.get(str(in, "preOrderId"));
                if (t == null || !str(t, "uid").equals(str(u, "uid"))) return ack("09", "订单不存在", null);
                tickets.remove(str(in, "preOrderId"));
                JsonObject run = run(str(t, "lineRunId"));
                run.addProperty("surplusTicket", num(run, "surplusTicket") + num(t, "totalTicketNum"));
                return ok(obj("preOrderId", str(t, "preOrderId")));
            case "customBus/queryUserTicketInfo":
                JsonArray tl = new JsonArray();
                for (JsonObject o : tickets.values())
                    if (str(o, "uid").equals(str(u, "uid")))
                        for (JsonElement e : o.getAsJsonArray("ticketList"))
                            tl.add(pick(e.getAsJsonObject(), "chooseDate", "chooseTime", "lineNum", "seatNo", "ticketId"));
                JsonObject tv = new JsonObject();
                tv.add("dataList", page(tl, num(in, "currentPage"), num(in, "pageNo")));
                return ok(tv);
            case "customBus/querTicketByTicketId":
                for (JsonObject o : tickets.values())
                    for (JsonElement e : o.getAsJsonArray("ticketList"))
                        if (str(o, "uid").equals(str(u, "uid")) && str(e.getAsJsonObject(), "ticketId").equals(str(in, "ticketId")))
                            return ok(e.getAsJsonObject().deepCopy());
                return ack("09", "车票不存在", null);
            case "inviteCode/bindingCode": return bindCode(u, in);
            case "inviteCode/queryBindingCode":
                return u.has("inviteCode") ? ok(obj("code", str(u, "inviteCode"))) : ack("03", "未绑定邀请码", null);
            case "inviteCode/queryInviteCode":
                for (JsonElement e : data.getAsJsonArray("inviteCodes")) {
                    JsonObject ic = e.getAsJsonObject();
                    if (!str(ic, "ownerPhone").equals(str(u, "phone"))) continue;
                    JsonArray phones = new JsonArray();
                    for (JsonObject x : users.values())
                        if (str(ic, "code").equals(str(x, "inviteCode"))) phones.add(str(x, "phone").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2"));
                    JsonObject iv = obj("code", str(ic, "code"), "bindNum", phones.size());
                    iv.add("phoneList", phones);
                    return ok(iv);
                }
                return ack("03", "没有邀请码", null);
            case "functionModel/mtHtmlBackUrl":
                JsonElement url = data.getAsJsonObject("partnerPages").get(str(in, "productType"));
                if (url == null) return ack("09", "暂不支持该服务", null);
                return ok(obj("linkUrl", url.getAsString() + "?uid=" + str(u, "uid")
                        + "&sign=" + md5(str(u, "uid") + str(in, "productType")).substring(0, 16)));
            case "functionModel/passThrough": return business(in);
            case "faceRecognition/queryRegister":
                JsonObject f = faces.get(str(u, "faceId"));
                JsonObject fr = obj("register", f == null ? "0" : "1", "total", f == null ? 0 : f.getAsJsonArray("cards").size());
                if (f != null) fr.addProperty("id", str(f, "id"));
                return ok(fr);
            case "faceRecognition/idNoUnique":
                return faceOf(str(in, "idNo")) == null ? ok(new JsonObject()) : ack("09", "证件号已注册", null);
            case "faceRecognition/personImageEnable":
                if (str(in, "personImage").isEmpty()) return ack("09", "照片无效，请重新拍摄", null);
                return ok(obj("recogId", md5(str(in, "personImage")).substring(0, 16)));
            case "faceRecognition/register":
                if (faceOf(str(in, "idNo")) != null) return ack("09", "证件号已注册", null);
                JsonObject face = obj("id", "F" + digits(10), "idNo", str(in, "idNo"), "name", str(in, "name"),
                        "recogId", str(in, "recogId"), "phone", str(in, "phone"));
                face.add("cards", new JsonArray());
                faces.put(str(face, "id"), face);
                u.addProperty("faceId", str(face, "id"));
                return ok(obj("id", str(face, "id")));
            case "faceRecognition/bindCard":
                JsonObject fb = faces.get(str(in, "id"));
                if (fb == null || !str(fb, "idNo").equals(str(in, "idNo"))) return ack("09", "人脸信息不符", null);
                fb.getAsJsonArray("cards").add(str(in, "cardNo"));
                return ok(obj("id", str(fb, "id"), "cardNo", str(in, "cardNo")));
        }
        return ack("99", "未知指令 " + cmd, null);
    }

    private JsonObject sendCheckMsg(JsonObject head, JsonObject in) throws Exception {
        String phone = str(in, "phoneNum");
        String check = md5(md5(str(head, "cityCode") + phone) + str(head, "currentTime")).substring(0, 5);
        if (!check.equals(str(in, "checkvalue"))) return ack("09", "请求校验失败", null);
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        System.out.println("[transit server] SMS to " + phone + ": " + code);
        return ok(new JsonObject());
    }

    private JsonObject session(String phone, String cityCode) {
        JsonObject u = users.get(phone);
        if (u == null) {
            u = obj("phone", phone, "uid", "U" + digits(15), "cityCode", cityCode, "balance", 0, "deposit", 0);
            for (String k : new String[]{"bindWay", "busData", "oweData", "tradeData"}) u.add(k, new JsonArray());
            users.put(phone, u);
        }
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return obj("uid", str(u, "uid"), "token", str(u, "token"));
    }

    private JsonObject cardInfo(JsonObject u) {
        if (!u.has("qrCardNo")) return ack("02", "未开通乘车码", null);
        JsonObject st = pick(u, "qrCardNo", "platformUserId", "qrCardStatus", "balance", "deposit", "bindWay");
        int fee = -num(u, "balance");
        if (fee <= 0) return ok(st);
        st.addProperty("fee", fee);
        st.addProperty("tips", "乘车欠费" + fee / 100.0 + "元，补缴后可继续使用乘车码");
        return ack("55", "乘车码欠费", st);
    }

    private JsonObject pullQrCode(JsonObject u, JsonObject in) throws Exception {
        if (!ownCard(u, str(in, "qrCardNo"))) return ack("09", "卡号不存在", null);
        if (num(u, "balance") < 0) return cardInfo(u);
        int n = num(u, "qrSeq") + 1;
        u.addProperty("qrSeq", n);
        String body = str(u, "qrCardNo") + now() + String.format("%04d", n % 10000);
        String qr = "8002" + body + md5(body + str(u, "token")).substring(0, 16).toUpperCase();
        u.addProperty("qrData", qr);
        return ok(obj("qrData", qr));
    }

    private JsonObject unifiedOrder(JsonObject u, JsonObject head, JsonObject in) throws Exception {
        int amt = num(in, "rechargeAmount");
        String purpose = str(in, "payPurpose"), card = str(in, "cardNo"), way = str(in, "payWay");
        if (amt <= 0) return ack("31", "金额错误", null);
        if (payWay(way) == null) return ack("31", "不支持的支付方式", null);
        JsonObject review = reviews.get(str(in, "plateOrderId"));
        boolean known = "00".equals(purpose) || "01".equals(purpose) || "20".equals(purpose) ? ownCard(u, card)
                : "02".equals(purpose) ? busCard(card) != null
                : "04".equals(purpose) && review != null && card.equals(str(review, "cardNo")) && amt == num(review, "reviewAmount");
        if (!known) return ack("31", "卡号或订单不存在", null);
        String no = now() + digits(6);
        JsonObject o = obj("merchantOrderNo", no, "merchantOderNo", no, "cardNo", card, "selectType", "gateway",
                "orderGenerateTime", now(), "orderResultTime", "", "orderStatus", "unpaid", "cityCode", str(head, "cityCode"),
                "payPurpose", purpose, "payWay", way, "plateOrderId", str(in, "plateOrderId"), "uid", str(u, "uid"),
                "orderAmt", amt, "serviceCharge", "", "budengStatus", "");
        orders.put(no, o);
        JsonObject out = obj("merchantOrderNo", no, "merchantOderNo", no, "cardNo", card);
        String nonce = md5(no).substring(0, 16);
        switch (way) {
            case "21": case "24": out.add("payParam", obj("tn", digits(21))); break;
            case "22": out.add("payParam", obj("orderStr", "app_id=2021000000000000&out_trade_no=" + no
                    + "&total_amount=" + amt / 100.0 + "&nonce=" + nonce)); break;
            case "20": out.add("payParam", obj("appid", "wx00000000000000", "partnerid", "1900000109", "prepayid", "wx" + no,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", md5(no + nonce).toUpperCase())); break;
            default: out.add("payParam", obj("merOrderId", no, "totalAmount", amt, "channel", way, "nonce", nonce));
        }
        return ok(out);
    }

    private JsonObject queryOrder(JsonObject u, JsonObject in) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.values()) {
            String key = "uid".equals(str(in, "selectPramType")) ? str(o, "uid") : str(o, "merchantOrderNo");
            if (!str(o, "uid").equals(str(u, "uid")) || !key.equals(str(in, "selectPram"))) continue;
            JsonObject item = o.deepCopy();
            JsonObject s = supplements.get(str(o, "plateOrderId"));
            if (s != null) item.addProperty("budengStatus", str(s, "status"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("orderList", list);
        return ok(out);
    }

    private JsonObject operatePayWay(JsonObject u, JsonObject in) {
        JsonObject way = payWay(str(in, "payWay"));
        if (!ownCard(u, str(in, "qrCardNo")) || way == null) return ack("09", "卡号或支付方式不存在", null);
        JsonArray bound = u.getAsJsonArray("bindWay");
        JsonElement had = null;
        for (JsonElement e : bound) if (str(e.getAsJsonObject(), "payWayCode").equals(str(way, "payWayCode"))) had = e;
        if ("unbind".equals(str(in, "operateType"))) {
            if (had == null) return ack("03", "未绑定该支付方式", null);
            bound.remove(had);
            return ok(obj("payWay", str(way, "payWayCode")));
        }
        if (had != null) return ack("09", "已绑定该支付方式", null);
        bound.add(obj("payWayCode", str(way, "payWayCode"), "payWayName", str(way, "payWayName"), "payWayStatus", "01", "lastQrcodeTime", ""));
        JsonObject out = obj("payWay", str(way, "payWayCode"), "bindOrderId", "B" + now() + digits(4));
        out.add("bindParam", obj("contractCode", digits(12)));
        return ok(out);
    }

    private JsonObject refund(JsonObject u, JsonObject in) {
        int deposit = num(u, "deposit");
        int amt = str(in, "refundAmount").isEmpty() ? deposit : num(in, "refundAmount");
        if (!ownCard(u, str(in, "cardNo"))) return ack("09", "卡号不存在", null);
        if (deposit <= 0 || amt <= 0 || amt > deposit) return ack("09", "无可退押金", null);
        u.addProperty("deposit", deposit - amt);
        return ok(obj("code", "01"));
    }

    private JsonObject cpuSupplement(JsonObject in) throws Exception {
        JsonObject s = supplements.get(str(in, "plateOrderId"));
        if (s == null || "02".equals(str(s, "status"))) return ack("09", "没有待圈存的订单", null);
        String id = "C" + now() + digits(4), time = now();
        s.addProperty("status", "01");
        s.addProperty("supplementOrderId", id);
        String mac = md5(id + str(in, "qcInit") + str(in, "csn")).substring(0, 8).toUpperCase();
        return ok(obj("supplementOrderId", id, "rechargeTime", time, "apdu", "805200000B" + time + mac, "backContent", ""));
    }

    /** The card reports whether the load was written; a written load credits the bus card. */
    private JsonObject writeResult(String id, boolean written) {
        for (JsonObject s : supplements.values()) {
            if (!id.equals(str(s, "supplementOrderId")) && !id.equals(str(s, "plateOrderId"))) continue;
            if (!"01".equals(str(s, "status"))) return ack("09", "订单不在圈存中", null);
            if (written) {
                JsonObject card = busCard(str(s, "cardNo"));
                card.addProperty("balance", num(card, "balance") + num(s, "writeMoney"));
            }
            s.addProperty("status", written ? "02" : "00");
            return ok(obj("plateOrderId", str(s, "plateOrderId"), "status", str(s, "status")));
        }
        return ack("09", "订单不存在", null);
    }

    /** The result never came back: the card's balance (first 4 bytes of the load initialisation) tells. */
    private JsonObject cpuExceptionBack(JsonObject in) {
        JsonObject s = supplements.get(str(in, "plateOrderId"));
        if (s == null) return ack("09", "订单不存在", null);
        String qc = str(in, "qcInit");
        if ("01".equals(str(s, "status")) && qc.length() >= 8) {
            JsonObject card = busCard(str(s, "cardNo"));
            writeResult(str(s, "plateOrderId"), Long.parseLong(qc.substring(0, 8), 16) == num(card, "balance") + num(s, "writeMoney"));
        }
        return ok(obj("supplementStatus", str(s, "status")));
    }

    private JsonObject cardReview(JsonObject u, JsonObject in) {
        JsonObject card = busCard(str(in, "cardNo"));
        if (card == null) return ack("09", "卡号不存在", null);
        if (!str(card, "type").equals(str(in, "type"))) return ack("09", "卡类型不符", null);
        if (!str(card, "name").equals(str(in, "name")) || !str(card, "idCard").equals(str(in, "IDCard")))
            return ack("09", "姓名或身份证号与卡片登记信息不符", null);
        JsonElement amount = config().getAsJsonObject("reviewAmount").get(str(in, "type"));
        if (amount == null) return ack("09", "该卡无需年审", null);
        String fee = amount.getAsString();
        String id = "R" + now() + digits(4);
        reviews.put(id, obj("type", str(in, "type"), "cardNo", str(in, "cardNo"), "submitDate", now(), "status", "01",
                "plateOrderId", id, "reviewAmount", fee, "uid", str(u, "uid")));
        return ok(obj("reviewAmount", fee, "plateOrderId", id));
    }

    private JsonObject ticketOrder(JsonObject u, JsonObject in) {
        JsonObject run = run(str(in, "lineRunId"));
        int n = num(in, "ticketNum"), left = run == null ? 0 : num(run, "surplusTicket");
        if (run == null || !"01".equals(str(run, "saleStatus")) || n < 1 || n > left) return ack("09", "余票不足", null);
        JsonObject line = lineOf(str(in, "lineRunId"));
        boolean vip = "1".equals(str(in, "isVip"));
        int price = num(run, vip ? "vipPrice" : "busPrice"), first = num(run, "limitTicketNo") - left;
        run.addProperty("surplusTicket", left - n);
        String id = "P" + now() + digits(4), date = now().substring(0, 8);
        JsonArray list = new JsonArray();
        for (int i = 1; i <= n; i++) {
            int seat = first + i;
            list.add(obj("ticketId", id + "-" + i, "checkTicketCode", digits(8), "layerNo", 1, "reallyPrice", price,
                    "payMoeny", price, "busPrice", num(run, "busPrice"), "vipPrice", num(run, "vipPrice"), "seatNo", seat,
                    "seatX", (seat - 1) / 4 + 1, "seatY", (seat - 1) % 4 + 1, "chooseDate", date, "chooseTime", str(run, "chooseTime"),
                    "isVip", vip ? "1" : "0", "palce", str(in, "palce"), "lineNum", str(line, "lineNum"),
                    "beginStation", str(line, "beginStation"), "endStation", str(line, "endStation"), "showSeq", str(line, "showSeq")));
        }
        JsonObject order = obj("preOrderId", id, "totalTicketNum", n, "totalTicketPrice", n * price);
        order.add("ticketList", list);
        JsonObject kept = order.deepCopy();
        kept.addProperty("uid", str(u, "uid"));
        kept.addProperty("lineRunId", str(in, "lineRunId"));
        tickets.put(id, kept);
        return ok(order);
    }

    private JsonObject bindCode(JsonObject u, JsonObject in) {
        if ("02".equals(str(in, "actType"))) {
            if (!u.has("inviteCode")) return ack("03", "未绑定邀请码", null);
            u.remove("inviteCode");
            return ok(new JsonObject());
        }
        if (u.has("inviteCode")) return ack("09", "已绑定邀请码", null);
        for (JsonElement e : data.getAsJsonArray("inviteCodes"))
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(str(in, "code"))) {
                u.addProperty("inviteCode", str(e.getAsJsonObject(), "code"));
                return ok(obj("code", str(u, "inviteCode")));
            }
        return ack("09", "邀请码不存在", null);
    }

    private JsonObject newsList(JsonObject in) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "pageChoose").equals(str(in, "pageChoose"))
                    && (str(in, "spaceId").isEmpty() || str(n, "spaceId").equals(str(in, "spaceId"))))
                list.add(pick(n, "contentId", "contentName", "contentImage", "contentDesc"));
        }
        JsonObject out = obj("pageChoose", str(in, "pageChoose"), "spaceId", str(in, "spaceId"));
        out.add("contentList", list);
        return ok(out);
    }

    private JsonObject busLines(JsonObject in) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("busLines")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            if (!(str(l, "lineNum") + str(l, "beginStation") + str(l, "endStation")).contains(str(in, "queryParam"))) continue;
            l.remove("tickets");
            list.add(l);
        }
        JsonObject out = new JsonObject();
        out.add("lineList", page(list, num(in, "currentPage"), num(in, "pageNo")));
        return ok(out);
    }

    private JsonObject lineTickets(JsonObject in) {
        for (JsonElement e : data.getAsJsonArray("busLines")) {
            JsonObject l = e.getAsJsonObject();
            if (!str(l, "lineId").equals(str(in, "lineId"))) continue;
            JsonArray runs = new JsonArray();
            for (JsonElement r : l.getAsJsonArray("tickets"))
                if (str(in, "chooseTime").isEmpty() || str(in, "chooseTime").equals(str(r.getAsJsonObject(), "chooseTime"))) runs.add(r.deepCopy());
            StringBuilder times = new StringBuilder();
            for (JsonElement t : l.getAsJsonArray("1".equals(str(in, "showSeq")) ? "descTime" : "ascTime"))
                times.append(times.length() > 0 ? "," : "").append(t.getAsString());
            JsonObject out = obj("showSeq", str(l, "showSeq"), "chooseTime", times.toString());
            out.add("ticketList", runs);
            return ok(out);
        }
        return ack("09", "线路不存在", null);
    }

    private JsonObject business(JsonObject in) {
        JsonElement b = data.getAsJsonObject("business").get(str(in, "businessType"));
        return b == null ? ack("09", "业务不存在", null) : ok(b.getAsJsonObject().deepCopy());
    }

    // ---- lookups -------------------------------------------------------------------------------------------

    private JsonObject config() {
        return data.getAsJsonObject("cityQrParamConfig");
    }

    private JsonObject payWay(String code) {
        for (JsonElement e : config().getAsJsonArray("payWay"))
            if (str(e.getAsJsonObject(), "payWayCode").equals(code)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject busCard(String cardNo) {
        for (JsonElement e : data.getAsJsonArray("busCards"))
            if (str(e.getAsJsonObject(), "cardNo").equals(cardNo)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject run(String lineRunId) {
        JsonObject l = lineOf(lineRunId);
        if (l != null) for (JsonElement r : l.getAsJsonArray("tickets"))
            if (str(r.getAsJsonObject(), "lineRunId").equals(lineRunId)) return r.getAsJsonObject();
        return null;
    }

    private JsonObject lineOf(String lineRunId) {
        for (JsonElement e : data.getAsJsonArray("busLines"))
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("tickets"))
                if (str(r.getAsJsonObject(), "lineRunId").equals(lineRunId)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject byUid(String uid) {
        for (JsonObject u : users.values()) if (str(u, "uid").equals(uid)) return u;
        return null;
    }

    private JsonObject faceOf(String idNo) {
        for (JsonObject f : faces.values()) if (str(f, "idNo").equals(idNo)) return f;
        return null;
    }

    private static boolean ownCard(JsonObject u, String qrCardNo) {
        return u.has("qrCardNo") && str(u, "qrCardNo").equals(qrCardNo);
    }

    /** The latest version is newer than the caller's ("1.0.7" against versionName, "7" against versionCode). */
    private static boolean newer(JsonObject v, String current) {
        String[] a = str(v, current.contains(".") ? "versionName" : "versionCode").split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    // ---- JSON and other helpers ----------------------------------------------------------------------------

    private static JsonObject ok(JsonObject data) {
        return ack("01", "成功", data);
    }

    private static JsonObject ack(String code, String msg, JsonObject data) {
        JsonObject a = obj("respCode", code, "respMsg", msg, "sign", "");
        a.add("data", data == null ? new JsonObject() : data);
        return a;
    }

    /** {k1: v1, k2: v2 ...}; numbers stay numbers. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static JsonArray page(JsonArray all, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && (to <= 0 || i < to); i++) out.add(all.get(i));
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        return toInt(str(o, key));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** head and data come as JSON strings (or objects). */
    private static JsonObject json(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonObject();
        return e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
