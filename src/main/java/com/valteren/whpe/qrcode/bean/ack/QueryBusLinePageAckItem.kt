package com.valteren.whpe.qrcode.bean.ack

class QueryBusLinePageAckItem {
    var beginStation: String = ""
    var endStation: String = ""
    var lineNum: String = ""
    var lineId: String = ""
    /**
     * The -1 defaults mark busPrice, totalLen and consumTime as unset, apart from a real zero.
     */
    var busPrice = -1
    var totalLen = -1
    var ascTime = arrayListOf<String>()  //上行
    var descTime = arrayListOf<String>() //下行
    var isTemp: String = "" //是否需要 选时期 0---不需要 1---需要
    /**
     * Whether this is a time or a time span depends on isTemp.
     */
    var consumTime = -1 //需要 是消费时间(s)  不需要 是消费时间段(s)
    var supportDesc = ""
    //走马灯内容，冒号前为站点名称（固定字符串，长度不能超过36字节/半角星符），":"为分隔符， 冒号后为站点到站时间，时间要叠加（叠加规则与现场相同）。如：广主府 10:15;站1  12:05; 站2  13:05; 站3  14:05; 站4  15:05
    var busDescription: String = ""
    var showSeq: String = ""

}
