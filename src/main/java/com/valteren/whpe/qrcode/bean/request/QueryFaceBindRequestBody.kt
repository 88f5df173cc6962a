/*
 * Request fields for binding a face record to a card and identity number.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryFaceBindRequestBody{
    var cardType: String = ""           //身份证
    var cardNo: String = ""             //卡号
    var type: String = ""
    var id: String = ""                 //人脸唯一识别ID
    var idNo: String = ""               //身份证号码
}
