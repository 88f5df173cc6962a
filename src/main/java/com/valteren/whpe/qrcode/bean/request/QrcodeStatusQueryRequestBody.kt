/*
 * Request body for a QR code status query; qrPayType defaults to "prepay", and name, idCard and
 * cardNo start null.
 */
package com.valteren.whpe.qrcode.bean.request

class QrcodeStatusQueryRequestBody {

    var phoneNum: String = ""
    var qrPayType: String = "prepay"
    //云充值校验的持卡人姓名、身份证号、公交卡号(未填不发送)
    var name: String? = null
    var idCard: String? = null
    var cardNo: String? = null
}
