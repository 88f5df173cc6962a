/*
 * Serializes each Ack to a JSON string with the request's shared Gson instance and emits that
 * string, so subscribers receive text, not the object.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * * 消费明细
 * *
 */
internal class ConsumeDetailQueryAckConsumer(private  val request: QrcodeRequest, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {
    override fun accept(it: Ack) {
        val json = request.mGson.toJson(it)
        emitter.onNext(json)
    }
}
