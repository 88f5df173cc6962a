/*
 * Holds one user ticket summary; seatNo defaults to zero and the other fields to empty.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryUserTicketInfoAckItem {
    var chooseDate:String = ""
    var chooseTime:String = ""
    var lineNum:String = ""
    var seatNo:Int = 0
    var ticketId:String = ""
}
