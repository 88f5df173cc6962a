/*
 * Takes the Ack returned for the payment-parameter request, encodes it with the request's Gson
 * through requestOwner, and emits that JSON string.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

//获取支付参数
internal class UnifiedOrderAckConsumer(private val subscriber: QrcodeRequestUnifiedOrderClosure,
                                       private val emitter: ObservableEmitter<String>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.requestOwner.mGson.toJson(ack))
    }
}
