package com.valteren.whpe.qrcode.bean.ack

/**
 * content is read according to contentType; both start as empty strings.
 */
class QueryNewsContentAckBody {
    //内容类型：1，pdf，2 HTML 3图片(URL) string
    var contentType = ""

    var content = "" //内容 string
}
