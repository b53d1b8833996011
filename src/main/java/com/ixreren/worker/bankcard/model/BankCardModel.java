/*
 * Holds the bank-card lookup reply: a result status beside one card's bank name and number,
 * reachable both as public fields and through getters and setters that only read and write them.
 */
package com.ixreren.worker.bankcard.model;

import demon.ResultM;

/**
 * The bank card bound to the account (workerAccount/bankInfo.do); both fields empty when none is
 * bound.
 */
public class BankCardModel {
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

    /**
     * DataBean is the card itself; any field the reply leaves out stays null.
     */
    public static class DataBean {
        private String bankName;
        private String bankNo;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }
    }
}
