/*
 * City parameter tree filled by Gson, with one nested class per level. The config object holds the
 * version, the QR pay type, two amount lists and the pay ways; every leaf is a string.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

import java.util.List;

/**
 * 城市参数配置（cityParamConfig应答的data）
 */
public class LoadQrcodeParamBean {
    private CityQrParamConfigBean cityQrParamConfig;

    public CityQrParamConfigBean getCityQrParamConfig() {
        return cityQrParamConfig;
    }

    public static class CityQrParamConfigBean {
        private String paramVersion;
        private String qrPayType;
        /** 乘车码充值金额(分)，&分隔 */
        private String rechargeAmount;
        /** 公交卡充值金额(分)，&分隔 */
        private String cardAmount;
        /**
         * Null when the key is missing. Each entry pairs a type with a code and a display name.
         */
        private List<PayWayBean> payWay;

        public String getParamVersion() {
            return paramVersion;
        }

        public String getQrPayType() {
            return qrPayType;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        public static class PayWayBean {
            /** prepay充值 / withhold代扣 */
            private String payWayType;
            /**
             * Code and name are kept as the server sent them; nothing here checks them against
             * payWayType.
             */
            private String payWayCode;
            private String payWayName;

            public String getPayWayType() {
                return payWayType;
            }

            public String getPayWayCode() {
                return payWayCode;
            }

            public String getPayWayName() {
                return payWayName;
            }
        }
    }
}
