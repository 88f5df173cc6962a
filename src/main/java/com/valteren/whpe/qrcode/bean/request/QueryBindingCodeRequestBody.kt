/*
 * Request body for querying a binding code by phone number; actType defaults to "01".
 */
package com.valteren.whpe.qrcode.bean.request

class QueryBindingCodeRequestBody {
    //通讯方式
    var actType: String = "01"
    //手机号
    var phoneNum: String = ""
}
