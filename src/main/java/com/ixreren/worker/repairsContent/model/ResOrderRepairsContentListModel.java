/*
 * Wraps one response whose data is null when absent. Its DataBean holds the repair line list and
 * three string fields, all read and written through plain accessors.
 */
package com.ixreren.worker.repairsContent.model;

import java.util.List;

/**
 * The repair lines of an order with the tools and remark the worker reported. isAllowAdd "1"
 * lets the worker add lines and tools.
 */
public class ResOrderRepairsContentListModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A string, so callers compare its text; it stays null when never set.
         */
        private String isAllowAdd;
        /**
         * The getter returns the stored list itself, which may be null, so callers must tell an
         * unset list from an empty one.
         */
        private List<ResOrderRepairsContent> orderRepairsContentList;
        /**
         * 已选工具名称
         */
        private String workerWorkTool;
        /**
         * Free text like workerWorkTool; both are single strings, not lists.
         */
        private String workerWorkRemarks;

        public String getIsAllowAdd() {
            return isAllowAdd;
        }

        public void setIsAllowAdd(String isAllowAdd) {
            this.isAllowAdd = isAllowAdd;
        }

        public List<ResOrderRepairsContent> getOrderRepairsContentList() {
            return orderRepairsContentList;
        }

        public void setOrderRepairsContentList(List<ResOrderRepairsContent> orderRepairsContentList) {
            this.orderRepairsContentList = orderRepairsContentList;
        }

        public String getWorkerWorkTool() {
            return workerWorkTool;
        }

        public void setWorkerWorkTool(String workerWorkTool) {
            this.workerWorkTool = workerWorkTool;
        }

        public String getWorkerWorkRemarks() {
            return workerWorkRemarks;
        }

        public void setWorkerWorkRemarks(String workerWorkRemarks) {
            this.workerWorkRemarks = workerWorkRemarks;
        }
    }
}
