/*
 * Holds one privilege entry as plain strings that the getters and setters pass through with no
 * checks or conversions. amount, remainingDays and signStatus therefore stay text, and any parsing
 * falls to the caller.
 */
package com.ixreren.worker.privilege.model;

/**
 * One privilege in the list (workerSpace/privilegeList.do). amount is text without the currency
 * sign; remainingDays and signStatus are display texts, empty when not owned.
 */
public class PrivilegeBean {
    /**
     * A string like every other field, so comparisons must use equals, not ==.
     */
    private String privilegeId;
    private String title;
    /**
     * An unset field reads back as null from its getter, not as an empty string.
     */
    private String amount;
    private String intro;
    private String picUrl;
    private String remainingDays;
    private String signStatus;

    public String getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(String privilegeId) {
        this.privilegeId = privilegeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
