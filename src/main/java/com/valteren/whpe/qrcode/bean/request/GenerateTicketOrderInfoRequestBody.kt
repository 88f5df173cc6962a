/*
 * Request body for generating a ticket order; chooseLayerNum starts at 1, ticketNum at 0,
 * interfaceVersion at "0".
 */
package com.valteren.whpe.qrcode.bean.request

class GenerateTicketOrderInfoRequestBody {

    //线路ID
    var lineRunId: String = ""
    //起点站ID
    var palce: String = ""
    var isVip: String = ""
    //选座数量
    var chooseLayerNum: Int = 1

    //商品份数
    var ticketNum: Int = 0
    //接口版本号
    var interfaceVersion: String = "0"
}
