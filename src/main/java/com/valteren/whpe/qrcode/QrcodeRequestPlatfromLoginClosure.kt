/*
 * Each subscription sends the stored JsonObject through baseService, the same call the String
 * login closure uses, but emits typed PlatfromUserSyncAckBody values. Successful replies are
 * converted, rejected ones become errors, and call failures go to NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * login
 *
 * **/
class QrcodeRequestPlatfromLoginClosure(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<PlatfromUserSyncAckBody> {
    override fun subscribe(emitter: ObservableEmitter<PlatfromUserSyncAckBody>) {
        request.service.baseService(jsonObject)
            .subscribe(
                PlatfromLoginAckConsumer(this, emitter),
                PlatfromLoginErrorConsumer(emitter)
            )
    }
}
