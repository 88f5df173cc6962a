/*
 * Emits every Ack from the user ticket info query as JSON text, encoded by the Gson that the
 * closure's request owns.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

//订单详情//票卷详情
internal class UserTicketInfoAckConsumer(private val subscriber: QrcodeRequestQueryUserTicketInfoClosure, private val emitter: ObservableEmitter<String>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(subscriber.requestOwner.mGson.toJson(ack))
    }
}
