/*
 * Request body holding only an identity number for a face lookup.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryFaceIdCardRequestBody{
    var idNo: String = ""
}
