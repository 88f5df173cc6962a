/*
 * Wraps one qrcodeService call as an ObservableOnSubscribe. On each subscription it sends the
 * stored JsonObject, serializes the response to a JSON string with the request's shared Gson, and
 * emits it.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * * 申请二维码卡
 * *
 */
internal class QrcodeRequestApplyQrCardClosure(private val request: QrcodeRequest,private val jsonObject:JsonObject): ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.qrcodeService(jsonObject)
                .subscribe(
                        {
                            // Failures never reach this lambda; they go to NetExceptionHandle
                            // below with the same emitter.
                            val json = request.mGson.toJson(it)
                            emitter.onNext(json)
                        },
                        { NetExceptionHandle<String>().handle(emitter,it) }
                )
    }
}
