package com.valteren.whpe.qrcode.bean.request

/**
 * Every field starts empty, although each is marked required.
 */
class CardCarefulRequestBody {
    var cardNo:String = ""//用户闪易通卡，非空
    var name:String = ""//用户姓名（限制该公交卡绑定平台用户姓名）,非空
    var IDCard:String = ""//用户身份证号（限制该公交卡绑定平台用户身份证号）,非空
    var type:String = ""//判断使用身份等信息。1. 无身份信息 2.24小时内绑定的卡需要身份信息 3.超过24小时的卡有身份信息,非空
}
