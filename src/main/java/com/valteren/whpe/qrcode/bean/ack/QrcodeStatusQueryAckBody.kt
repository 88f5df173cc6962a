package com.valteren.whpe.qrcode.bean.ack

/**
 * balance and deposit are Int while qrCardStatus is a string code, "0" meaning in use.
 */
class QrcodeStatusQueryAckBody {
    //使用码状态 qrCardStatus	string --0使用,1冻结,2灭活,3未启用
    var qrCardStatus = ""

    //余额 number
    var balance = 0

    //押金 deposit	number	长int
    var deposit = 0

    //是否绑定了微信支付宝 如果绑定返回绑定的手机号
    //是否绑定
    var bindWay = mutableListOf<PayWay>()

    var qrCardNo = ""
    var platformUserId = ""
}
