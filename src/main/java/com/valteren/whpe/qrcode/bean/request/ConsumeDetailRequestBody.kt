package com.valteren.whpe.qrcode.bean.request

/**
 * sourceType is a text code from 1 to 3, not an Int.
 */
class ConsumeDetailRequestBody {
    var qrCardNo:String = ""//二维码卡号 非空
    var platformUserId:String = "" //平台用户ID 非空
    var sourceType:String = "" //1.手机  2.接续工具 3.pos机,非空
    var phoneNum:String = "" // 手机号  非空
}
