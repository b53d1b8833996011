/*
 * Wraps one parsed reply about a single repair line under data. The DataBean inside carries the
 * line's text, its amount and unit, and the key-value reasons a worker can choose when the line is
 * not repaired.
 */
package com.ixreren.worker.repairsContent.model;

import java.util.List;

/**
 * One repair line opened for feedback, with the reasons a worker may give for not repairing it.
 */
public class ResOrderRepairsContentModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * num and unit are kept as strings, so nothing here parses or range-checks them. A screen
     * showing the amount joins them exactly as they were set.
     */
    public static class DataBean {
        private String content;
        private String num;
        private String unit;
        /**
         * Stays null until set, so a reader checks it before iterating. Each entry is a BaseKVBean
         * code/name pair.
         */
        private List<BaseKVBean> noRepairsReasonList;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<BaseKVBean> getNoRepairsReasonList() {
            return noRepairsReasonList;
        }

        public void setNoRepairsReasonList(List<BaseKVBean> noRepairsReasonList) {
            this.noRepairsReasonList = noRepairsReasonList;
        }
    }
}
