/*
 * Request body that carries a product type, a phone number and a user identifier.
 */
package com.valteren.whpe.qrcode.bean.request

class MTHtmlRequestBody {
    var productType: String = ""
    //手机号
    var phoneNum: String = ""
    //微信用户标识
    var staffNo: String = ""
}
