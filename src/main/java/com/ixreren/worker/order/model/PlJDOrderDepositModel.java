/*
 * Response wrapper for a deposit status. Data carries whether the cash deposit has been paid, a
 * related info text, and the deposit amount, and all three are held as strings.
 */
package com.ixreren.worker.order.model;

public class PlJDOrderDepositModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data{
        /**
         * This is a string rather than a boolean, and no value it may take is checked here.
         */
        private String cashDepositPayed;
        private String cashDepositPayedInfo;
        private String depositAmount;
        public String getCashDepositPayed() { return cashDepositPayed; }
        public void setCashDepositPayed(String cashDepositPayed) { this.cashDepositPayed = cashDepositPayed; }
        public String getCashDepositPayedInfo() { return cashDepositPayedInfo; }
        public void setCashDepositPayedInfo(String cashDepositPayedInfo) { this.cashDepositPayedInfo = cashDepositPayedInfo; }
        public String getDepositAmount() { return depositAmount; }
        public void setDepositAmount(String depositAmount) { this.depositAmount = depositAmount; }
    }


}
