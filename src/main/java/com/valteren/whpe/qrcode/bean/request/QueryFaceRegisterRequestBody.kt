package com.valteren.whpe.qrcode.bean.request

/**
 * Both id and recogId are commented as the unique face ID, but nothing here keeps them in step.
 */
class QueryFaceRegisterRequestBody{
    var name: String = ""               //姓名
    var bid: String = ""
    var recogId: String = ""            //人脸唯一标识 ID
    var gender: String = ""             //性别
    var idNo: String = ""               //身份证号码
    var birthday: String = ""            //生日
    var idFrontImage: String = ""        //身份证正面照片
    var idBackImage: String = ""        //身份证背面照片
    var personImage: String = ""        //照片1
    var imageType: String = ""          //身份证类型
    var phone: String = ""              //手机号码
    var type: String = ""
    var id: String = ""                 //人脸唯一识别ID
}
