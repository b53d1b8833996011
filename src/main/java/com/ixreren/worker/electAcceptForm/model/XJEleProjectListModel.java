/*
 * Holds the server's list of items for one inspection project. Each DataBean pairs an item's code,
 * name and unit with the current choice and count, and lists the ChildListBean choices the item
 * may take. Values stay as strings: nothing here links selChild to a childList entry or checks
 * that value is numeric.
 */
package com.ixreren.worker.electAcceptForm.model;

import java.util.List;

/**
 * The items of one inspection project. selChild is the chosen child's code ("00" = none),
 * selChildStr its name and value the count; childList holds the choices.
 */
public class XJEleProjectListModel {

    /**
     * Null until set; getData() returns it as is.
     */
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
        /**
         * Unit of value, kept as text.
         */
        private String unit;
        /**
         * Holds only a code; its display name sits apart in selChildStr, and nothing here keeps
         * the two in step.
         */
        private String selChild;
        private String selChildStr;
        private String value;
        /**
         * Choices for selChild; may be null or empty.
         */
        private List<ChildListBean> childList;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSelChild() {
            return selChild;
        }

        public void setSelChild(String selChild) {
            this.selChild = selChild;
        }

        public String getSelChildStr() {
            return selChildStr;
        }

        public void setSelChildStr(String selChildStr) {
            this.selChildStr = selChildStr;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * select is the dialog's local choice mark.
         */
        public static class ChildListBean {
            /**
             * The code that selChild holds when this choice is taken.
             */
            private String code;
            private String name;
            /**
             * Defaults to false and is not tied to selChild.
             */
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
