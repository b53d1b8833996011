/*
 * Holds the dispatch-limit reply as nested plain holders: data carries the tip texts, the limit
 * count, the cost of lifting the limit, a picture URL to share, and the order that triggered it as
 * an OrderBean. Every value is text, so numbers such as limitNum and thawlimitAmount must be
 * parsed before any sum or comparison.
 */
package demon;

/**
 * 派单限制（workerAccount/dispatchLimit.do）：限制说明、解除方式及触发限制的订单
 */
public class DispatchModel {

    /**
     * Stays null until set, so check it before reading any of the nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * limitNum is the number of limited dispatches, thawlimitAmount what lifting them costs.
     */
    public static class DataBean {
        private String dispatchLimitTip;
        private String payTip;
        /**
         * An amount as text, for example "50.00"; if it is used in arithmetic, parse it with
         * BigDecimal rather than double so the cents are not rounded.
         */
        private String thawlimitAmount;
        /**
         * A count as text: "3" parses to 3 with Integer.parseInt. Check for null before parsing,
         * because parseInt throws NumberFormatException on null.
         */
        private String limitNum;
        private String sharePicUrl;
        /**
         * A single order, not a list; it is null until set, so check it before reading its fields.
         */
        private OrderBean order;

        public String getDispatchLimitTip() {
            return dispatchLimitTip;
        }

        public void setDispatchLimitTip(String dispatchLimitTip) {
            this.dispatchLimitTip = dispatchLimitTip;
        }

        public String getPayTip() {
            return payTip;
        }

        public void setPayTip(String payTip) {
            this.payTip = payTip;
        }

        public String getThawlimitAmount() {
            return thawlimitAmount;
        }

        public void setThawlimitAmount(String thawlimitAmount) {
            this.thawlimitAmount = thawlimitAmount;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getSharePicUrl() {
            return sharePicUrl;
        }

        public void setSharePicUrl(String sharePicUrl) {
            this.sharePicUrl = sharePicUrl;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public static class OrderBean {
            private String orderId;
            private String orderType;
            private String cityName;
            private String address;
            /**
             * Text, not a parsed date; any comparison with another time needs parsing first.
             */
            private String workStartTime;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getWorkStartTime() {
                return workStartTime;
            }

            public void setWorkStartTime(String workStartTime) {
                this.workStartTime = workStartTime;
            }
        }
    }
}
