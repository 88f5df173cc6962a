/*
 * Request holding a phone number and a qrPayType that defaults to prepay.
 */
package com.valteren.whpe.qrcode.bean.request

class ApplyQrcodeRequestBody {
    var phoneNum: String = ""
    var qrPayType:String = "prepay" //prepay预付费  carry押金模式
}
