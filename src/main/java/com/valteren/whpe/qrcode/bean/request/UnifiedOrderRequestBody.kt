/*
 * Order request body with recharge amount, card, payment and order fields.
 */
package com.valteren.whpe.qrcode.bean.request

class UnifiedOrderRequestBody {
    var rechargeAmount : Int = 0
    var payPurpose : String = "00"
    var cardNo : String = ""
    var payWay : String = ""
    var phoneNum : String = ""
    var cardArea : String = ""
    var readWay : String = ""
    var balance : String = ""
    var goodsOrderNum : String = ""
    /**
     * The nested object starts as a fresh BluetoothInfoItem rather than null.
     */
    var bluetoothInfo : BluetoothInfoItem = BluetoothInfoItem()
    var plateOrderId : String = ""

}
