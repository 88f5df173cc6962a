/*
 * Holds a deviceId with the original and charge amounts, all kept as strings.
 */
package com.valteren.whpe.qrcode.bean.request

class BluetoothInfoItem {
    var deviceId:String = ""// 蓝牙号，非空
    var originalAmount:String = ""//原金额，非空
    var amount:String = ""// 充值金额，非空
}
