package com.ixreren.worker.electAcceptForm.model;

/**
 * One inspection project of the poll form: value is the summary of what was chosen for it.
 */
public class RepairsTypeBean {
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
