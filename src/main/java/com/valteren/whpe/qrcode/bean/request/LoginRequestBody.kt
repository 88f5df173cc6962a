/*
 * Login request body that holds a phone number and a check code.
 */
package com.valteren.whpe.qrcode.bean.request

class LoginRequestBody {
    var phoneNum: String = ""
    var checkCode: String = ""
}
