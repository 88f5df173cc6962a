/*
 * Request body naming a pre-order id, with interfaceVersion defaulting to "0".
 */
package com.valteren.whpe.qrcode.bean.request

class RemoveTicketOrderInfoRequestBody {
    var interfaceVersion : String = "0"
    var preOrderId : String = ""
}
