/*
 * Request body pairing a phone number with a checkvalue string.
 */
package com.valteren.whpe.qrcode.bean.request

class QuerySmsRequestBody {
    var phoneNum: String = ""
    var checkvalue: String = ""
}
