/*
 * Posts the stored body through the pay call on every subscription, then emits the Ack as a
 * Gson-produced JSON string or passes the error to NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

//获取支付参数
internal class QrcodeRequestUnifiedOrderClosure(private val request: QrcodeRequest, private val jsonObject: JsonObject) :
    ObservableOnSubscribe<String> {
    val requestOwner: QrcodeRequest
        get() = request

    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.pay(jsonObject).subscribe(
            UnifiedOrderAckConsumer(this,emitter),
            UnifiedOrderErrorConsumer(emitter)
        )
    }

}
