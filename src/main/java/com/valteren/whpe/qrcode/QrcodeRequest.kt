/*
 * Builds signed JSON envelopes for the QR-code card server's commands and returns each one as an
 * RxJava Observable, all through one shared Retrofit QrcodeService. Each command method follows
 * the same path. It puts the caller's Head into a fresh Request, stamps that command's cmdType,
 * turns the body bean into a JSON tree as data, and asks Request for a sign. It then writes head
 * and data as JSON strings into an outer object alongside the sign. No network work happens until
 * the Observable is subscribed: most methods pass the envelope and this instance to a per-command
 * closure class, while four card top-up methods call service.cpuCard inline. Instances come only
 * from getInstance, so every caller shares one OkHttp client, one Gson and one service.
 */
package com.valteren.whpe.qrcode

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.ApplyQrcodeAckBody
import com.valteren.whpe.qrcode.bean.ack.CardAmountCircleExceptionRotationAckBody
import com.valteren.whpe.qrcode.bean.ack.ConsumeDetailAckBody
import com.valteren.whpe.qrcode.bean.ack.ConsumeItem
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody
import com.valteren.whpe.qrcode.bean.ack.PullQrcodeAckBody
import com.valteren.whpe.qrcode.bean.ack.QrcodeStatusQueryAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody
import com.valteren.whpe.qrcode.bean.ack.TradeItem
import com.valteren.whpe.qrcode.bean.ack.UnifiedOrderAckBody
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.BindCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.BindUnBindPayWayRequestBody
import com.valteren.whpe.qrcode.bean.request.BleChargeAckCallbackRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleConfirmRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleExceptionRotationRequestBody
import com.valteren.whpe.qrcode.bean.request.CardAmountCircleRequestBody
import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody
import com.valteren.whpe.qrcode.bean.request.GenerateTicketOrderInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.Head
import com.valteren.whpe.qrcode.bean.request.HeadWithoutEmptyStringTypeAdapter
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody
import com.valteren.whpe.qrcode.bean.request.MTHtmlRequestBody
import com.valteren.whpe.qrcode.bean.request.NewCardRequestBody
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.PlatfromUserSyncRequestBody
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryBindingCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryBusLinePageRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardCarefulRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryCardOrderRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceBindRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceIdCardRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFacePhotoRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceRegisterRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryFaceRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryInviteCodeRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewCardRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryTicketByLineIdRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryTicketByTicketIdRequestBody
import com.valteren.whpe.qrcode.bean.request.QueryUserTicketInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.RefundRequestBody
import com.valteren.whpe.qrcode.bean.request.RemoveTicketOrderInfoRequestBody
import com.valteren.whpe.qrcode.bean.request.Request
import com.valteren.whpe.qrcode.bean.request.TransparentRequestBody
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody
import com.valteren.whpe.qrcode.utils.MD5Util

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is private, so instances are created only through getInstance. baseurl is read
 * once in init to build service, so assigning a new baseurl later leaves service pointing at the
 * base it was built with.
 */
class QrcodeRequest private constructor(var baseurl: String = "http://192.168.31.205:8080/") {
    /**
     * When true, queryCardInfo, applyQrCard, pullQrcode, consumeDetailQuery and unifiedOrder emit
     * a canned ack built locally instead of calling the server. The envelope is still built and
     * signed before that branch is taken.
     */
    private var FORTEST = false
    /**
     * The single Gson used for three jobs: turning body beans into data trees, serializing head
     * and data into the string fields of the envelope, and encoding the canned test acks.
     */
    val mGson = Gson()
    private val mGsonWithFilter = GsonBuilder().registerTypeAdapter(Head::class.java, HeadWithoutEmptyStringTypeAdapter()).create()

    private var cityCode = ""
    private var appId = ""
    private var appVersion = ""

    /**
     * Assigned exactly once in init. The inline top-up methods post through its cpuCard method,
     * and the closure classes receive this instance, so they can reach it as well.
     */
    var service: QrcodeService

    companion object {
        /**
         * Volatile so that a thread reading mInstance outside the lock in getInstance sees a fully
         * constructed object once another thread has published it.
         */
        @Volatile private var mInstance: QrcodeRequest? = null
        /**
         * Read only by main in this class. App callers pass their own url to getInstance.
         */
        private var BASEURL = "http://qr-server.example:8080/AppServerWhpe/"
        /**
         * Applied in init to the read, write and connect timeouts alike, so each phase of a
         * stalled request can wait up to 100 seconds before OkHttp gives up.
         */
        private var TIMEOUT = 100L //超时时长,单位s

        /**
         * Returns the one shared instance. The url only matters on the very first call:
         * getInstance(a) followed by getInstance(b) returns the instance whose service was built
         * on a.
         */
        fun getInstance(url: String): QrcodeRequest {
            // Double-checked locking. The unlocked null test skips synchronization once the
            // instance exists, and the second test inside the lock stops two racing threads from
            // each constructing one.
            if (mInstance == null) {
                synchronized(this) {
                    if (mInstance == null) {
                        mInstance = QrcodeRequest(url)
                    }
                }
            }
            // The assertion holds because every path above leaves mInstance non-null.
            return mInstance!!
        }

        /**
         * Standalone entry point that sends one showNewsContentList request through commonRequest
         * with a hand-built head and body, then hands the resulting Observable to MainConsumer.
         */
        @JvmStatic
        fun main(args: Array<String>) {

            print("213213123")
            // cmdType has to be filled in by hand here because commonRequest, unlike the typed
            // methods, never sets it.
            var head = Head()
            head.appId = "YOUR_APP_ID"
            head.cityCode = "03775220"
            head.appVersion = "1"
            head.cityQrParamVersion = "0010"
            head.cmdType = "showNewsContentList"

            // commonRequest takes the body only as a JsonObject tree, so any bean serialized this
            // way could be sent in its place.
            var body = QueryNewsListRequestBody()
            body.pageChoose = "lostPage"
            body.spaceId = "8"
            body.phoneNum = "10000000002"

            // Prints the head tree in the same form commonRequest later embeds with toString.
            println("cccccc->>>>" + Gson().toJsonTree(head).asJsonObject)
            // The instance is built on BASEURL, while commonRequest gets its own full url. Nothing
            // is sent until subscribe is called, because Observable.create defers all work to
            // subscription time.
            getInstance(BASEURL)
                    .commonRequest("http://"+"qr-server.example:8080/AppServerWhpe/"+"com/prinolix/newsContent",
                            Gson().toJsonTree(head).asJsonObject,Gson().toJsonTree(body).asJsonObject)
                    .subscribe(MainConsumer)

        }
    }

    /**
     * Runs after the property initializers. service has no initializer of its own, so it must be
     * assigned here.
     */
    init {
        val builder = OkHttpClient.Builder()
        // One OkHttp client with equal timeouts and a network-level logging interceptor backs
        // every Retrofit call this instance makes. GsonConverterFactory converts bodies, and
        // RxJava2CallAdapterFactory lets QrcodeService methods return RxJava types, such as the
        // ones subscribed in the top-up methods.
        val okClient = builder.readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)) // 只记请求行与结果码，不记报文
            .build()
        //使用rxJava的retrofit
        service = Retrofit.Builder()
            .baseUrl(baseurl)
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //返回数据适配器
            .build()
            .create(QrcodeService::class.java)
    }

    /*=============================二维码相关start============================================*/
    /**获取短信验证码*/
    fun querySms(head: Head, body: QuerySmsRequestBody): Observable<String> {
        // Every typed command method starts the same way: the caller's Head goes into a fresh
        // Request and only cmdType is overwritten. The caller must therefore already have filled
        // appId, cityCode, currentTime and the other head fields.
        val request = Request()
        request.head = head
        request.head.cmdType = "sendCheckMsg"

        // The check value is the first five characters of md5(md5(cityCode + phoneNum) +
        // currentTime). For example, with cityCode "03775220" and phoneNum "10000000002", the
        // first digest is taken over "0377522010000000002"; its result is joined with
        // head.currentTime and hashed again.
        val mcode = MD5Util()
        val digitest: String
        // Any exception, whether from either digest or from substring on a result shorter than
        // five characters, is printed and turns the check value into an empty string. The request
        // is still built and returned.
        digitest = try {

            var tmp = mcode.md5Digest(head.cityCode + body.phoneNum)
            tmp = mcode.md5Digest(tmp + head.currentTime)
            tmp.substring(0, 5)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Must be assigned before the body becomes a JSON tree on the next line. Setting it
        // afterwards would leave it out of data and out of whatever the sign covers.
        body.checkvalue = digitest
        request.data = mGson.toJsonTree(body).asJsonObject
        // Called only after head and data hold their final values, so whatever generateSign
        // derives from them matches what is sent.
        request.sign = request.generateSign()
        // head and data are added as JSON strings, not nested objects. The posted body therefore
        // looks like {"head":"{\"cmdType\":\"sendCheckMsg\",...}","data":"{...}","sign":"..."},
        // with the inner JSON escaped.
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        // Logs only the command name to standard output. Nothing has been sent yet at this point.
        println("--> request = ${request.head.cmdType}")
        // The work is deferred: QrcodeRequestQuerySmsClosure receives this instance and the
        // finished envelope, and Observable.create runs it once for each subscriber that attaches.
        return Observable.create(QrcodeRequestQuerySmsClosure(this,baseRequest))
    }

    /**登录*/
    fun login(head: Head, body: LoginRequestBody): Observable<String> {
        // Same envelope steps as querySms, but without a check value; this method does not modify
        // the LoginRequestBody before it becomes data.
        val request = Request()
        request.head = head
        request.head.cmdType = "toLogin"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Typed as String, so decoding the login reply is left to the subscriber.
        return Observable.create(QrcodeRequestLoginClosure(this,baseRequest))
    }

    /**加载城市参数配置*/
    fun loadQrParam(head: Head, body: LoadQrParamConfigRequestBody): Observable<String> {
        // Sent as cityParamConfig. As with login, the body bean goes into data exactly as the
        // caller built it.
        val request = Request()
        request.head = head
        request.head.cmdType = "cityParamConfig"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestLoadQrParamClosure(this,baseRequest))
    }

    /*平台登录*/
    fun platfromLogin(head: Head, body: PlatfromUserSyncRequestBody): Observable<PlatfromUserSyncAckBody> {
        // Sent as userSynchro, with the PlatfromUserSyncRequestBody turned straight into data.
        val request = Request()
        request.head = head
        request.head.cmdType = "userSynchro"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Unlike most commands here, the Observable is typed with PlatfromUserSyncAckBody, so its
        // closure delivers a decoded ack rather than raw text.
        return Observable.create(QrcodeRequestPlatfromLoginClosure(this,baseRequest))
    }

    /**二维码查询*/
    fun queryCardInfo(head: Head, body: QrcodeStatusQueryRequestBody): Observable<String> {
        // Sent as cardInfoCheck. The reply is a raw String unless the test branch below is taken.
        val request = Request()
        request.head = head
        request.head.cmdType = "cardInfoCheck"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Test branch: the envelope above is built but never sent. Instead, a locally made
        // QrcodeStatusQueryAckBody is serialized with mGson and emitted once per subscription.
        if (FORTEST) {
            var querydata = QrcodeStatusQueryAckBody()
            querydata.run {
                // For phoneNum "10000000001" the ack keeps its default field values. Any other
                // phone number gets a sample card number, status "01", balance 10000 and deposit
                // 0.
                if ("10000000001" != body.phoneNum) {
                    platformUserId = "123456789012"
                    qrCardNo = "74185296307418529630"
                    qrCardStatus = "01"
                    balance = 10000
                    deposit = 0
                }
            }
            return Observable.create(object : ObservableOnSubscribe<String> {
                override fun subscribe(emitter: ObservableEmitter<String>) {
                    emitter.onNext(mGson.toJson(querydata))
                }

            })
        } else {
            // Normal path: the real envelope goes to QrcodeRequestQueryCardInfoClosure when the
            // Observable is subscribed.
            return Observable.create(QrcodeRequestQueryCardInfoClosure(this,baseRequest))
        }
    }

    /**开通二维码请求*/
    fun applyQrCard(head: Head, body: ApplyQrcodeRequestBody): Observable<String> {
        // Sent as openQrCard. The signed envelope is built before the test check, exactly as in
        // queryCardInfo.
        val request = Request()
        request.head = head
        request.head.cmdType = "openQrCard"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Test branch choosing a canned errorCode from the phone number instead of asking the
        // server.
        if (FORTEST) {
            var commonackBody = ApplyQrcodeAckBody()
            // phoneNum "10000000001" yields errorCode "09"; every other number yields "01". No
            // other ack fields are set.
            if ("10000000001" == body.phoneNum) {
                commonackBody.errorCode = "09"
            } else {
                commonackBody.errorCode = "01"
            }

            return Observable.create(object : ObservableOnSubscribe<String> {
                override fun subscribe(emitter: ObservableEmitter<String>) {
                    emitter.onNext(mGson.toJson(commonackBody))
                }

            })
        }
        // Reached whenever the test branch is off. Here the early return above does the branching,
        // instead of an else as in queryCardInfo.
        return Observable.create(QrcodeRequestApplyQrCardClosure(this,baseRequest))
    }

    /**拉取二维码*/
    fun pullQrcode(head: Head, body: PullQrcodeRequestBody): Observable<String> {
        // Sent as pullQrCode. The returned String carries whatever the closure produces from the
        // server reply.
        val request = Request()
        request.head = head
        request.head.cmdType = "pullQrCode"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Test branch that emits a PullQrcodeAckBody holding a fixed qrData string, serialized
        // with mGson.
        if (FORTEST) {
            var commonackBody = PullQrcodeAckBody()
            commonackBody.qrData =
                "80020810000000000000011000000000000000000110000001100000010100050000F8410BABB" +
                    "61F04CE4E2636CDC8D537791309DC98338C52BDA309A4EBDA444B912030123101200101001FB" +
                    "AA596B117344870418AE00C3AFA0BC43F5602E406259EA94F96DD2D7C734E4275D91DB83F5AB" +
                    "56271404EF50322BB7592FBCDD74BBD0FBFCCC08898CE94994A911A2300A177C6FBF2C9F0139" +
                    "0A5ED8325716B5AAA8C893D4BDC459EB4623A9C4A309AEC60FE28082A9CA68D16C3FB5BD6DC7" +
                    "F7DEED7BAE6A948DA9A3374E5D74C4B68E9"

            return Observable.create(object : ObservableOnSubscribe<String> {
                override fun subscribe(emitter: ObservableEmitter<String>) {
                    emitter.onNext(mGson.toJson(commonackBody))
                }

            })
        }
        // Normal path through QrcodeRequestPullQrcodeClosure, which runs once for each
        // subscription.
        return Observable.create(QrcodeRequestPullQrcodeClosure(this,baseRequest))
    }

    /**消费明细查询，根据sourceType来判断具体数据*/
    fun consumeDetailQuery(head: Head, body: ConsumeDetailRequestBody): Observable<String> {
        // Sent as sourceDetailed. The whole body, including sourceType, travels in data.
        val request = Request()
        request.head = head
        request.head.cmdType = "sourceDetailed"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Test branch that mirrors the shape of the reply: exactly one list of the ack gets one
        // sample item, chosen by sourceType.
        if (FORTEST) {
            var commonackBody = ConsumeDetailAckBody()
            // sourceType "oweData" adds one ConsumeItem to oweData, and "tradeData" adds one
            // TradeItem to tradeData. A sourceType matching none of the branches yields an ack
            // whose lists stay as ConsumeDetailAckBody creates them.
            if ("oweData" == body.sourceType) {
                var consumeItem = ConsumeItem()
                consumeItem.tableTradeNo = "123456789"
                consumeItem.amount = 100
                consumeItem.orderStatus = "00"
                consumeItem.consumeTime = "20181010121010"
                consumeItem.routeNo = "100"
                consumeItem.terminalNo = "64001000"
                consumeItem.cityCode = "0027"
                consumeItem.cityCode = "武汉"
                commonackBody.oweData.add(consumeItem)
            } else if ("tradeData" == body.sourceType) {
                var tradeItem = TradeItem()
                tradeItem.tradeTime = "20181001120000"
                tradeItem.tradeType = "00"
                tradeItem.tradePayWay = "01"
                tradeItem.tradeAmount = 200

                commonackBody.tradeData.add(tradeItem)
            } else if ("budData" == body.sourceType) {
                var consumeItem = ConsumeItem()
                consumeItem.tableTradeNo = "123456789"
                consumeItem.amount = 100
                consumeItem.orderStatus = "00"
                consumeItem.consumeTime = "20181010121010"
                consumeItem.routeNo = "100"
                consumeItem.terminalNo = "64001000"
                consumeItem.cityCode = "0027"
                consumeItem.cityCode = "武汉"
                commonackBody.busData.add(consumeItem)
            }
            return Observable.create(object : ObservableOnSubscribe<String> {
                override fun subscribe(emitter: ObservableEmitter<String>) {
                    emitter.onNext(mGson.toJson(commonackBody))
                }

            })
        }
        // Normal path through QrcodeRequestConsumeDetailQueryClosure.
        return Observable.create(QrcodeRequestConsumeDetailQueryClosure(this,baseRequest))
    }

    /**申请充值订单*/
    fun unifiedOrder(head: Head, body: UnifiedOrderRequestBody): Observable<String> {
        // Sent as appUnifiedOrder. The order parameters come entirely from
        // UnifiedOrderRequestBody.
        val request = Request()
        request.head = head
        request.head.cmdType = "appUnifiedOrder"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Here the canned ack is built inside subscribe, so each subscriber gets a fresh
        // UnifiedOrderAckBody with a card number, an html entry in payParam and a merchant order
        // number.
        if (FORTEST) {
            return Observable.create(object : ObservableOnSubscribe<String> {
                override fun subscribe(emitter: ObservableEmitter<String>) {
                    var commonackBody = UnifiedOrderAckBody()
                    commonackBody.cardNo = "74185296307418529630"
                    commonackBody.payParam.addProperty("html", "http://www.baidu.com")
                    commonackBody.merchantOrderNo = "20181010101010123456789"

                    emitter.onNext(mGson.toJson(commonackBody))
                }

            })
        }
        // Normal path through QrcodeRequestUnifiedOrderClosure.
        return Observable.create(QrcodeRequestUnifiedOrderClosure( this,baseRequest))
    }

    /**绑定或解绑支付方式*/
    fun bindOrUnbindPayWay(head: Head, body: BindUnBindPayWayRequestBody): Observable<String> {
        // The same cmdType, operateUserPayWay, is sent for both binding and unbinding, so the
        // choice between them can only travel inside the body.
        val request = Request()
        request.head = head
        request.head.cmdType = "operateUserPayWay"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // The reply is left as a raw String for the caller to read.
        return Observable.create(QrcodeRequestBindOrUnbindPayWayClosure(this,baseRequest))
    }

    /**申请退款*/
    fun refund(head: Head, body: RefundRequestBody): Observable<String> {
        // Sent as rebackDeposit. The refund details travel only in RefundRequestBody, which this
        // method does not change.
        val request = Request()
        request.head = head
        request.head.cmdType = "rebackDeposit"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestRefundClosure(this,baseRequest))
    }

    /**订单查询*/
    fun queryOder(head: Head, body: OrderQueryRequestBody): Observable<String> {
        // Sent as queryOrder, with the OrderQueryRequestBody turned straight into data.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryOrder"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryOderClosure(this,baseRequest))
    }

    /**版本检测*/
    fun versionCheck(head: Head): Observable<String> {
        // Takes no body bean: data is built in this method from a single generated field.
        val request = Request()
        request.head = head
        request.head.cmdType = "versionCheck"

        var data = JsonObject()
        // A random UUID per call makes each version-check envelope, and so the input to its sign,
        // unique. Two calls made a moment apart differ only in requestNo.
        data.addProperty("requestNo", UUID.randomUUID().toString())
        // toJsonTree on a JsonObject yields an equivalent JsonObject, so data ends up as
        // {"requestNo":"<uuid>"}.
        request.data = mGson.toJsonTree(data).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestVersionCheckClosure(this,baseRequest))
    }

    /**获取美团H5页面*/
    fun meiTuanHtml(head: Head, body: MTHtmlRequestBody): Observable<String> {
        // Sent as mtHtmlBackUrl to obtain an H5 page address. The reply stays a raw String.
        val request = Request()
        request.head = head
        request.head.cmdType = "mtHtmlBackUrl"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestMeiTuanHtmlClosure(this,baseRequest))
    }

    /**透传*/
    fun transparent(head: Head, body: TransparentRequestBody): Observable<String> {
        // Pass-through command: the TransparentRequestBody is placed in data unchanged under
        // cmdType passThrough.
        val request = Request()
        request.head = head
        request.head.cmdType = "passThrough"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestTransparentClosure(this,baseRequest))
    }

    /**透传接口不需要登录的*/
    fun transparentWithoutLogin(head: Head, body: TransparentRequestBody): Observable<String> {
        // Builds the identical envelope as transparent, but with cmdType passThroughFree; that
        // string is the only difference between the two methods.
        val request = Request()
        request.head = head
        request.head.cmdType = "passThroughFree"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestTransparentWithoutLoginClosure(this,baseRequest))
    }

    /**交通部补票订单查询*/
    fun queryCardOrder(head: Head, body: QueryCardOrderRequestBody): Observable<Ack> {
        // Sent as querySupplementOrder, and typed Observable<Ack> instead of String.
        val request = Request()
        request.head = head
        request.head.cmdType = "querySupplementOrder"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Unlike the closure-based methods, the work is written inline. Each subscription calls
        // service.cpuCard with the envelope and passes success and error to
        // QueryCardOrderAckConsumer and QueryCardOrderErrorConsumer, both of which receive this
        // emitter.
        return Observable.create(object : ObservableOnSubscribe<Ack> {
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                // cpuCard is shared by queryCardOrder, cardAmountCircleRequest,
                // cpuAmountCircleConfirm and chargeResultCallBack. In these four methods the
                // envelopes differ only in cmdType and data.
                service.cpuCard(baseRequest)
                    .subscribe(
                        QueryCardOrderAckConsumer(emitter),
                        QueryCardOrderErrorConsumer(emitter)
                    )
            }

        })
    }

    /**卡额充值，交通部上传*/
    fun cardAmountCircleRequest(head: Head, body: CardAmountCircleRequestBody): Observable<Ack> {
        // Sent as cpuSupplement, using the same inline cpuCard pattern as queryCardOrder.
        val request = Request()
        request.head = head
        request.head.cmdType = "cpuSupplement"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // The CardAmountCircleRequest consumer pair gets this emitter, so what reaches the
        // subscriber is whatever those consumers emit as an Ack.
        return Observable.create(object : ObservableOnSubscribe<Ack> {
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.cpuCard(baseRequest)
                    .subscribe(
                        CardAmountCircleRequestAckConsumer(emitter),
                        CardAmountCircleRequestErrorConsumer(emitter)
                    )
            }

        })
    }

    /**交通部充值确认*/
    fun cpuAmountCircleConfirm(head: Head, body: CardAmountCircleConfirmRequestBody):
            Observable<Boolean> {
        // Sent as cpuResultMakeSure, again through cpuCard.
        val request = Request()
        request.head = head
        request.head.cmdType = "cpuResultMakeSure"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Typed Observable<Boolean>: the confirm consumers get a Boolean emitter, so subscribers
        // receive a flag rather than an Ack.
        return Observable.create(object : ObservableOnSubscribe<Boolean> {
            override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                service.cpuCard(baseRequest)
                    .subscribe(
                        CpuAmountCircleConfirmAckConsumer(emitter),
                        CpuAmountCircleConfirmErrorConsumer(emitter)
                    )
            }

        })
    }

    /**交通部充值数据返回申请，异常情况*/
    fun cardAmountCircleExceptionRatation(
        head: Head,
        body: CardAmountCircleExceptionRotationRequestBody
    ): Observable<CardAmountCircleExceptionRotationAckBody> {
        // Sent as cpuExceptionBack. Unlike its siblings it goes through a closure rather than
        // calling cpuCard inline.
        val request = Request()
        request.head = head
        request.head.cmdType = "cpuExceptionBack"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Emits a CardAmountCircleExceptionRotationAckBody produced by
        // QrcodeRequestCardAmountCircleExceptionRatationClosure.
        return Observable.create(QrcodeRequestCardAmountCircleExceptionRatationClosure(this,baseRequest))
    }

    /**补票结果蓝牙传递成功后回调callback*/
    fun chargeResultCallBack(head: Head, body: BleChargeAckCallbackRequestBody): Observable<Ack> {
        // Sent as bluetoolthRsultConfirm once the Bluetooth hand-off has succeeded, with the
        // BleChargeAckCallbackRequestBody as data.
        val request = Request()
        request.head = head
        request.head.cmdType = "bluetoolthRsultConfirm"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // Inline cpuCard pattern once more, this time with the ChargeResultCallBack consumer pair
        // holding the emitter.
        return Observable.create(object : ObservableOnSubscribe<Ack> {
            override fun subscribe(emitter: ObservableEmitter<Ack>) {
                service.cpuCard(baseRequest)
                    .subscribe(
                        ChargeResultCallBackAckConsumer(emitter),
                        ChargeResultCallBackErrorConsumer(emitter)
                    )
            }

        })
    }

    /**轮播图新闻列表查询*/
    fun queryNewsList(head: Head, body: QueryNewsListRequestBody): Observable<QueryNewsListAckBody> {
        // This is the same command main sends through commonRequest, but here the typed Head is
        // stamped and signed with generateSign.
        val request = Request()
        request.head = head
        request.head.cmdType = "showNewsContentList"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        // The closure emits a decoded QueryNewsListAckBody rather than a String.
        return Observable.create(QrcodeRequestQueryNewsListClosure(this,baseRequest))
    }

    /**以json形式的head和body向指定url发送通用请求*/
    fun commonRequest(url: String,head: JsonObject, body: JsonObject): Observable<JsonObject> {
        // Generic path for callers that already hold raw JSON. No cmdType is set and nothing is
        // printed, so the caller's head must already carry cmdType, as main shows.
        val request = Request()
        request.data = body
        // Fills headJson rather than head, and signs with generateSign2 instead of generateSign.
        // The sign is computed only after both data and headJson are set.
        request.headJson = head
        request.sign = request.generateSign2()
        val baseRequest = JsonObject()
        // head.toString() gives compact JSON text, the same string form the typed methods get from
        // mGson.toJson(request.head).
        baseRequest.addProperty("head", head.toString())
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        // Besides this instance and the envelope, the closure receives url, the target chosen by
        // the caller.
        return Observable.create(QrcodeRequestCommonRequestClosure(this,url,baseRequest))
    }

    /**查询新闻详情*/
    fun queryNewsDetail(head: Head, body: QueryNewsContentRequestBody): Observable<QueryNewsContentAckBody> {
        // Sent as queryNewsContent. The closure emits a decoded QueryNewsContentAckBody.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryNewsContent"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryNewsDetailClosure(this,baseRequest))
    }

    /**查询线路列表*/
    fun queryBusLine(head: Head, body: QueryBusLinePageRequestBody): Observable<String> {
        // Sent as queryBusLinePage. Any paging values live in QueryBusLinePageRequestBody; this
        // method adds nothing to them.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryBusLinePage"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryBusLineClosure(this,baseRequest))
    }

    /**根据线路id查询票类*/
    fun queryTicketByLineId(head: Head, body: QueryTicketByLineIdRequestBody): Observable<String> {
        // Sent as queryTicketsByLineId. The line to look up travels in the body, and the reply
        // stays a raw String.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryTicketsByLineId"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryTicketByLineIdClosure(this,baseRequest))
    }

    /**根据票类生成购票请求*/
    fun generateTicketOrderInfo(head: Head, body: GenerateTicketOrderInfoRequestBody): Observable<String> {
        // Sent as generateTicketOrderInfo. Like the other ticket calls, it returns raw reply text.
        val request = Request()
        request.head = head
        request.head.cmdType = "generateTicketOrderInfo"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestGenerateTicketOrderInfoClosure(this,baseRequest))
    }

    /**移除订单*/
    fun removeTicketOrderInfo(head: Head, body: RemoveTicketOrderInfoRequestBody): Observable<String> {
        // Sent as removeTicketOrderInfo. The order to remove is identified only through
        // RemoveTicketOrderInfoRequestBody.
        val request = Request()
        request.head = head
        request.head.cmdType = "removeTicketOrderInfo"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestRemoveTicketOrderInfoClosure(this,baseRequest))
    }

    /**查询用户所有票信息*/
    fun queryUserTicketInfo(head: Head, body: QueryUserTicketInfoRequestBody): Observable<String> {
        // Sent as queryUserTicketInfo. Which user is meant comes from the body and the caller's
        // head.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryUserTicketInfo"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryUserTicketInfoClosure(this,baseRequest))
    }

    /**根据票据Id查询票据信息*/
    fun queryTicketByTicketId(head: Head, body: QueryTicketByTicketIdRequestBody): Observable<String> {
        // Sent as querTicketByTicketId, with the ticket id carried in the body.
        val request = Request()
        request.head = head
        request.head.cmdType = "querTicketByTicketId"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryTicketByTicketIdClosure(this,baseRequest))
    }

    /**绑定码绑定接口*/
    fun bindCode(head: Head, body: BindCodeRequestBody): Observable<String> {
        // Sent as bindingCode. The code to bind travels in BindCodeRequestBody.
        val request = Request()
        request.head = head
        request.head.cmdType = "bindingCode"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestBindCodeClosure(this,baseRequest))
    }

    /**分页查询绑定码或分页查询是否绑定*/
    fun queryBindingCode(head: Head, body: QueryBindingCodeRequestBody): Observable<String> {
        // Sent as queryBindingCode. Whether it pages codes or checks binding state depends only on
        // the body fields, since the cmdType is the same either way.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryBindingCode"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryBindingCodeClosure(this,baseRequest))
    }

    /**查询邀请码使用情况*/
    fun queryInvitCode(head: Head, body: QueryInviteCodeRequestBody): Observable<String> {
        // Sent as queryInviteCode, returning raw reply text.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryInviteCode"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryInvitCodeClosure(this,baseRequest))
    }

    /**学生卡审核*/
    fun cardCareful(head: Head, body: CardCarefulRequestBody): Observable<String> {
        // Sent as cardReview. The submission data comes entirely from CardCarefulRequestBody.
        val request = Request()
        request.head = head
        request.head.cmdType = "cardReview"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestCardCarefulClosure(this,baseRequest))
    }

    /**查询是一卡审核状态*/
    fun queryCardCareful(head: Head, body: QueryCardCarefulRequestBody): Observable<String> {
        // Sent as queryCardReview, the status counterpart of cardCareful, with its own request
        // body type.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryCardReview"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryCardCarefulClosure(this,baseRequest))
    }

    /**查询新卡申请进度*/
    fun queryNewCardProgress(head: Head, body: QueryNewCardRequestBody): Observable<String> {
        // Sent as queryNewCardApply to read the progress of an application.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryNewCardApply"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestQueryNewCardProgressClosure(this,baseRequest))
    }

    /**新卡申请*/
    fun newCard(head: Head, body: NewCardRequestBody): Observable<String> {
        // Sent as newCardApply. The application fields come from NewCardRequestBody, which this
        // method does not change.
        val request = Request()
        request.head = head
        request.head.cmdType = "newCardApply"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestNewCardClosure(this,baseRequest))
    }

    //刷脸：查询个人注册状态
    fun facetotal(head: Head, body: QueryFaceRequestBody): Observable<String> {
        // Sent as queryRegister, the first of the face-related commands that end this class.
        val request = Request()
        request.head = head
        request.head.cmdType = "queryRegister"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestFacetotalClosure(this,baseRequest))
    }

    /**证件号校验接口，用于在注册前对证件号重复性进行校验*/
    fun faceIdcardCheck(head: Head, body: QueryFaceIdCardRequestBody): Observable<String> {
        // Sent as idNoUnique. The id number to check travels in QueryFaceIdCardRequestBody.
        val request = Request()
        request.head = head
        request.head.cmdType = "idNoUnique"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestFaceIdcardCheckClosure(this,baseRequest))
    }

    /**照片检查及提取接口：*/
    fun facePhotoCheck(head: Head, body: QueryFacePhotoRequestBody): Observable<String> {
        // Sent as personImageEnable. The photo data, whatever form the body gives it, is
        // serialized into data by mGson like any other field.
        val request = Request()
        request.head = head
        request.head.cmdType = "personImageEnable"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestFacePhotoCheckClosure(this,baseRequest))
    }

    /**注册接口*/
    fun faceRegister(head: Head, body: QueryFaceRegisterRequestBody): Observable<String> {
        // Sent as register, with the registration fields taken from QueryFaceRegisterRequestBody.
        val request = Request()
        request.head = head
        request.head.cmdType = "register"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestFaceRegisterClosure(this,baseRequest))
    }

    /**人脸认证绑卡接口：*/
    fun faceBind(head: Head, body: QueryFaceBindRequestBody): Observable<String> {
        // Sent as bindCard. Like every method here, it returns a cold Observable:
        // QrcodeRequestFaceBindClosure runs only when a subscriber attaches.
        val request = Request()
        request.head = head
        request.head.cmdType = "bindCard"

        request.data = mGson.toJsonTree(body).asJsonObject
        request.sign = request.generateSign()
        val baseRequest = JsonObject()
        baseRequest.addProperty("head", mGson.toJson(request.head))
        baseRequest.addProperty("data", mGson.toJson(request.data))
        baseRequest.addProperty("sign", request.sign)
        println("--> request = ${request.head.cmdType}")
        return Observable.create(QrcodeRequestFaceBindClosure(this,baseRequest))
    }

    /*=============================二维码相关end============================================*/

}
