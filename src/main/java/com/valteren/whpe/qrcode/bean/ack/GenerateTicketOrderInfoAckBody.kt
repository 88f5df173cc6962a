package com.valteren.whpe.qrcode.bean.ack

//"totalTicketNum": "数字类型 后付机票进站时的张数",
//"totalTicketPrice": "数字类型 后付机票进站时的金额",
//"preOrderId": "字符串类型 购票系统的订单号",
class GenerateTicketOrderInfoAckBody {

    /**
     * Count and price are ints and stay 0 when the response omits them.
     */
    var totalTicketNum = 0
    var totalTicketPrice = 0
    var preOrderId = ""
    var ticketList = ArrayList<GenerateTicketOrderInfoAckItem>()
}
