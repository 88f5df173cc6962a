/*
 * Sends the invite-code call with a caller-supplied JsonObject and passes the reply on as JSON
 * text, so subscribers receive a String rather than the service's response type.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QrcodeRequestQueryInvitCodeClosure(val request: QrcodeRequest,
                                                  private val jsonObject: JsonObject
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Each subscription starts a new call; failures are handed, together with the same
        // emitter, to a fresh NetExceptionHandle.
        request.service.inviteCode(jsonObject)
                .subscribe({ emitter.onNext(request.mGson.toJson(it)) },
                        { NetExceptionHandle<String>().handle(emitter, it) })
    }
}
