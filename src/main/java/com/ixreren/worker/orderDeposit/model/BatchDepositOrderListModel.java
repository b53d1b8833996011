/*
 * Wraps a list of batch deposit order records in one data field with a plain getter and setter.
 */
package com.ixreren.worker.orderDeposit.model;

import java.util.List;

public class BatchDepositOrderListModel {

    private List<BatchDepositOrderRecordModel> data;

    public List<BatchDepositOrderRecordModel> getData() {
        return data;
    }

    public void setData(List<BatchDepositOrderRecordModel> data) {
        this.data = data;
    }
}
