/*
 * Each subscription calls cardService with the stored JsonObject. NewCardAckConsumer emits every
 * reply as JSON text and NewCardErrorConsumer hands failures to NetExceptionHandle, both through
 * this emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QrcodeRequestNewCardClosure(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.cardService(jsonObject)
            .subscribe(
                NewCardAckConsumer(this, emitter),
                NewCardErrorConsumer(emitter)
            )
    }

}
