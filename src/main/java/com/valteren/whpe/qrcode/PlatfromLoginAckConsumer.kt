/*
 * Unpacks a login reply. On success it converts the Ack's data into a PlatfromUserSyncAckBody and
 * emits it; otherwise it fails the stream with the reply's code and message.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.ack.Ack
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import java.util.IllformedLocaleException

class PlatfromLoginAckConsumer(private val parent: QrcodeRequestPlatfromLoginClosure, private val emitter: ObservableEmitter<PlatfromUserSyncAckBody>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        if (ack.isSuccess()) {
            // The data is written to JSON and read back using PlatfromLoginTypeToken's type, which
            // turns it into the typed body. When data is null, an empty JsonObject ({}) is parsed
            // instead.
            emitter.onNext(parent.request.mGson.fromJson(parent.request.mGson.toJson(ack.data?: JsonObject()), PlatfromLoginTypeToken().type))
        } else {
            // The message is respCode as text, and the cause carries respMsg. A null respCode
            // becomes the string "null".
            emitter.onError(IllegalArgumentException("${ack.respCode}", IllformedLocaleException("${ack.respMsg}")))
        }
    }
}
