/*
 * Sends the JsonObject through the service's baseService call when subscribed; the version-check
 * consumers then emit the reply as JSON text, or log the failure and hand it off.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

//apk版本检测
 internal class QrcodeRequestVersionCheckClosure(private val request: QrcodeRequest, private val jsonObject: JsonObject) :
    ObservableOnSubscribe<String> {
    val requestOwner: QrcodeRequest
        get() = request

    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.baseService(jsonObject).subscribe(
            VersionCheckAckConsumer(this,emitter),
            VersionCheckErrorConsumer(emitter)
        )
    }

}
