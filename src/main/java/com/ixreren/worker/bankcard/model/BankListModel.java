/*
 * Holds the bank-list reply: a result status and a list of banks, each entry carrying only its
 * name.
 */
package com.ixreren.worker.bankcard.model;

import demon.ResultM;

import java.util.List;

/**
 * The banks a card may be bound from (workerAccount/bankList.do).
 */
public class BankListModel {
    public ResultM result;
    /**
     * Null until set; a bank entry whose name the reply omits keeps a null name.
     */
    public List<DataBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
