package com.ixreren.worker.electAcceptForm.model;

import java.io.Serializable;

/**
 * One option of the electronic acceptance form (repair category, work duration or equipment).
 * value is the count the server holds as text, unit its unit; select and num are the picker's own
 * state. Serializable because EleReceiptEnums travels in an intent.
 */
public class EleReceiptEnumsBean implements Serializable {
    private String code;
    private String name;
    private String value;
    private String unit;
    private int num;
    private boolean select;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
