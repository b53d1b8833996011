/*
 * Models one page of a worker's orders: a ResultM beside a DataBean that carries the page totals
 * and the rows. Each row, a MyOrderListBean, bases equals and hashCode on orderId alone, so
 * contains, indexOf, remove and hash sets treat two rows with the same id as one even when their
 * other fields differ. Each row holds its repair pictures as PicListBean, which adds nothing to
 * PicBean. The check flag is local and plays no part in equality.
 */
package demon;

import java.util.List;

/**
 * One page of a worker's orders.
 */
public class OrderListM {
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The page count is text, so parse it to an int before comparing it with a page counter.
         */
        private String totalPage;
        private String totalRecord;
        /**
         * Holds the rows of this page only. A later page arrives as a new DataBean, so appending
         * pages is up to the caller.
         */
        private List<MyOrderListBean> data;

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

        public List<MyOrderListBean> getData() {
            return data;
        }

        public void setData(List<MyOrderListBean> data) {
            this.data = data;
        }

        /**
         * One order row. orderStatusFlagName names the next action; check is the local mark of
         * batch selection. Two rows are equal when they are the same order, so a reloaded page can
         * replace its rows.
         */
        public static class MyOrderListBean {
            private String orderId;
            private String orderType;
            private String orderStatusFlagName;
            private String currentOperationalTips;
            private String storeName;
            private String cityName;
            private String distance;
            private String address;
            private String remarks;
            private String workStartTime;
            private String workerQuotePrice;
            private String isRead;
            private String insuranceExpired;
            private List<PicListBean> picList;
            /**
             * This flag is left out of equals and hashCode, so toggling it does not change how the
             * row is found in a list or set.
             */
            private boolean check;

            public String getOrderId() {
                return orderId;
            }

            /**
             * Changing orderId after the row is in a hash set, or is used as a map key, changes
             * its hash, and it can then no longer be found; set the id before inserting the row.
             */
            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderStatusFlagName() {
                return orderStatusFlagName;
            }

            public void setOrderStatusFlagName(String orderStatusFlagName) {
                this.orderStatusFlagName = orderStatusFlagName;
            }

            public String getCurrentOperationalTips() {
                return currentOperationalTips;
            }

            public void setCurrentOperationalTips(String currentOperationalTips) {
                this.currentOperationalTips = currentOperationalTips;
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

            public String getWorkStartTime() {
                return workStartTime;
            }

            public void setWorkStartTime(String workStartTime) {
                this.workStartTime = workStartTime;
            }

            public String getWorkerQuotePrice() {
                return workerQuotePrice;
            }

            public void setWorkerQuotePrice(String workerQuotePrice) {
                this.workerQuotePrice = workerQuotePrice;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getInsuranceExpired() {
                return insuranceExpired;
            }

            public void setInsuranceExpired(String insuranceExpired) {
                this.insuranceExpired = insuranceExpired;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }

            public void setPicList(List<PicListBean> picList) {
                this.picList = picList;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * Checks identity first, then type, so null and any object that is not a
             * MyOrderListBean are unequal. A subclass instance passes instanceof, so a subclass
             * row with the same id counts as equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof MyOrderListBean)) {
                    return false;
                }
                // Only orderId is compared. For example, a row with id "A1" and status "x" equals
                // a reloaded row with id "A1" and status "y".
                String other = ((MyOrderListBean) o).orderId;
                // Two rows that both lack an id are equal, so several id-less rows collapse into
                // one in a set, and indexOf matches the first of them.
                return orderId == null ? other == null : orderId.equals(other);
            }

            /**
             * Must stay in step with equals: the same orderId gives the same hash, and a null id
             * hashes to 0, matching the rule that null equals null.
             */
            @Override
            public int hashCode() {
                return orderId == null ? 0 : orderId.hashCode();
            }

            /**
             * A repair picture of the order.
             */
            public static class PicListBean extends PicBean {}
        }
    }
}
