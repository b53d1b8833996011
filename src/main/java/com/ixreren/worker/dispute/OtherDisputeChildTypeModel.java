package com.ixreren.worker.dispute;

import java.util.List;

/**
 * The sub-types of the "other" dispute category, each opening the apply screen with its code.
 */
public class OtherDisputeChildTypeModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        private String name;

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
    }
}
