/*
 * User ticket query with paging: currentPage starts at "0" and pageNo at 10.
 */
package com.valteren.whpe.qrcode.bean.request

class QueryUserTicketInfoRequestBody {
    var interfaceVersion : String = "0"
    var currentPage : String = "0"
    var pageNo : Int = 10
}
