package com.valteren.whpe.qrcode.bean.ack

/**
 * Element type of LoadQrParamConfigAckBody.payWay; payLevel is a string code, "1" highest.
 */
class PayWayItem {
    //支付渠道 string
    var payWayCode: String = ""

    //渠道类型 string
    var payWayType: String = ""

    //渠道名称 string
    var payWayName: String = ""

    //支持等级 string --1高 2中 3低
    var payLevel: String = ""
}
