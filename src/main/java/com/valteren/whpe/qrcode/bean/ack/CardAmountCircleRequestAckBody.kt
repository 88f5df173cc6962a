/*
 * Response body carrying supplementOrderId, rechargeTime, an apdu string and backContent.
 */
package com.valteren.whpe.qrcode.bean.ack

class CardAmountCircleRequestAckBody {
    var supplementOrderId = ""
    var rechargeTime = ""
    var apdu = ""
    var backContent = ""
}
