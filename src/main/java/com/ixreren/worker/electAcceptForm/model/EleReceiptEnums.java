/*
 * Wraps a list of EleReceiptEnumsBean under data, which is null until setData is called.
 */
package com.ixreren.worker.electAcceptForm.model;

import java.io.Serializable;
import java.util.List;

public class EleReceiptEnums implements Serializable{
    private List<EleReceiptEnumsBean> data;

    public List<EleReceiptEnumsBean> getData() {
        return data;
    }

    public void setData(List<EleReceiptEnumsBean> data) {
        this.data = data;
    }



}
