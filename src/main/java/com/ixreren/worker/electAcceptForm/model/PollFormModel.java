/*
 * Holds a response made of a result part with a code and a message, plus one data record
 * describing an order. Every member is a plain getter or setter that returns or stores its field
 * unchanged, with nothing parsed or validated. Fields are null until their setter runs. The data
 * record mirrors the one in ConstructionAcceptMdoel, except that repairsType here is a list and
 * the equipment list, usedEquipmentStr and workDurationStr are absent.
 */
package com.ixreren.worker.electAcceptForm.model;

import java.util.List;

public class PollFormModel {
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
     * Code and message are raw strings; nothing here maps the code to a status.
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
     * All fields except repairsType are Strings, so values such as workDuration and isEdit keep
     * whatever text was stored.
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
         * Only the JSON string form of the used equipment is held here; unlike
         * ConstructionAcceptMdoel there is no parsed list or display string.
         */
        private String usedEquipmentJson;

        private String remarks;
        private String xjResult;
        private String xjResultHandle;
        private String htmlUrl;
        private String orderId;
        /**
         * orderTypeStr is independent of orderType; setting either one leaves the other unchanged.
         */
        private String orderTypeStr;
        private String tipStr;
        /**
         * Kept as a String, so any test of it compares text, and null means it was never set.
         */
        private String isEdit;
        private String shopName;
        private String ysdType;
        /**
         * A List of RepairsTypeBean rather than the single EleReceiptEnumsBean in
         * ConstructionAcceptMdoel. It is null until setRepairsType is called, so callers must
         * check it before iterating.
         */
        private List<RepairsTypeBean> repairsType;

        /**
         * The getter for shopName is placed apart from its setter, which follows getYsdType; both
         * read and write the same field.
         */
        public String getShopName() {
            return shopName;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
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

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderTypeStr() {
            return orderTypeStr;
        }

        public void setOrderTypeStr(String orderTypeStr) {
            this.orderTypeStr = orderTypeStr;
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

        public String getTipStr() {
            return tipStr;
        }

        public void setTipStr(String tipStr) {
            this.tipStr = tipStr;
        }

        public String getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(String isEdit) {
            this.isEdit = isEdit;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this model's data.
         */
        public List<RepairsTypeBean> getRepairsType() {
            return repairsType;
        }

        public void setRepairsType(List<RepairsTypeBean> repairsType) {
            this.repairsType = repairsType;
        }

    }
}
