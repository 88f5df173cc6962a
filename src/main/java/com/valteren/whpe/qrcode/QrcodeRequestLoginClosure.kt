/*
 * On each subscription, sends the stored JsonObject through baseService and wires LoginAckConsumer
 * and LoginErrorConsumer to the given emitter, so every subscriber starts a new call.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * login
 *
 * **/
class QrcodeRequestLoginClosure(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.baseService(jsonObject)
            .subscribe(
                LoginAckConsumer(this, emitter),
                LoginErrorConsumer(emitter)
            )
    }
}
