/*
 * Holds one order's values as plain strings, which the income list adapter reads to fill a row.
 * There is no validation, so any field may be null or empty until it is set.
 */
package com.ixreren.worker.income.model;

public class OrderInfo {

    private String orderType;
    private String workAddress;
    private String workEndTime;
    private String orderId;
    /**
     * Kept as a display string rather than a number, and shown without formatting.
     */
    private String amount;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
