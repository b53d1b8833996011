package com.ixreren.worker.MyInsurance.ywx;

import demon.ResultM;
import java.util.List;

/**
 * Reply of insurance/getRsywxChildTypeInfo.do: the types of the worker cover. unusedGiveNum is the
 * free quota left for a type (a number as text); above 0 the cover costs nothing extra.
 */
public class RsywxChildTypeModel {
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
        private String code;
        private String name;
        private String unitPrice;
        private String unusedGiveNum;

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

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getUnusedGiveNum() {
            return unusedGiveNum;
        }

        public void setUnusedGiveNum(String unusedGiveNum) {
            this.unusedGiveNum = unusedGiveNum;
        }
    }
}
