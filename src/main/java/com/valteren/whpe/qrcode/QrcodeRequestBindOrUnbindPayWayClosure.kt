/*
 * Wraps one pay call as an ObservableOnSubscribe. On each subscription it sends the stored
 * JsonObject, serializes the response to a JSON string with the request's shared Gson, and emits
 * it.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * * 绑定解绑支付方式
 * *
 */
internal class QrcodeRequestBindOrUnbindPayWayClosure(private val request: QrcodeRequest,private val jsonObject:JsonObject): ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.pay(jsonObject)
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
