package com.prinolix.qrcode.hubei.huangshi.toolbean;

/**
 * 公交卡充值的支付方式：与 PaytypePrepayBean 相同的编码与名称
 */
public class PaytypeRechargeCardBean extends PaytypePrepayBean {
}
