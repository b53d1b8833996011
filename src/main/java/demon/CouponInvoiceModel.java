/*
 * Wraps one coupon-list reply: result carries the call's status and data the coupons, each a
 * DataBean of text fields. state places a coupon in one of the groups listed below, and yhUnit
 * decides how yhNum is read.
 */
package demon;

import java.util.List;

/**
 * A worker's coupons, current or used.
 */
public class CouponInvoiceModel {
    public ResultM result;
    /**
     * Public as well as reachable through getData; it stays null until set, so check it before
     * iterating.
     */
    public List<DataBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * state: "ky" usable, "kgq" about to expire, "gq" expired, "yy" used. yhUnit "bfb" makes yhNum
     * a percentage.
     */
    public static class DataBean {
        private String couponId;
        /**
         * Kept as the short text code, so compare it with equals against the codes listed above; a
         * null state matches none of them.
         */
        private String state;
        private String yhUnit;
        /**
         * A number held as text: with yhUnit "bfb", a yhNum of "10" means 10 percent, so parse it
         * before doing any arithmetic.
         */
        private String yhNum;
        private String rule;
        private String platform;
        private String avalTimeInfo;
        private String orderId;
        private String useTimeInfo;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getYhUnit() {
            return yhUnit;
        }

        public void setYhUnit(String yhUnit) {
            this.yhUnit = yhUnit;
        }

        public String getYhNum() {
            return yhNum;
        }

        public void setYhNum(String yhNum) {
            this.yhNum = yhNum;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getAvalTimeInfo() {
            return avalTimeInfo;
        }

        public void setAvalTimeInfo(String avalTimeInfo) {
            this.avalTimeInfo = avalTimeInfo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUseTimeInfo() {
            return useTimeInfo;
        }

        public void setUseTimeInfo(String useTimeInfo) {
            this.useTimeInfo = useTimeInfo;
        }
    }
}
