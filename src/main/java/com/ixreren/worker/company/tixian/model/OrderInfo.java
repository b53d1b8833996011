/*
 * Holds one withdrawable order as it is shown in the selection list: display strings for type,
 * address and completion time, several amounts kept as strings, and a mutable isSelect flag that
 * the adapter reads to draw the check icon.
 */
package com.ixreren.worker.company.tixian.model;

/**
 * All amounts are kept as strings and are never parsed here, so the adapter displays them exactly
 * as received.
 */
public class OrderInfo {
    //是否选中
    private boolean isSelect;
    //订单类型
    private String orderType;
    //店铺地址
    private String workAddress;
    //完工时间
    private String workEndTime;
    //订单号
    private String orderId;
    //提现金额
    private String amount;
    //订单总额
    private String orderAmount;
    //保险价格
    private String bxAmount;
    //场费价格
    private String cfAmount;
    //经理扣款价格
    private String jlAmount;

    /**
     * CompanySelectOrderAdapter reads this on every bind, so a change shows only after the adapter
     * is refreshed.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Nothing in the adapter calls this. The ItemSelectListener owner is expected to toggle it
     * when a row is tapped.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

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

    /**
     * This is the value shown in the row's amount field. orderAmount, bxAmount, cfAmount and
     * jlAmount are not displayed by the adapter.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBxAmount() {
        return bxAmount;
    }

    public void setBxAmount(String bxAmount) {
        this.bxAmount = bxAmount;
    }

    public String getCfAmount() {
        return cfAmount;
    }

    public void setCfAmount(String cfAmount) {
        this.cfAmount = cfAmount;
    }

    public String getJlAmount() {
        return jlAmount;
    }

    public void setJlAmount(String jlAmount) {
        this.jlAmount = jlAmount;
    }
}
