/*
 * Wraps one Data object that pairs a list of CashDepositItem entries with an agreement link and
 * two amount strings. It only stores what callers set and does no lookup or arithmetic.
 */
package com.ixreren.worker.cashDeposit.company.mdel;

import java.util.List;

public class CashDepositIndexModel {
    /**
     * Public as well as reachable through getData and setData, so code may write it directly; both
     * paths touch the same field.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String agreementUrl;
        private List<CashDepositItem> cashDepositList;
        /**
         * Both amounts start as the string "0" rather than null, so a Data built without them
         * still yields a parseable number. cashDepositList and agreementUrl have no default and
         * start null.
         */
        private String yjAmount = "0";
        private String bjAmount = "0";

        public List<CashDepositItem> getCashDepositList() {
            return cashDepositList;
        }

        public void setCashDepositList(List<CashDepositItem> cashDepositList) {
            this.cashDepositList = cashDepositList;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public String getYjAmount() {
            return yjAmount;
        }

        public void setYjAmount(String yjAmount) {
            this.yjAmount = yjAmount;
        }

        public String getBjAmount() {
            return bjAmount;
        }

        public void setBjAmount(String bjAmount) {
            this.bjAmount = bjAmount;
        }
    }

}
