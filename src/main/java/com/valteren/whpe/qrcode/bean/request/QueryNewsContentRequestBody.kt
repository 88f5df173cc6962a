/*
 * Request body carrying one content id, empty until the caller sets it.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryNewsContentRequestBody {
    var contentId: String = ""
}
