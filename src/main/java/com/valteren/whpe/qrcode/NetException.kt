/*
 * Network exception; the no-argument form uses a fixed message, and the message-only form adds a
 * Throwable with that message as cause.
 */
package com.valteren.whpe.qrcode

class NetException : Exception {

    companion object {
        private var MSG = "NetWork Exception"
    }

    constructor() : this(MSG, null)

    constructor(msg: String) : this(msg, Throwable(msg))

    constructor(msg: String, cause: Throwable? = null) : super(msg, cause)
}
