/*
 * Serializes each Ack from the no-login pass-through closure with the owning request's Gson and
 * emits the resulting string once per reply.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

//透传(无需登录)
internal class TransparentWithoutLoginAckConsumer(
    private val subscriber: QrcodeRequestTransparentWithoutLoginClosure,
    private val emitter: ObservableEmitter<String>
) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.requestOwner.mGson.toJson(ack))
    }
}
