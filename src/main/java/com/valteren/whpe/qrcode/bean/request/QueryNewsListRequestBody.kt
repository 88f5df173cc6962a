/*
 * News list request body; pageChoose defaults to "homePage", and the other fields start empty.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryNewsListRequestBody {
    var pageChoose: String= "homePage"
    var phoneNum: String = ""
    var spaceId: String = ""
}
