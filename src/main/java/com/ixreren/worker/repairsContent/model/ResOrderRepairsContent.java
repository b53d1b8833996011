/*
 * Holds one repair line as strings that plain accessors pass through with no checks. The fields
 * cover the planned work and count, the count actually done, the feedback status and its reason,
 * remarks, and the action the row allows.
 */
package com.ixreren.worker.repairsContent.model;

/**
 * One repair line of an order. repairsStatusCode "0" (or empty) means no feedback yet, "1"
 * repaired, "2" not repaired (with noRepairsReasonName). allowAuth "delete" or "update" says which
 * action the row offers.
 */
public class ResOrderRepairsContent {
    private String id;
    private String content;
    private String unit;
    /**
     * num and realityNum are text, so any arithmetic means parsing them and handling null or
     * non-numeric values.
     */
    private String num;
    /**
     * 实际数量
     */
    private String realityNum;
    /**
     * Compared by its text; an unset code is null, which is a separate case from both the empty
     * and the "0" no-feedback values.
     */
    private String repairsStatusCode;
    private String repairsStatusDesc;
    private String noRepairsReasonName;
    private String remarks;
    /**
     * One action name per row, as text; nothing here limits it to the two documented values.
     */
    private String allowAuth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRealityNum() {
        return realityNum;
    }

    public void setRealityNum(String realityNum) {
        this.realityNum = realityNum;
    }

    public String getRepairsStatusCode() {
        return repairsStatusCode;
    }

    public void setRepairsStatusCode(String repairsStatusCode) {
        this.repairsStatusCode = repairsStatusCode;
    }

    public String getRepairsStatusDesc() {
        return repairsStatusDesc;
    }

    public void setRepairsStatusDesc(String repairsStatusDesc) {
        this.repairsStatusDesc = repairsStatusDesc;
    }

    public String getNoRepairsReasonName() {
        return noRepairsReasonName;
    }

    public void setNoRepairsReasonName(String noRepairsReasonName) {
        this.noRepairsReasonName = noRepairsReasonName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAllowAuth() {
        return allowAuth;
    }

    public void setAllowAuth(String allowAuth) {
        this.allowAuth = allowAuth;
    }
}
