/*
 * Refund request body whose three fields all default to empty strings.
 */
package com.valteren.whpe.qrcode.bean.request

//cardNo：卡号
//refundAmount：退款金额
//rebackDepositType：退押金标识
class RefundRequestBody {
    var cardNo : String = ""
    var refundAmount : String = ""
    var rebackDepositType : String = ""
}
