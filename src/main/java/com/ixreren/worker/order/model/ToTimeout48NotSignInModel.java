package com.ixreren.worker.order.model;

import java.util.List;

/**
 * Response wrapper whose data is a list of OptionsVo entries, read and replaced as a whole.
 */
public class ToTimeout48NotSignInModel {
    private List<OptionsVo> data;

    public List<OptionsVo> getData() {
        return data;
    }

    public void setData(List<OptionsVo> data) {
        this.data = data;
    }
}
