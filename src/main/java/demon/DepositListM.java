/*
 * Models a deposit-list response: a result with code and message, plus data with a total amount,
 * pay flag and tip, a reminder text and a list of per-order deposit entries. Each entry is
 * Serializable and holds an order id and type, several amounts, a status code and description, a
 * pay type, a work end time and batch fields. batchPayDepositFlag starts at "1" instead of null.
 * All amounts are strings, so any arithmetic happens in the caller after parsing.
 */
package demon;

import java.io.Serializable;
import java.util.List;

public class DepositListM {

    /**
     * The type is this file's own nested Result, not the ResultM used by CengjiModel and
     * CityListM.
     */
    public Result result;
    public DataBean data;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean fields are public and also have accessors. isPay is a String, so tests on it must
     * compare text with equals.
     */
    public static class DataBean {
        public String depositTotalAmount;
        public String isPay;
        public String isPayTip;
        public String reminderContent;
        /**
         * depositGLList stays null when not set, so callers must check it before iterating.
         * Nothing here ties depositTotalAmount to the sum of the entries.
         */
        public List<DepositGLListBean> depositGLList;

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getIsPayTip() {
            return isPayTip;
        }

        public void setIsPayTip(String isPayTip) {
            this.isPayTip = isPayTip;
        }

        public String getReminderContent() {
            return reminderContent;
        }

        public void setReminderContent(String reminderContent) {
            this.reminderContent = reminderContent;
        }

        public String getDepositTotalAmount() {
            return depositTotalAmount;
        }

        public void setDepositTotalAmount(String depositTotalAmount) {
            this.depositTotalAmount = depositTotalAmount;
        }

        public List<DepositGLListBean> getDepositGLList() {
            return depositGLList;
        }

        public void setDepositGLList(List<DepositGLListBean> depositGLList) {
            this.depositGLList = depositGLList;
        }

        /**
         * Each entry implements Serializable without a declared serialVersionUID, so one is
         * derived from the class layout, and any field change alters it.
         */
        public static class DepositGLListBean implements Serializable {

            /**
             * The first eight fields are public and the last four private. Every field has a
             * getter and a setter.
             */
            public String orderId;
            public String orderType;
            public String depositAmount;
            /**
             * wyjAmount, wddAmount and depositAmount are Strings and need parsing before
             * arithmetic. An empty value fails at that parse.
             */
            public String wyjAmount;
            public String wddAmount;
            public String statusCode;
            public String statusDesc;
            public String payType;

            private String workEndTime;
            private String batchOrderNum;
            private String batchPayId;

            /**
             * Set to "1" when the object is constructed, so a new entry reports "1" until
             * setBatchPayDepositFlag writes another value. Passing null removes that starting
             * value.
             */
            private String batchPayDepositFlag = "1";

            public String getBatchPayDepositFlag() {
                return batchPayDepositFlag;
            }

            public void setBatchPayDepositFlag(String batchPayDepositFlag) {
                this.batchPayDepositFlag = batchPayDepositFlag;
            }

            public String getBatchPayId() {
                return batchPayId;
            }

            public void setBatchPayId(String batchPayId) {
                this.batchPayId = batchPayId;
            }

            public String getBatchOrderNum() {
                return batchOrderNum;
            }

            public void setBatchOrderNum(String batchOrderNum) {
                this.batchOrderNum = batchOrderNum;
            }

            public String getWorkEndTime() {
                return workEndTime;
            }

            public void setWorkEndTime(String workEndTime) {
                this.workEndTime = workEndTime;
            }

            public String getDepositAmount() {
                return depositAmount;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public String getWyjAmount() {
                return wyjAmount;
            }

            public void setWyjAmount(String wyjAmount) {
                this.wyjAmount = wyjAmount;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getWddAmount() {
                return wddAmount;
            }

            public void setWddAmount(String wddAmount) {
                this.wddAmount = wddAmount;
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

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }
        }
    }

    /**
     * Result has only public fields and no accessors, so callers read code and message directly.
     */
    public static class Result {
        public String code;
        public String message;

    }
}
