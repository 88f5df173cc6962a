/*
 * Holds order identifiers plus payParam, a Gson JsonObject that keeps the payment parameters as
 * untyped JSON and starts as an empty object.
 */
package com.valteren.whpe.qrcode.bean.ack

import com.google.gson.JsonObject

class UnifiedOrderAckBody {
    var merchantOrderNo:String = ""//平台交易号
    var cardNo:String = ""
    var payParam = JsonObject()
}
