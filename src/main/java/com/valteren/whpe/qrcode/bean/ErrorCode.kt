/*
 * Holds the HTTP status codes that NetExceptionHandle checks against HttpException.code().
 */
package com.valteren.whpe.qrcode.bean

object ErrorCode {
    val BAD_REQUEST = 400
    val UNAUTHORIZED = 401
    val FORBIDDEN = 403
    val NOT_FOUND = 404
    val REQUEST_TIMEOUT = 408
    val INTERNAL_SERVER_ERROR = 500
    val BAD_GATEWAY = 502
    val SERVICE_UNAVAILABLE = 503
    val GATEWAY_TIMEOUT = 504
}
