/*
 * Turns a failed network call into an onError on the caller's ObservableEmitter. Known HTTP,
 * connection, timeout and unknown-host failures become a NetException with a generic user-facing
 * message. Any other Throwable is passed through unchanged. Each case is printed to standard
 * output before it is emitted.
 */
package com.valteren.whpe.qrcode.bean

import com.google.gson.JsonParseException
import com.valteren.whpe.qrcode.NetException
import io.reactivex.ObservableEmitter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class NetExceptionHandle<T> {

    fun handle(emitter: ObservableEmitter<T>, thr: Throwable) {

        try {
            if (thr is HttpException) {
                val httpCode = thr.code()
                // Statuses 400, 401, 403, 404, 500, 502, 503 and 504 get the generic message.
                // Others, such as 408, use the exception's own message when it has one.
                if (httpCode == ErrorCode.BAD_GATEWAY || httpCode == ErrorCode.NOT_FOUND || httpCode == ErrorCode.FORBIDDEN
                    || httpCode == ErrorCode.GATEWAY_TIMEOUT || httpCode == ErrorCode.INTERNAL_SERVER_ERROR
                    || httpCode == ErrorCode.SERVICE_UNAVAILABLE
                    || httpCode == ErrorCode.BAD_REQUEST
                    || httpCode == ErrorCode.UNAUTHORIZED
                ) {


                    println(
                        "--> " + thr.message() + ", " + (thr.message ?: "")
                    )
                    emitter.onError(NetException(("网络异常，请检查您的网络连接！")))
                } else {
                    emitter.onError(NetException((thr.message ?: "网络异常，请检查您的网络连接！")))
                }
            } else if (thr is ConnectException || thr is SocketTimeoutException) {
                println(
                    "--> " + thr.message + ", " + thr.javaClass.name

                )
                emitter.onError(NetException("网络异常，请检查您的网络连接！"))
            } else if (thr is JsonParseException) {
                println(
                    "--> json parse error = " + thr.message + ", " + thr.javaClass.name + ""
                )
                emitter.onError(NetException(""))
            } else if (thr is NetException || thr is UnknownHostException) {
                println(
                    "--> " + thr.message + ", " + thr.javaClass.name

                )
                emitter.onError(NetException("网络异常，请检查您的网络连接！"))
            } else {
                println(
                    "--> class = " + thr.javaClass.name + ""
                )
                emitter.onError(thr)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            emitter.onError(NetException("网络异常，请检查您的网络连接！"))
        }
    }
}
