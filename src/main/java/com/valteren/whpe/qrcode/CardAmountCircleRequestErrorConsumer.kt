/*
 * Passes any Throwable from the request, together with the emitter, to a new NetExceptionHandle,
 * which then decides what the emitter's subscribers receive.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import com.valteren.whpe.qrcode.bean.ack.Ack

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class CardAmountCircleRequestErrorConsumer(private val emitter: ObservableEmitter<Ack>) : Consumer<Throwable>{
    override fun accept(it: Throwable) {
        // A fresh handler instance is built for every error that arrives.
        NetExceptionHandle<Ack>().handle(emitter,it)
    }
}
