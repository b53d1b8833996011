/*
 * Wraps one page of the policy list: result holds the call status, and data holds a DataBean with
 * totalPage and that page's rows as InsuranceBean. The outer data and the inner data are different
 * fields, so the rows are reached through getData().getData(), and both levels can be null.
 */
package demon;

import java.util.List;

/**
 * Reply of insurance/myInsuranceList.do: one page of the worker's policies; totalPage is a number
 * as text.
 */
public class InsuranceListM {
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
         * Text, for example "5": Integer.parseInt gives 5, so a caller on page 5 has reached the
         * last page. Check for null before parsing.
         */
        private String totalPage;
        /**
         * Rows of this page only; the list is null until set, and an empty list means the page has
         * no rows.
         */
        private List<InsuranceBean> data;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public List<InsuranceBean> getData() {
            return data;
        }

        public void setData(List<InsuranceBean> data) {
            this.data = data;
        }

        /**
         * One policy row. statusCode "1" is in force, "2" ended.
         */
        public static class InsuranceBean {
            private String infoId;
            private String orderId;
            private String orderType;
            private String insurance_name;
            private String begin_time;
            private String end_time;
            /**
             * A day count as text, for example "30". It is stored as set, not worked out from
             * begin_time and end_time here, so the three can disagree if only one of them is
             * changed.
             */
            private String total_days;
            /**
             * Of the codes above, "2".equals(statusCode) tests for an ended policy and gives false
             * for null instead of throwing.
             */
            private String statusCode;
            private String statusDesc;

            public String getInfoId() {
                return infoId;
            }

            public void setInfoId(String infoId) {
                this.infoId = infoId;
            }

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

            public String getInsurance_name() {
                return insurance_name;
            }

            public void setInsurance_name(String insurance_name) {
                this.insurance_name = insurance_name;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getTotal_days() {
                return total_days;
            }

            public void setTotal_days(String total_days) {
                this.total_days = total_days;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }
        }
    }
}
