/*
 * An RxJava error consumer tied to one String emitter; each Throwable goes, with that emitter, to
 * a new NetExceptionHandle.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class ConsumeDetailQueryErrorConsumer(private val emitter: ObservableEmitter<String>) : Consumer<Throwable>{
    override fun accept(it: Throwable) {
        NetExceptionHandle<String>().handle(emitter,it)
    }
}
