package com.valteren.whpe.qrcode.bean.ack

/**
 * pageChoose and spaceId hold paging state; contentList starts empty, not null.
 */
class QueryNewsListAckBody {
    var pageChoose = ""  //上下翻页 up/down        pageChoose	string --是
    var spaceId = ""     //翻页id        spaceId        string --否
    var contentList = arrayListOf<QueryNewsListItem>()
}
