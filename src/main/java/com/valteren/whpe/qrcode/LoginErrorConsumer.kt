/*
 * Forwards a login failure to a new NetExceptionHandle, together with the String emitter that the
 * success path also uses.
 */
package com.valteren.whpe.qrcode

import com.valteren.whpe.qrcode.bean.NetExceptionHandle
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
* 系统登录命令
*/
class LoginErrorConsumer(private val emitter: ObservableEmitter<String>) : Consumer<Throwable>{

    override fun accept(e: Throwable) {
        val handle = NetExceptionHandle<String>()
        handle.handle(emitter, e)
    }
}
