/*
 * Singleton consumer that prints every JsonObject it receives to standard output; it keeps no
 * state.
 */
package com.valteren.whpe.qrcode

import com.google.gson.JsonObject

import io.reactivex.functions.Consumer

internal object MainConsumer : Consumer<JsonObject> {
    override fun accept(it: JsonObject) {
        println(it.toString())

    }
}
