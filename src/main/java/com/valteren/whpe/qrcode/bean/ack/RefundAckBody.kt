/*
 * Holds only a status code string, which stays empty until it is assigned.
 */
package com.valteren.whpe.qrcode.bean.ack

class RefundAckBody {
    var code:String = ""// 状态码
}
