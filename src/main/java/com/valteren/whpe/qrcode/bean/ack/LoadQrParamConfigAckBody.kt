package com.valteren.whpe.qrcode.bean.ack

/**
 * Every setting is a String with a default, so numeric codes like needDeposit and allowOweAmnt
 * must be compared as strings, e.g. "0".
 */
class LoadQrParamConfigAckBody {

    var cityQrParamVersion = ""

    /*
    * 通卡平台运营方设置 [0不需要押金的模式  1需要收押金  2随机性]
    */
    var needDeposit = "0"

    /*
    * 预授权prepay ;预扣费prededuce
    */
    var qrPayType = "prepay"

    /*
    * paytype : aliPay  xxx,
    paylevel:(可选) 1/2/3 一级二级三级
    */
    var payWay = mutableListOf<PayWayItem>()

    /*
    *解绑类型 normalUnBind 普通解绑；
    justicePayUnBind 必须结算闸机扣费后 ；强制解绑 justiceForceUnBind
    */
    var payWayUnbindType = "normalUnBind"

    /*
    * 退押金类型：“normalReturnDeposit” 正常退押金；“justiceReturnDeposit” 必须闸机扣费后退押金
    */
    var rebackDepositType = "normalReturnDeposit"

    /*
    *
    是否允许欠费截止金额/分 0为不允许
    */
    var allowOweAmnt = "0"
}
