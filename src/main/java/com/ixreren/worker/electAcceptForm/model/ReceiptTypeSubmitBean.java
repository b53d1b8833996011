package com.ixreren.worker.electAcceptForm.model;

/**
 * One chosen inspection item as sent in receiptTypeListJson: the item, the chosen child and its
 * count.
 */
public class ReceiptTypeSubmitBean {
    private String code;
    private String selChild;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSelChild() {
        return selChild;
    }

    public void setSelChild(String selChild) {
        this.selChild = selChild;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
