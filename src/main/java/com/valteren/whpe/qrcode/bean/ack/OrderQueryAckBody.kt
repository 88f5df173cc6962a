/*
 * Wraps an order query reply's list of OrderQueryItem, empty by default.
 */
package com.valteren.whpe.qrcode.bean.ack

class OrderQueryAckBody {
    var orderList = arrayListOf<OrderQueryItem>()
}
