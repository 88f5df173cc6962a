/*
 * Carries the qrData string from a pull QR code reply, empty by default.
 */
package com.valteren.whpe.qrcode.bean.ack

class PullQrcodeAckBody {
    var qrData = ""
}
