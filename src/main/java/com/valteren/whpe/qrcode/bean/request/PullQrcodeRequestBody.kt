/*
 * Request body for pulling a user's QR code; payWay defaults to "00", the other fields to empty.
 */
package com.valteren.whpe.qrcode.bean.request

class PullQrcodeRequestBody {
    //从哪里来的标识
    var platformUserId: String = ""
    //城市码
    var qrCardNo: String = ""
    //用户绑定标识
    var payWay: String = "00"
    //手机号
    var phoneNum: String = ""
}
