/*
 * Read-only holder of one code string; with no setter, only reflection fills it.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

/**
 * 已绑定的邀请码（queryBindingCode应答的data）
 */
public class GetQueryBindInvitecodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
