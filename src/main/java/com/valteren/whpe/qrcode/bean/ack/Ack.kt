/*
 * This is the response envelope. isSuccess is true only when respCode is "01", and Base supplies
 * signature checking.
 */
package com.valteren.whpe.qrcode.bean.ack

import com.google.gson.JsonObject
import com.valteren.whpe.qrcode.bean.Base

class Ack : Base() {
    var respCode = "" //返回码 01-成功
    var respMsg = "" //返回信息
    var data = JsonObject()
    var sign = ""
    fun isSuccess(): Boolean {
        return "01" == respCode
    }
}
