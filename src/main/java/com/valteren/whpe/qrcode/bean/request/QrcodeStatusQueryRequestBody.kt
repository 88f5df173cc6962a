package com.valteren.whpe.qrcode.bean.request

class QrcodeStatusQueryRequestBody {

    var phoneNum: String = ""
    var qrPayType: String = "prepay"
}
