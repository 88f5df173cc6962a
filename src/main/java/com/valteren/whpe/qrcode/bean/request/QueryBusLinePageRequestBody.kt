/*
 * Request body for a paged bus line query; queryType decides how queryParam is read, and both
 * paging fields start at 0.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryBusLinePageRequestBody {
    //接口版本号
    var interfaceVersion: String = "0"
    //查询类型 参见：_QueryType
    var queryType: String = ""
    //查询类型为LinePlace:网点ID查询,OperatingTicket:线路网点联动 查询;为LineContainKeyword:关键字查询LineText：关键字
    var queryParam: String = ""
    //分页开始参数
    var currentPage: Int = 0
    //分页结束参数
    var pageNo: Int = 0
}
