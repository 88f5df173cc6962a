/*
 * Wraps a bus line page reply as a list of QueryBusLinePageAckItem.
 */
package com.valteren.whpe.qrcode.bean.ack

class QueryBusLinePageAckBody {
    var lineList = arrayListOf<QueryBusLinePageAckItem>()
}
