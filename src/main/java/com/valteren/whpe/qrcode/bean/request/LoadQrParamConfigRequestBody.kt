/*
 * Request body for loading the QR parameter config, carrying only a request number.
 */
package com.valteren.whpe.qrcode.bean.request

class LoadQrParamConfigRequestBody {
    //申请编号
    var requestNo: String = ""
}
