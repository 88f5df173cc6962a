/*
 * Response body for binding or unbinding a payment method, with raw JSON bindParam.
 */
package com.valteren.whpe.qrcode.bean.ack

import com.google.gson.JsonObject

class BindUnBindPayWayAckBody {
    var bindParam = JsonObject()
    var payWay = ""
    var bindOrderId = ""
}
