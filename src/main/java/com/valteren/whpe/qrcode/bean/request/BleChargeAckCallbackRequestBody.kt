/*
 * Request pairing a status with an orderId, both empty until they are set.
 */
package com.valteren.whpe.qrcode.bean.request

class BleChargeAckCallbackRequestBody {
    var status:String = ""// 状态,非空
    var orderId:String = ""// 订单号
}
