/*
 * On a failed ticket-by-id request, builds a new NetExceptionHandle and lets it deal with the
 * Throwable through the closure's emitter.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class TicketByIdErrorConsumer(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val exceptionHandle = NetExceptionHandle<String>()
        exceptionHandle.handle(emitter, e)
    }
}
