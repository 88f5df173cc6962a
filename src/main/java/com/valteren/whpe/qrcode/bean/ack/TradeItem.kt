/*
 * Holds one trade record; tradeAmount is an Int that defaults to zero.
 */
package com.valteren.whpe.qrcode.bean.ack

class TradeItem {
    var tradeAmount:Int = 0//交易金额
    var tradeTime:String = ""//交易时间
    var tradeType:String = ""
    var tradePayWay:String = ""// 支付方式,非空；
}
