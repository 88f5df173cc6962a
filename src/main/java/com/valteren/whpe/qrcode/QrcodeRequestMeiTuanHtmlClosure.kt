/*
 * On each subscription, sends the stored JsonObject to meiTuanHtml. MeiTuanHtmlAckConsumer turns
 * replies into JSON strings and MeiTuanHtmlErrorConsumer passes failures on, both writing to the
 * same emitter.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 获取美团页面
 *
 * **/
class QrcodeRequestMeiTuanHtmlClosure(
    val request: QrcodeRequest,
    private val jsonObject: JsonObject
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        request.service.meiTuanHtml(jsonObject)
            .subscribe(
                MeiTuanHtmlAckConsumer(this, emitter),
                MeiTuanHtmlErrorConsumer(emitter)
            )
    }
}
