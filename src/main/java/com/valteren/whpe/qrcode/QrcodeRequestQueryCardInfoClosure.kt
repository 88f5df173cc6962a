/*
 * Each subscription calls qrcodeService, which the pull-qrcode closure also uses, passing the
 * stored JsonObject. QueryCardInfoAckConsumer emits replies as JSON and QueryCardInfoErrorConsumer
 * forwards failures to the emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QrcodeRequestQueryCardInfoClosure(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.qrcodeService(jsonObject)
            .subscribe(
                QueryCardInfoAckConsumer(this, emitter),
                QueryCardInfoErrorConsumer(emitter)
            )
    }

}
