/*
 * Holds one reply: a result status and a data block with the worker's name and ID card number, the
 * total day count and the notice address, all as text. data is null until set.
 */
package com.ixreren.worker.MyInsurance.ywx;

import demon.ResultM;

/**
 * Reply of insurance/toBuyInsurancePage.do: what the buy screens prefill (the named worker, the
 * day count text) and the notice address.
 */
public class BuyYwxPageModel {
    /**
     * Public and also exposed through getResult/setResult.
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
        private String workerName;
        private String idCard;
        /**
         * A day count stored as text; it must be parsed before any arithmetic.
         */
        private String totalDays;
        /**
         * Read through getInsurance_notice_url; the underscore name is kept as is.
         */
        private String insurance_notice_url;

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

        public String getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(String totalDays) {
            this.totalDays = totalDays;
        }

        public String getInsurance_notice_url() {
            return insurance_notice_url;
        }

        public void setInsurance_notice_url(String insurance_notice_url) {
            this.insurance_notice_url = insurance_notice_url;
        }
    }
}
