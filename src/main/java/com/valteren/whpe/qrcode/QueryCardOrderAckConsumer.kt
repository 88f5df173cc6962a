/*
 * Forwards each Ack it receives unchanged to the wrapped emitter, for use as an RxJava success
 * callback.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter

internal class QueryCardOrderAckConsumer(private val emitter: ObservableEmitter<Ack>) : io.reactivex.functions.Consumer<Ack> {
    override fun accept(t: Ack) {
        emitter.onNext(t)
    }
}
