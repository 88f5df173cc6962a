/*
 * Request body for a new card application. It holds the card type, file URLs for the uploaded
 * documents, and holder identity. All are strings and start empty.
 */
package com.valteren.whpe.qrcode.bean.request

class NewCardRequestBody {

    //卡类型
    var cardType: String = ""
    //后台返回的文件url
    var idCardFront: String = ""
    var idCardBack: String = ""
    var studentCard: String = ""
    var oldCard: String = ""
    var loveCard: String = ""
    var facePhoto: String = ""

    var name: String = ""
    var phoneNum: String = ""
    var idCard: String = ""

    /**
     * Mailing details and the charge amounts are kept as strings, not numbers.
     */
    var mailAddress: String = ""
    var mailType: String = ""
    var mailAmount: String = ""
    var chargeAmount: String = ""
    var photoPrintAmount: String = ""
}
