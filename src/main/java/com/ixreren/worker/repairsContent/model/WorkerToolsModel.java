package com.ixreren.worker.repairsContent.model;

import java.util.List;

/**
 * The tools a worker may report for an order, as code/name pairs.
 */
public class WorkerToolsModel {

    private List<BaseKVBean> data;

    public List<BaseKVBean> getData() {
        return data;
    }

    public void setData(List<BaseKVBean> data) {
        this.data = data;
    }
}
