package com.valteren.whpe.qrcode.bean.ack

/**
 * All fields start as empty strings, so check contentImage before loading an image.
 */
class QueryNewsListItem {
    var contentId = ""   //内容ld string
    var contentName = "" //内容名称 string

    //带域名的图片地址        string
    var contentImage = ""

    //内容描述        string
    var contentDesc = ""
}
