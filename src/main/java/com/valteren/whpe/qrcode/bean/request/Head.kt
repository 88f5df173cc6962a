package com.valteren.whpe.qrcode.bean.request

import com.valteren.whpe.qrcode.utils.DateUtils

import java.util.UUID

class Head {
    //app 版本号
    var appVersion: String = ""
    //协议 版本号
    var protocolVersion: String = ""
    //请求包创建时间
    var currentTime: String? = DateUtils.getYYYYMMddHHmmss()
    //请求包的token
    var token: String = ""
    //请求包请求ID，flowNo  UUID
    var uid: String = UUID.randomUUID().toString()
    //系统参数
    var systemInfo: String = ""
    //请求指令
    var cmdType: String = ""
    //所在城市code
    var cityCode: String = ""
    //appId
    var appId: String = ""
    //系统类型  iPhone或android系统
    var deviceType: String = "Android"
    //城市码参数版本号
    var cityQrParamVersion: String = ""
}
