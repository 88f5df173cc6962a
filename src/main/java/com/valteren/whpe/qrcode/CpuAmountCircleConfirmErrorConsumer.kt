/*
 * Forwards a failure from the confirmation call to a new NetExceptionHandle, together with the
 * Boolean emitter.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

class CpuAmountCircleConfirmErrorConsumer(private val emitter: ObservableEmitter<Boolean>) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        // Each error gets its own handler, typed to match the Boolean emitter.
        val handle = NetExceptionHandle<Boolean>()
        handle.handle(emitter, e)
    }
}
