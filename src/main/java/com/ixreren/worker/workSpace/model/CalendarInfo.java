package com.ixreren.worker.workSpace.model;

/**
 * A marked day of the workbench calendar.
 */
public class CalendarInfo {
    /**
     * The day, "yyyy-MM-dd".
     */
    private String date;
    /**
     * Orders scheduled that day.
     */
    private String orderNum;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
