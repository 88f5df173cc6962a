/*
 * Wraps a list of ticket items that starts empty rather than null.
 */
package com.valteren.whpe.qrcode.bean.ack

import java.util.ArrayList

class QueryUserTicketInfoAckBody {
    var dataList: ArrayList<QueryUserTicketInfoAckItem> = ArrayList()
}
