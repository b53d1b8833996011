/*
 * Holds one reply: a result status and a list of plans. Each plan has type, price and description
 * as text, plus a validity flag and a selection flag. The list is null until set.
 */
package com.ixreren.worker.MyInsurance.gzzrx;

import demon.ResultM;
import java.util.List;

/**
 * Reply of insurance/selGzzrxType.do: the plans of the construction cover. isValid "0" marks a
 * plan that cannot be chosen; isSelect is kept on the phone.
 */
public class TypeModel {
    /**
     * Public and also reachable through getResult/setResult.
     */
    public ResultM result;
    public List<DataBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String type;
        private String price;
        private String desc;
        /**
         * Kept as text, so checks compare strings such as "0", not numbers.
         */
        private String isValid;
        /**
         * Defaults to false until setSelect changes it.
         */
        private boolean isSelect;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The setter name drops the is prefix to pair with the isSelect() getter.
         */
        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
