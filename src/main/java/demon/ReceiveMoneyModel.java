/*
 * Holds a reply about money still due: a result status beside a data part with one total, remarks
 * and a list of per-order bills. A reader checks result first, then walks data.getBillList().
 * Every amount is kept as text, so the caller must parse values before it can sum or compare them.
 */
package demon;

import java.util.List;

/**
 * The money still to be received for finished orders, bill by bill.
 */
public class ReceiveMoneyModel {
    /**
     * The field is public and also reached through the accessors, so a direct write and setResult
     * change the same field. It is null until set.
     */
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
         * The total is kept as the server's text and is not recomputed from the bill amounts here.
         * It can therefore differ from their sum without any check.
         */
        private String totalAmount;
        private String remarks;
        /**
         * The list is null, not empty, when it was never set, so check for null before iterating.
         */
        private List<BillListBean> billList;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<BillListBean> getBillList() {
            return billList;
        }

        public void setBillList(List<BillListBean> billList) {
            this.billList = billList;
        }

        /**
         * One order's bill: amount to receive, when it was accepted (ysInfo) and when it is paid
         * (fkInfo).
         */
        public static class BillListBean {
            private String orderId;
            private String orderTypeName;
            private String address;
            /**
             * The amount is text, so parse it before adding. For example, "12.50" + "7.50" as
             * strings gives "12.507.50", not 20.00.
             */
            private String amount;
            private String ysInfo;
            private String fkInfo;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getYsInfo() {
                return ysInfo;
            }

            public void setYsInfo(String ysInfo) {
                this.ysInfo = ysInfo;
            }

            public String getFkInfo() {
                return fkInfo;
            }

            public void setFkInfo(String fkInfo) {
                this.fkInfo = fkInfo;
            }
        }
    }
}
