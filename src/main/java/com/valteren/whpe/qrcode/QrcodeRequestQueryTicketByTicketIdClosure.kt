/*
 * Wraps one bus call as an Observable source: each subscribe posts the stored JSON body, then a
 * success becomes a JSON string and a failure goes to the error consumer.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QrcodeRequestQueryTicketByTicketIdClosure(private val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<String> {
    val requestOwner: QrcodeRequest
        get() = request

    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.bus(jsonObject).subscribe(
            TicketByIdAckConsumer(this,emitter),
            TicketByIdErrorConsumer(emitter)
        )
    }

}
