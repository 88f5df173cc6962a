/*
 * Request to bind or unbind a pay way; operateType defaults to bind, while payWay and
 * payWayUnbindType start empty.
 */
package com.valteren.whpe.qrcode.bean.request

class BindUnBindPayWayRequestBody {
    var qrCardNo:String = ""
    var operateType = "bind" //bind绑定，unbind解绑
    var payWayUnbindType = ""
    var payWay: String = ""  //00：微信，01：支付宝，02：银联，闪易通卡：03
    var phoneNum:String = ""
}
