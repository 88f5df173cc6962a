/*
 * Calls cpuCard with the stored JsonObject on each subscription and emits the response's data
 * field converted into a CardAmountCircleExceptionRotationAckBody. Errors go to a
 * NetExceptionHandle typed to that body, so the emitter and handler agree on the element type.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.CardAmountCircleExceptionRotationAckBody

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QrcodeRequestCardAmountCircleExceptionRatationClosure(private val request: QrcodeRequest,private val jsonObject:JsonObject): ObservableOnSubscribe<CardAmountCircleExceptionRotationAckBody> {
    override fun subscribe(emitter: ObservableEmitter<CardAmountCircleExceptionRotationAckBody>) {
        // The data field is turned into the body by serializing it back to JSON and parsing that
        // text with a TypeToken for the body type. A null response or null data is replaced by an
        // empty string before serializing.
        request.service.cpuCard(jsonObject)
                .subscribe(
                        {
                            //返回的是单体
                            val result = request.mGson.fromJson<CardAmountCircleExceptionRotationAckBody>(
                                    request.mGson.toJson(it?.data ?: ""),
                                    object : TypeToken<CardAmountCircleExceptionRotationAckBody>() {}.type)
                            emitter.onNext(result)
                        },
                        { NetExceptionHandle<CardAmountCircleExceptionRotationAckBody>().handle(emitter,it) }
                )
    }
}
