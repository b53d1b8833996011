package com.ixreren.worker.electAcceptForm.model;

/**
 * One used equipment entry as sent in the form's usedEquipment JSON: code, name and count (value).
 */
public class UsedEquipmentBean {
    private String code;
    private String name;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
