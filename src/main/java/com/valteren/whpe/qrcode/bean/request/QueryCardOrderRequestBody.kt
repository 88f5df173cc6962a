/*
 * Card order query body that pairs a query type with its parameter; both start empty.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryCardOrderRequestBody {
    //查询类型
    var selectType: String = ""
    //查询参数
    var selectParam: String = ""
}
