/*
 * Ticket query by line id; interfaceVersion defaults to "0", and the other fields start empty.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryTicketByLineIdRequestBody {
    var interfaceVersion : String = "0"
    var lineId : String = ""
    var chooseTime : String = ""
    var chooseDate : String = ""
    var showSeq : String = ""
}
