/*
 * Emits whether each network acknowledgement it receives reports success, turning an Ack stream
 * into Boolean results.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.ack.Ack
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class CpuAmountCircleConfirmAckConsumer(private val emitter: ObservableEmitter<Boolean>) : Consumer<Ack> {

    override fun accept(ack: Ack) {
        emitter.onNext(ack.isSuccess())
    }
}
