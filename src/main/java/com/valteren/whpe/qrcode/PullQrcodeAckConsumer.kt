/*
 * Emits the JSON text of each Ack returned by qrcodeService, serialized with the parent closure's
 * mGson, without checking whether it succeeded.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class PullQrcodeAckConsumer(private val parent: QrcodeRequestPullQrcodeClosure, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {
    override fun accept(ack: Ack) {
        emitter.onNext(parent.request.mGson.toJson(ack))
    }
}
