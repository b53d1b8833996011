/*
 * Holds the dispute-category reply: one data block with a notice text and the list of categories,
 * each a code and a name.
 */
package com.ixreren.worker.dispute;

import java.util.List;

/**
 * The dispute categories: tip is the notice shown on the apply screens, list holds code/name
 * pairs (code "99" is the "other" category).
 */
public class DisputeTypeModel {

    /**
     * Only data is held; unlike the other reply models, this one carries no result status.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String tip;
        /**
         * Null when the reply omits it, so code that iterates must check first.
         */
        private List<TypeBean> list;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public List<TypeBean> getList() {
            return list;
        }

        public void setList(List<TypeBean> list) {
            this.list = list;
        }

        /**
         * Codes are strings, so comparisons against them must use equals, not ==.
         */
        public static class TypeBean {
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
}
