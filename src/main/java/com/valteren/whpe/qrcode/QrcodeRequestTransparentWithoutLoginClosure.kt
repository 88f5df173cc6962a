/*
 * Uses the same service call as QrcodeRequestTransparentClosure but its own consumer pair:
 * subscribe posts the JsonObject, each Ack is emitted as JSON text, and errors go to
 * NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

//透传(无需登录)
internal class QrcodeRequestTransparentWithoutLoginClosure(private val request: QrcodeRequest, private val jsonObject: JsonObject) :
    ObservableOnSubscribe<String> {
    val requestOwner: QrcodeRequest
        get() = request

    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.meiTuanHtml(jsonObject).subscribe(
            TransparentWithoutLoginAckConsumer(this,emitter),
            TransparentWithoutLoginErrorConsumer(emitter)
        )
    }

}
