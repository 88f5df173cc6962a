package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

//车票详情
internal class QrcodeRequestQueryTicketByTicketIdClosure1x1(private val subscriber: QrcodeRequestQueryTicketByTicketIdClosure, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.requestOwner.mGson.toJson(ack))
    }
}
