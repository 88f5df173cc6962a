/*
 * Describes one card order record, with amounts as Long and other fields as strings.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryCardOrderAckBodyItem {
    var payMoney:Long = 0
    var writeMoney:Long = 0
    var cardNo: String = ""
    var cardArea: String = ""
    var plateOrderId: String = ""
    var payTime: String = ""
    var status: String = ""

}
