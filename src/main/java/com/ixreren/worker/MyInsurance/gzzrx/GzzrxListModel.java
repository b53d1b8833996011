/*
 * Holds one reply as plain fields with getters and setters: a result status plus a data block of
 * the notice address, the order status and a list of bought periods. Every value, dates and
 * amounts included, is a String, so callers parse or compare text themselves. Nested objects and
 * lists stay null until something sets them.
 */
package com.ixreren.worker.MyInsurance.gzzrx;

import demon.ResultM;
import java.util.List;

/**
 * Reply of insurance/myBuyInsuranceList.do for the construction cover (kind 11): the notice
 * address, the order status ("ywc" = finished) and the periods bought.
 */
public class GzzrxListModel {
    /**
     * Public as well as exposed through getters, so it can be read either way.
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
         * Spelled oder_status; the getter and setter keep that spelling.
         */
        private String oder_status;
        /**
         * Null when not set, so callers iterating it need to check first.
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
         * One period; guaranteeStatus as in the worker cover list.
         */
        public static class InfoListBean {
            /**
             * Begin and end of the period as text, in whatever format the reply sends.
             */
            private String beginTime;
            private String endTime;
            private String highCoverage;
            /**
             * Compared as text such as "2", not parsed into a number.
             */
            private String guaranteeStatus;

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getHighCoverage() {
                return highCoverage;
            }

            public void setHighCoverage(String highCoverage) {
                this.highCoverage = highCoverage;
            }

            public String getGuaranteeStatus() {
                return guaranteeStatus;
            }

            public void setGuaranteeStatus(String guaranteeStatus) {
                this.guaranteeStatus = guaranteeStatus;
            }
        }
    }
}
