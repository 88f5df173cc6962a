/*
 * Ticket query by ticket id, with interfaceVersion defaulting to "0".
 */
package com.valteren.whpe.qrcode.bean.request

class QueryTicketByTicketIdRequestBody {
    var interfaceVersion : String = "0"
    var ticketId : String = ""
}
