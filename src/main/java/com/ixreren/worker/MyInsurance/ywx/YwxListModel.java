/*
 * Holds one reply: a result status and a data block with the notice address, the order status and
 * a list of covered people. Each person carries name, ID card, start time, day count, type name,
 * cover status and a free-quota flag, all as Strings that callers compare or parse themselves. The
 * data block and the list are null until set.
 */
package com.ixreren.worker.MyInsurance.ywx;

import demon.ResultM;
import java.util.List;

/**
 * Reply of insurance/myBuyInsuranceList.do for the worker cover (kind 10): the notice address, the
 * order status ("ywc" = finished) and the people covered.
 */
public class YwxListModel {
    /**
     * Public and also reachable through getResult/setResult.
     */
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String insurance_notice_url;
        /**
         * Spelled oder_status; the accessors keep that spelling.
         */
        private String oder_status;
        /**
         * Null when not set, so loops over it need a null check.
         */
        private List<InfoListBean> infoList;

        public String getInsurance_notice_url() {
            return insurance_notice_url;
        }

        public void setInsurance_notice_url(String insurance_notice_url) {
            this.insurance_notice_url = insurance_notice_url;
        }

        public String getOder_status() {
            return oder_status;
        }

        public void setOder_status(String oder_status) {
            this.oder_status = oder_status;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        /**
         * One covered person. guaranteeStatus "1" not yet in force, "2" in force, "3" expired;
         * isGive "1" marks a cover from the free quota.
         */
        public static class InfoListBean {
            private String workerName;
            private String idCard;
            /**
             * Start of cover as text, in the reply's own format.
             */
            private String beginTime;
            /**
             * Day count as text; it must be parsed before any date arithmetic.
             */
            private String totalDays;
            private String childTypeName;
            /**
             * Compared as a string such as "2", not as a number.
             */
            private String guaranteeStatus;
            /**
             * Also text, so a check for "1" must compare strings.
             */
            private String isGive;

            public String getWorkerName() {
                return workerName;
            }

            public void setWorkerName(String workerName) {
                this.workerName = workerName;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getTotalDays() {
                return totalDays;
            }

            public void setTotalDays(String totalDays) {
                this.totalDays = totalDays;
            }

            public String getChildTypeName() {
                return childTypeName;
            }

            public void setChildTypeName(String childTypeName) {
                this.childTypeName = childTypeName;
            }

            public String getGuaranteeStatus() {
                return guaranteeStatus;
            }

            public void setGuaranteeStatus(String guaranteeStatus) {
                this.guaranteeStatus = guaranteeStatus;
            }

            public String getIsGive() {
                return isGive;
            }

            public void setIsGive(String isGive) {
                this.isGive = isGive;
            }
        }
    }
}
