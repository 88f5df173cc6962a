/*
 * Request carrying card file identifiers, the init response and the platform order id; cardHome is
 * preset and the rest start empty.
 */
package com.valteren.whpe.qrcode.bean.request

class CardAmountCircleExceptionRotationRequestBody {
    var cardHome:String = "0105"//卡片厂商编号
    var cardArea:String = ""//卡片区域编号
    var baseFile:String = ""//基本数据文件标识
    var appFile:String = ""//应用数据文件标识
    var qcInit:String = ""//非接初始化返回
    var plateOrderId:String = "" // 平台单号
}
