/*
 * Holds one ticket's details: stations, chosen date and time, prices and seat position as Int, all
 * defaulting to zero or empty strings.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryTicketByTicketIdAckBody {
    var beginStation:String = ""
    var busPrice:Int = 0
    var checkTicketCode:String = ""
    var chooseDate:String = ""
    var chooseTime:String = ""
    var endStation:String = ""
    var layerNo:Int = 0
    var palce:String = ""
    var payMoeny:Int = 0
    var showSeq:String = ""
    var seatNo:Int = 0
    var seatX:Int = 0
    var seatY:Int = 0
    var vipPrice:Int = 0
}
