package com.valteren.whpe.qrcode.bean.ack

/**
 * orderStatus and payPurpose are string codes, not numbers; payPurpose keeps two digits, so its
 * default "00" differs from "0".
 */
class OrderQueryItem {
    /**
     * Held as Int, so an amount above Int.MAX_VALUE cannot be stored.
     */
    var orderAmt: Int = 0
    //商户订单号 merchantOderNo
    var merchantOderNo: String = ""
    //使用码 cardNo	string
    var cardNo: String = ""
    //订单描述
    var selectType = ""
    //订单生成时间 orderGenerateTime	string
    var orderGenerateTime: String = ""
    //订单完成时间 orderResultTime	string
    var orderResultTime: String = ""
    //订单状态 orderStatus	string --1支付中 2支付完成 3支付失败
    //consumeResult返回0支付完成
    var orderStatus: String = ""
    //城市码cityCode
    var cityCode: String = ""
    //线路租期的订单
    var payMerchantOrderIds: String = ""

    /*
    * 00 租金
    01 押金
    02 租金退还
    03 押金退还
    04 欠费支付
    */
    var payPurpose = "00"
}
