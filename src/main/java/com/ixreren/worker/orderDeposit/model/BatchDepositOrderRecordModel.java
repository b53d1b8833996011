/*
 * Plain data holder for one batch deposit order: six string fields, each read and written through
 * a matching getter and setter with no checks or conversion.
 */
package com.ixreren.worker.orderDeposit.model;

public class BatchDepositOrderRecordModel {

    private String orderId;
    private String workStartTime;
    private String orderTypeName;
    private String shopName;
    private String workAddress;
    /**
     * Exposed through getWorkOrderPrice and setWorkOrderPrice, whose property name differs from
     * this field name; the price stays a string and is never parsed here.
     */
    private String workerOrderPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getWorkOrderPrice() {
        return workerOrderPrice;
    }

    public void setWorkOrderPrice(String workOrderPrice) {
        this.workerOrderPrice = workOrderPrice;
    }
}
