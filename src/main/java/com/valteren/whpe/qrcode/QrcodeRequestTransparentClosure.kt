/*
 * Each subscription posts the held JsonObject through the service's pass-through call; replies
 * reach the emitter as Gson-encoded strings, and failures go to NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

//透传
internal class QrcodeRequestTransparentClosure(private val request: QrcodeRequest, private val jsonObject: JsonObject) :
    ObservableOnSubscribe<String> {
    val requestOwner: QrcodeRequest
        get() = request

    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.meiTuanHtml(jsonObject).subscribe(
            TransparentAckConsumer(this,emitter),
            TransparentErrorConsumer(emitter)
        )
    }

}
