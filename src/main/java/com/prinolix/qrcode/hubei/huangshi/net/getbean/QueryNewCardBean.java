/*
 * Declares only the nested item class. It is Serializable, so an item can be placed in an Intent
 * or Bundle as a single extra.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

import java.io.Serializable;

/**
 * 办卡进度（queryNewCardApply应答的data）
 */
public class QueryNewCardBean {

    public static class NewCardApplyListBean implements Serializable {
        private String orderNo;
        private String name;
        /** 01提交 02已提交 03已审核 04已开卡 05已领卡 */
        private String status;

        public String getOrderNo() {
            return orderNo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
