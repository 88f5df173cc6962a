/*
 * Holds one consumption record; every string defaults to empty and amount to 0 until assigned.
 */
package com.valteren.whpe.qrcode.bean.ack

class ConsumeItem {
    var tableTradeNo:String = ""//交易流水号
    var amount:Int = 0//消费金额
    var orderStatus:String = ""
    var consumeTime:String = ""//消费时间
    var routeNo:String = ""//线路号
    var terminalNo:String = ""//终端号
    var cityCode:String = ""
}
