/*
 * Sends any Throwable from the login call itself to a NetExceptionHandle typed for
 * PlatfromUserSyncAckBody, matching the emitter's item type; rejected replies are handled by the
 * ack consumer instead.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.PlatfromUserSyncAckBody
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class PlatfromLoginErrorConsumer(private val emitter: ObservableEmitter<PlatfromUserSyncAckBody>) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val exceptionHandle = NetExceptionHandle<PlatfromUserSyncAckBody>()
        exceptionHandle.handle(emitter, e)
    }
}
