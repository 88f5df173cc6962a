/*
 * Acts as an error callback that hands any Throwable, with the wrapped emitter, to a
 * NetExceptionHandle of the emitter's element type T.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter

internal class QueryCardOrderErrorConsumer<T>(private val emitter: ObservableEmitter<T>) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val netExceptionHandle = NetExceptionHandle<T>()
        netExceptionHandle.handle(emitter, t)
    }
}
