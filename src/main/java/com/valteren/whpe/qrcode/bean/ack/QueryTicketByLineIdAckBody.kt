/*
 * Holds a line's ticket query reply: direction flags, selectable times and tickets.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryTicketByLineIdAckBody {
    var showSeq: String = ""      //两个方向字符（上行:0;下行:1）
    var chooseTime: String = ""   //可选时间（逗号分隔），选时车需要（空格分隔）
    var ticketList = arrayListOf<QueryTicketByLineIdItem>()
}
