/*
 * Request pairing supplementOrderId and resultSign with a tac that has a preset default.
 */
package com.valteren.whpe.qrcode.bean.request

class CardAmountCircleConfirmRequestBody {
    var supplementOrderId:String = ""//平台补单号
    var resultSign:String = ""//结果标识
    var tac:String = "00000000"//Tac码
}
