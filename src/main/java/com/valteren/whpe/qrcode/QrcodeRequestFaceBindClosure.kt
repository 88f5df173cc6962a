/*
 * Holds a face-service request until something subscribes, then emits the reply as a Gson-built
 * JSON string or passes the failure to NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 人脸解绑命令
 */
class QrcodeRequestFaceBindClosure(
    private val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Every subscription makes a new faceService call with the same stored JsonObject.
        request.service.faceService(jsonObject).subscribe(
            { ack -> emitter.onNext(request.mGson.toJson(ack)) },
            { e ->
                val handle = NetExceptionHandle<String>()
                // A new handler is built for each error and given this subscriber's emitter.
                handle.handle(emitter, e)
            }
        )
    }
}
