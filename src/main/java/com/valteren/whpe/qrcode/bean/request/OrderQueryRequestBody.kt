/*
 * Order query request body; by default it queries with type "gateway", keyed by "uid".
 */
package com.valteren.whpe.qrcode.bean.request

class OrderQueryRequestBody {
    var selectType: String = "gateway"
    var selectPramType: String = "uid"

    var selectPram: String = ""
}
