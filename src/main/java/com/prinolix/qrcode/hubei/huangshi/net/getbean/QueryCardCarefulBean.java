/*
 * Review record list parsed by Gson; reviewList is null when the key is absent.
 */
package com.prinolix.qrcode.hubei.huangshi.net.getbean;

import java.util.List;

/**
 * 年审记录（queryCardReview应答的data）
 */
public class QueryCardCarefulBean {
    private List<ReviewListBean> reviewList;

    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    /**
     * type and status are string codes that callers compare by exact value; cardNo and submitDate
     * are kept unparsed.
     */
    public static class ReviewListBean {
        /** OLD老年卡 / STUDENT学生卡 */
        private String type;
        private String cardNo;
        private String submitDate;
        /** 01审核通过 02年审完成 其他年审异常 */
        private String status;

        public String getType() {
            return type;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getSubmitDate() {
            return submitDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
