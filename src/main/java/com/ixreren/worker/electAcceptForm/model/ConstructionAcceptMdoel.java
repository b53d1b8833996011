/*
 * Holds a response made of a result part with a code and a message, plus one data record of order,
 * worker, location, work and equipment fields. Every member is a plain getter or setter that
 * stores or returns its field unchanged, with no parsing or checks. Fields stay null until their
 * setter runs.
 */
package com.ixreren.worker.electAcceptForm.model;

import java.util.List;

public class ConstructionAcceptMdoel {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Code and message are kept as raw strings; the code is never turned into a number or an enum
     * here.
     */
    public static class ResultBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Every field is a String except repairsType and usedEquipment, so dates, durations and flags
     * such as isEdit are compared and shown as text, not as numbers or booleans.
     */
    public static class DataBean {

        private String orderType;
        private String workerName;
        private String workDate;
        private String workerTel;
        private String workAddress;
        private String workCityCode;
        private String workCityStr;
        private String faultDesc;

        private String solveSchemeDesc;
        private String workDuration;
        /**
         * usedEquipmentJson, usedEquipmentStr and the usedEquipment list are separate fields; no
         * setter updates the others, so setting one leaves the other two unchanged.
         */
        private String usedEquipmentJson;
        private String usedEquipmentStr;
        private String remarks;
        private String xjResult;
        private String xjResultHandle;
        private String orderId;
        /**
         * A single EleReceiptEnumsBean, whereas the field of the same name in PollFormModel is a
         * List of RepairsTypeBean; moving data between the two models needs a conversion.
         */
        private EleReceiptEnumsBean repairsType;
        /**
         * orderTypeStr and workDurationStr are stored beside orderType and workDuration with no
         * link between them; each pair must be set separately.
         */
        private String orderTypeStr;
        private String workDurationStr;
        private String tipStr;
        /**
         * A String, so any check of it is a string comparison and null means it was never set.
         */
        private String isEdit;
        private String htmlUrl;
        private String shopName;
        private String ysdType;

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public String getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(String isEdit) {
            this.isEdit = isEdit;
        }

        public String getTipStr() {
            return tipStr;
        }

        public void setTipStr(String tipStr) {
            this.tipStr = tipStr;
        }

        public String getWorkDurationStr() {
            return workDurationStr;
        }

        public void setWorkDurationStr(String workDurationStr) {
            this.workDurationStr = workDurationStr;
        }

        public String getOrderTypeStr() {
            return orderTypeStr;
        }

        public void setOrderTypeStr(String orderTypeStr) {
            this.orderTypeStr = orderTypeStr;
        }

        public EleReceiptEnumsBean getRepairsType() {
            return repairsType;
        }

        public void setRepairsType(EleReceiptEnumsBean repairsType) {
            this.repairsType = repairsType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getYsdType() {
            return ysdType;
        }

        public void setYsdType(String ysdType) {
            this.ysdType = ysdType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Declared among the methods but it is an ordinary field like the others, null until
         * setUsedEquipment is called.
         */
        private List<EleReceiptEnumsBean> usedEquipment;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public String getWorkerTel() {
            return workerTel;
        }

        public void setWorkerTel(String workerTel) {
            this.workerTel = workerTel;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        public String getWorkCityCode() {
            return workCityCode;
        }

        public void setWorkCityCode(String workCityCode) {
            this.workCityCode = workCityCode;
        }

        public String getWorkCityStr() {
            return workCityStr;
        }

        public void setWorkCityStr(String workCityStr) {
            this.workCityStr = workCityStr;
        }

        public String getFaultDesc() {
            return faultDesc;
        }

        public void setFaultDesc(String faultDesc) {
            this.faultDesc = faultDesc;
        }


        public String getSolveSchemeDesc() {
            return solveSchemeDesc;
        }

        public void setSolveSchemeDesc(String solveSchemeDesc) {
            this.solveSchemeDesc = solveSchemeDesc;
        }

        public String getWorkDuration() {
            return workDuration;
        }

        public void setWorkDuration(String workDuration) {
            this.workDuration = workDuration;
        }

        public String getUsedEquipmentJson() {
            return usedEquipmentJson;
        }

        public void setUsedEquipmentJson(String usedEquipmentJson) {
            this.usedEquipmentJson = usedEquipmentJson;
        }

        public String getUsedEquipmentStr() {
            return usedEquipmentStr;
        }

        public void setUsedEquipmentStr(String usedEquipmentStr) {
            this.usedEquipmentStr = usedEquipmentStr;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getXjResult() {
            return xjResult;
        }

        public void setXjResult(String xjResult) {
            this.xjResult = xjResult;
        }

        public String getXjResultHandle() {
            return xjResultHandle;
        }

        public void setXjResultHandle(String xjResultHandle) {
            this.xjResultHandle = xjResultHandle;
        }

        public List<EleReceiptEnumsBean> getUsedEquipment() {
            return usedEquipment;
        }

        public void setUsedEquipment(List<EleReceiptEnumsBean> usedEquipment) {
            this.usedEquipment = usedEquipment;
        }

    }
}
