/*
 * Forwards each Ack it receives unchanged to the emitter, so the response reaches the Observable's
 * subscribers as received.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class CardAmountCircleRequestAckConsumer(private val emitter: ObservableEmitter<Ack>) : Consumer<Ack> {
    override fun accept(it: Ack) {
        emitter.onNext(it)
    }
}
