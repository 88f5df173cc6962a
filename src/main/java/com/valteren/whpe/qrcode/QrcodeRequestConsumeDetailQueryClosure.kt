/*
 * Acts as an Observable source for a consume-detail query: each subscription calls qrcodeService
 * with the stored JsonObject and splits the outcome between two consumers.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 消费详情查询命令
 */
class QrcodeRequestConsumeDetailQueryClosure(internal val request: QrcodeRequest, private val jsonObject: JsonObject) :
    ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // The ack consumer receives the request along with the emitter, while the error consumer
        // receives only the emitter.
        request.service.qrcodeService(jsonObject).subscribe(
            ConsumeDetailQueryAckConsumer(request, emitter),
            ConsumeDetailQueryErrorConsumer(emitter)
        )
    }
}
