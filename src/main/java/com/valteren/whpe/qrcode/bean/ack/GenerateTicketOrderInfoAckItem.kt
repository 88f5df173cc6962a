/*
 * This class describes one ticket in a generated ticket order. Gson builds it through the
 * no-argument constructor, so any field missing from the JSON keeps its default of 0 or an empty
 * string.
 */
package com.valteren.whpe.qrcode.bean.ack

class GenerateTicketOrderInfoAckItem {

    var layerNo : Int = 0               //层 ；
    var reallyPrice : Int = 0           //票面价格 ；
    var seatNo : Int = 0                //区域 ；
    var seatX : Int = 0                 //排 ；
    var seatY : Int = 0                 //座 ；
    var chooseDate = ""        //计划编号的乘车日期 ；
    var chooseTime = ""        //计划编号的乘车时间 ；
    var isVip = ""                 // 是否是vip入口(1:是;0:否);
    var palce=""                   // 区域
}
