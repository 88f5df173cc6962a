/*
 * Fetches a news list through the same news call the detail closure uses. Only the type the data
 * field is parsed into differs, so the JsonObject decides what the server returns.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class QrcodeRequestQueryNewsListClosure(val request: QrcodeRequest, private val jsonObject: JsonObject) : ObservableOnSubscribe<QueryNewsListAckBody> {
    override fun subscribe(emitter: ObservableEmitter<QueryNewsListAckBody>) {
        // Failures skip the parse and reach a NetExceptionHandle typed for the list body, which
        // keeps it matching the emitter's type.
        request.service.news(jsonObject)
                .subscribe({
                    // The untyped data field is serialised again and parsed into the typed body
                    emitter.onNext(request.mGson.fromJson(
                            request.mGson.toJson(it?.data ?: ""),
                            object : TypeToken<QueryNewsListAckBody>() {}.type))
                }, { NetExceptionHandle<QueryNewsListAckBody>().handle(emitter, it) })
    }
}
