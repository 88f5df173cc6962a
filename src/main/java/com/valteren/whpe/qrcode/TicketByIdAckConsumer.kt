/*
 * Acts as a success callback that serialises each Ack to JSON with the Gson owned by the given
 * ticket closure's requestOwner, then emits the resulting String.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter

//车票详情
internal class TicketByIdAckConsumer(private val subscriber: QrcodeRequestQueryTicketByTicketIdClosure,
                                                            private val emitter: ObservableEmitter<String>) : io.reactivex.functions.Consumer<Ack> {

    override fun accept(t: Ack) {
        emitter.onNext(subscriber.requestOwner.mGson.toJson(t))
    }


}
