/*
 * Holds a page of the pending-order list. There is no result part, only data with page totals and
 * the rows. The outer model and its DataBean both name their member data, so rows are reached as
 * model.getData().getData(). Each row mixes server values with three local-only fields
 * (resultTime, check, agree). These start at 0 or false on every new row object, so marks set on
 * rows from an earlier reply do not carry over to rows built from a new one.
 */
package demon;

import java.util.List;

/**
 * 待接单/待确认订单列表（waitOrder/dqd_orderList.do, waitOrder/djd_orderList.do …）
 */
public class WaitOrderListM {

    /**
     * This is null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * totalPage and totalRecord come as strings and are parsed by the lists.
     */
    public static class DataBean {
        /**
         * Both totals are text. For example, "3" must become 3 before it can be compared with a
         * page number; as strings, "10" sorts before "3".
         */
        private String totalPage;
        private String totalRecord;
        /**
         * These are the rows of this page. The list is null, not empty, when never set, so check
         * before iterating.
         */
        private List<WaitOrderBean> data;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }

        public List<WaitOrderBean> getData() {
            return data;
        }

        public void setData(List<WaitOrderBean> data) {
            this.data = data;
        }

        /**
         * One order row. pageFlag is "dqd", "ybj" or "djd"; countdown is in seconds.
         */
        public static class WaitOrderBean {
            private String orderId;
            private String orderType;
            private String storeName;
            private String cityName;
            /**
             * The distance is the server's text, and no unit is given here.
             */
            private String distance;
            /**
             * The amounts are text, so parse them before comparing or adding.
             */
            private String dueInAmount;
            private String workerQuotePrice;
            private String workStartTime;
            private String address;
            private String remarks;
            /**
             * The flag is text, so compare it with equals. A null flag matches none of the three
             * values.
             */
            private String pageFlag;
            /**
             * This flag is kept as text and is not interpreted here.
             */
            private String isRead;
            private String quoteNum;
            /**
             * The tip flag and its content arrive as two separate texts. Nothing here ties them,
             * so either can be null alone.
             */
            private String dqd_text_tip_flag;
            private String dqd_text_tip_content;
            private String jdApplyRemarks;
            /**
             * This is a separate text flag beside the int countdown, and nothing in this class
             * links the two.
             */
            private String countdownFlag;
            /**
             * The value is an int of seconds that stays 0 when the reply omits it. For example,
             * 120 is two minutes.
             */
            private int countdown;
            /**
             * The row's pictures use PicBean's shape.
             */
            private List<PicListBean> picList;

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

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDueInAmount() {
                return dueInAmount;
            }

            public void setDueInAmount(String dueInAmount) {
                this.dueInAmount = dueInAmount;
            }

            public String getWorkerQuotePrice() {
                return workerQuotePrice;
            }

            public void setWorkerQuotePrice(String workerQuotePrice) {
                this.workerQuotePrice = workerQuotePrice;
            }

            public String getWorkStartTime() {
                return workStartTime;
            }

            public void setWorkStartTime(String workStartTime) {
                this.workStartTime = workStartTime;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getPageFlag() {
                return pageFlag;
            }

            public void setPageFlag(String pageFlag) {
                this.pageFlag = pageFlag;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getQuoteNum() {
                return quoteNum;
            }

            public void setQuoteNum(String quoteNum) {
                this.quoteNum = quoteNum;
            }

            public String getDqd_text_tip_flag() {
                return dqd_text_tip_flag;
            }

            public void setDqd_text_tip_flag(String dqd_text_tip_flag) {
                this.dqd_text_tip_flag = dqd_text_tip_flag;
            }

            public String getDqd_text_tip_content() {
                return dqd_text_tip_content;
            }

            public void setDqd_text_tip_content(String dqd_text_tip_content) {
                this.dqd_text_tip_content = dqd_text_tip_content;
            }

            public String getJdApplyRemarks() {
                return jdApplyRemarks;
            }

            public void setJdApplyRemarks(String jdApplyRemarks) {
                this.jdApplyRemarks = jdApplyRemarks;
            }

            public String getCountdownFlag() {
                return countdownFlag;
            }

            public void setCountdownFlag(String countdownFlag) {
                this.countdownFlag = countdownFlag;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }

            public void setPicList(List<PicListBean> picList) {
                this.picList = picList;
            }
            /**
             * Local only: when the row was received (CommonUtils.getTime()), to run the countdown on.
             */
            private long resultTime;
            /**
             * Local only: ticked for batch accept.
             */
            private boolean check;
            /**
             * Local only: the agreement ticked on this row.
             */
            private boolean agree;

            /**
             * The value is 0 until setResultTime is called. Before that it holds no stamp to
             * measure against.
             */
            public long getResultTime() {
                return resultTime;
            }

            public void setResultTime(long resultTime) {
                this.resultTime = resultTime;
            }

            /**
             * The flag is false on each new row until setCheck changes it.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * The flag is false on each new row until setAgree changes it.
             */
            public boolean isAgree() {
                return agree;
            }

            public void setAgree(boolean agree) {
                this.agree = agree;
            }

            /**
             * The class adds no members. It is a different type from WaitOrderDetailM's
             * PicListBean although both extend PicBean, so a list of one cannot be assigned to a
             * list of the other.
             */
            public static class PicListBean extends PicBean {}
        }
    }
}
