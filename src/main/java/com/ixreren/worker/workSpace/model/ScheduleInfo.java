/*
 * Mutable holder for one schedule entry's time, status name, work address, order id and create
 * version, each kept as a String behind a plain getter and setter; nothing is validated, and every
 * field stays null until its setter runs.
 */
package com.ixreren.worker.workSpace.model;

public class ScheduleInfo {

    private String time;
    private String statusName;
    private String workAddress;
    private String orderId;
    private String createVersion;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateVersion() {
        return createVersion;
    }

    public void setCreateVersion(String createVersion) {
        this.createVersion = createVersion;
    }
}
