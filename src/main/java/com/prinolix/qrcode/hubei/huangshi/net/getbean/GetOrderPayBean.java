/*
 * Order list answer parsed by Gson. orderList is null, not empty, when the key is missing, and
 * callers must check it before iterating.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

import java.util.List;

/**
 * 订单查询（queryOrder应答的data）
 */
public class GetOrderPayBean {
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        /** success为支付成功 */
        private String orderStatus;
        private String orderGenerateTime;
        /**
         * Kept as a string, unlike orderAmt, so it needs parsing before any arithmetic.
         */
        private String serviceCharge;
        /** 订单金额(分) */
        private int orderAmt;
        private String selectType;
        /** 00乘车码充值 02公交卡充值 04年审 */
        private String payPurpose;
        private String budengStatus;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderGenerateTime() {
            return orderGenerateTime;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public int getOrderAmt() {
            return orderAmt;
        }

        public String getSelectType() {
            return selectType;
        }

        public String getPayPurpose() {
            return payPurpose;
        }

        public String getBudengStatus() {
            return budengStatus;
        }
    }
}
