/*
 * Describes one selectable entry with a name, descriptive text, an amount kept as a string and a
 * checked flag.
 */
package com.ixreren.worker.cashDeposit.company.mdel;

public class CashDepositItem {
    private String itemName;
    private String textInfo;
    /**
     * Primitive boolean, so a new item starts unchecked (false) and, unlike the String fields, can
     * never be null.
     */
    private boolean checked;
    private String amount;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
