package com.valteren.whpe.qrcode.bean.request

/**
 * reciveMoney is an Int while ccount is text; cardHome, isam and encryType come prefilled.
 */
class CardAmountCircleRequestBody {
    var reciveMoney:Int = 0//充值金额
    var cardHome:String = "0105"//卡片厂商编号
    var cardArea:String = ""//卡片区域编号
    var baseFile:String = ""//基本数据文件标识
    var appFile:String = ""//应用数据文件标识
    var qcInit:String = ""//非接初始化返回
    var csn:String = ""//非接CSN卡
    var isam:String = "200000000002"//充值SAM卡
    var encryType:String = "22"//加密方式
    var ccount:String = ""//圈存金额
    var terminalOrderNo:String = ""//终端交易号
    var plateOrderId:String = "" // 平台单号
}
