/*
 * Sends the stored JsonObject to the caller-supplied url through commonService and emits the
 * response as a Gson JsonObject tree, so callers get structured JSON rather than text.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * * 通用接口
 * *
 */
internal class QrcodeRequestCommonRequestClosure (private val request: QrcodeRequest,private val url:String, private val jsonObject: JsonObject): ObservableOnSubscribe<JsonObject> {
    override fun subscribe(emitter: ObservableEmitter<JsonObject>) {
        // Gson's asJsonObject throws when the serialized response is not a JSON object, for
        // example when it is null or an array.
        request.service.commonService(url, jsonObject)
                .subscribe(
                        { emitter.onNext(request.mGson.toJsonTree(it).asJsonObject) },
                        { NetExceptionHandle<JsonObject>().handle(emitter,it) }
                )
    }
}
