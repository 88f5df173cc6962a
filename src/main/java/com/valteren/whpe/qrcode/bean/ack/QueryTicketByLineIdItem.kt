/*
 * Holds one ticket entry: prices and surplus count as Int, the codes as strings, each defaulting
 * to zero or empty.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryTicketByLineIdItem {
    var busPrice:Int = 0
    var dayNum:String = ""
    var lineRunId:String = ""
    var layerNum:String = ""
    var limitTicketNo:String = ""
    var saleStatus:String = ""// 出售状态01：正常，09：按班次不售，10：按票量不售
    var supportVip:String = ""// 支持VIP，有：支持，无：不支持
    var surplusTicket:Int = 0
    var vipPrice:Int = 0
}
