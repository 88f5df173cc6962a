/*
 * Request holding phoneNum, code and an actType that defaults to the 01 value.
 */
package com.valteren.whpe.qrcode.bean.request

class BindCodeRequestBody {
    var phoneNum: String = ""
    var actType:String = "01" //01绑定，02安卓版微信支付宝解绑，
    var code:String = "" //行车卡号(20)

}
