/*
 * Holds a card order query reply: a record count string and item list.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryCardOrderAckBody {
    var recordNum: String = ""
    var dataArray = arrayListOf<QueryCardOrderAckBodyItem>()
}
