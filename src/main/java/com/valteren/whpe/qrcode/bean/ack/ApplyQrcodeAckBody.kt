/*
 * Response body for a QR code application, holding only an errorCode string.
 */
package com.valteren.whpe.qrcode.bean.ack

class ApplyQrcodeAckBody {
    var errorCode = ""
}
