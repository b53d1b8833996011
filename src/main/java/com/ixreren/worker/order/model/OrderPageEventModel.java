package com.ixreren.worker.order.model;

/**
 * Sticky EventBus event from OrderListPageActivity to its list fragments: flag is the tab's
 * OrderStatusEnum flag, tag the action ("etSearch" or "dialogSelect").
 */
public class OrderPageEventModel {
    private String flag;
    private String tag;
    private String actionName;
    private String actionValue;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }
}
