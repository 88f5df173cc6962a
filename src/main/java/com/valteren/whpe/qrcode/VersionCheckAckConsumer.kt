/*
 * Re-encodes each version-check Ack with the owning request's Gson and emits the string to the
 * closure's subscriber.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

//apk版本检测
internal class VersionCheckAckConsumer(private val subscriber: QrcodeRequestVersionCheckClosure, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.requestOwner.mGson.toJson(ack))
    }
}
