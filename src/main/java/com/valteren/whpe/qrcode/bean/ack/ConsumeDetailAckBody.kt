/*
 * Response body with three lists: owe and bus entries use ConsumeItem, while trade entries use
 * TradeItem.
 */
package com.valteren.whpe.qrcode.bean.ack

class ConsumeDetailAckBody {
    var oweData = ArrayList<ConsumeItem>()
    var busData = ArrayList<ConsumeItem>()
    var tradeData = ArrayList<TradeItem>()
}
