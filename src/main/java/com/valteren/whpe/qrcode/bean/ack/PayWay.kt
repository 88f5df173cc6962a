package com.valteren.whpe.qrcode.bean.ack

/**
 * Element type of QrcodeStatusQueryAckBody.bindWay; every field is a String defaulting to empty.
 */
class PayWay {
    //string
    var payWayCode = ""

    //支付方式名称
    var payWayName = ""

    //支付状态	string
    var payWayStatus = ""

    //上次支付时间
    var lastQrcodeTime = ""
}
