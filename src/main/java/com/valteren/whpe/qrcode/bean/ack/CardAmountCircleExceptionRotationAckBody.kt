/*
 * Response body holding only the supplementStatus string for this operation.
 */
package com.valteren.whpe.qrcode.bean.ack

class CardAmountCircleExceptionRotationAckBody {
    var supplementStatus = ""
}
