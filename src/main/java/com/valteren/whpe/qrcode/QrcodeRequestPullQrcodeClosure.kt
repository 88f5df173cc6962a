/*
 * On subscription, calls qrcodeService with the stored JsonObject. Replies go to
 * PullQrcodeAckConsumer, which emits them as JSON, and failures go to PullQrcodeErrorConsumer; the
 * consumers reach mGson through this closure's request.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QrcodeRequestPullQrcodeClosure(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.qrcodeService(jsonObject)
            .subscribe(
                PullQrcodeAckConsumer(this, emitter),
                PullQrcodeErrorConsumer(emitter)
            )
    }
}
