/*
 * Holds the payload of a withdrawal-related response: a single nested Data object whose fields are
 * plain strings plus one int flag. Getters and setters only store and return values, with no
 * parsing, conversion or validation, so any checks on the strings fall to the callers.
 */
package com.ixreren.worker.bankcard.model;

public class ToWithdrawModel {

    /**
     * Null until setData is called, so getData returns null for a model that was never filled.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so a Data can be created on its own without an enclosing ToWithdrawModel
     * instance.
     */
    public static class Data {

        /**
         * These values are kept as String and nothing here parses them, so a caller that compares
         * or sums them as numbers must parse them itself and handle null for a field that was
         * never set.
         */
        private String bntxAmount;
        private String bntxRemark;
        private String presentatWithdrawals;
        private String forbidWithdrayDescribe;

        private String allowWithDrawPrice;
        private String allowWithDrawPriceRemarks;
        private String maxWithDrawPrice;
        private String withdrawTip;

        /**
         * The accessor pair sits above its field; declaration order has no effect in Java.
         */
        public int getIsBindingBank() {
            return isBindingBank;
        }

        public void setIsBindingBank(int isBindingBank) {
            this.isBindingBank = isBindingBank;
        }

        /**
         * A primitive int, so it reads as 0 when never set, while the String fields read as null.
         */
        private int isBindingBank;
        public String getBntxAmount() {
            return bntxAmount;
        }

        public void setBntxAmount(String bntxAmount) {
            this.bntxAmount = bntxAmount;
        }

        public String getBntxRemark() {
            return bntxRemark;
        }

        public void setBntxRemark(String bntxRemark) {
            this.bntxRemark = bntxRemark;
        }

        public String getPresentatWithdrawals() {
            return presentatWithdrawals;
        }

        public void setPresentatWithdrawals(String presentatWithdrawals) {
            this.presentatWithdrawals = presentatWithdrawals;
        }

        public String getForbidWithdrayDescribe() {
            return forbidWithdrayDescribe;
        }

        public void setForbidWithdrayDescribe(String forbidWithdrayDescribe) {
            this.forbidWithdrayDescribe = forbidWithdrayDescribe;
        }

        public String getAllowWithDrawPrice() {
            return allowWithDrawPrice;
        }

        public void setAllowWithDrawPrice(String allowWithDrawPrice) {
            this.allowWithDrawPrice = allowWithDrawPrice;
        }

        public String getAllowWithDrawPriceRemarks() {
            return allowWithDrawPriceRemarks;
        }

        public void setAllowWithDrawPriceRemarks(String allowWithDrawPriceRemarks) {
            this.allowWithDrawPriceRemarks = allowWithDrawPriceRemarks;
        }

        public String getMaxWithDrawPrice() {
            return maxWithDrawPrice;
        }

        public void setMaxWithDrawPrice(String maxWithDrawPrice) {
            this.maxWithDrawPrice = maxWithDrawPrice;
        }

        public String getWithdrawTip() {
            return withdrawTip;
        }

        public void setWithdrawTip(String withdrawTip) {
            this.withdrawTip = withdrawTip;
        }
    }

}
