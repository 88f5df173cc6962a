/*
 * Prints a fixed failure message to standard output first, then hands the Throwable and the
 * emitter to a new NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class VersionCheckErrorConsumer(private val emitter: ObservableEmitter<String>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        println("请求失败")
        val exceptionHandle = NetExceptionHandle<String>()
        exceptionHandle.handle(emitter, e)
    }
}
