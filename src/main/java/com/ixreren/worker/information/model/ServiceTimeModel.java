/*
 * Holds the parsed reply of the service-time request. data wraps ServiceTimeInfo, which carries
 * the worker's current settings as display names plus the name/code option lists that
 * ServiceDateActivity scans to turn those names back into codes. The getters and setters read and
 * write the fields directly, with no checks.
 */
package com.ixreren.worker.information.model;

import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.List;

public class ServiceTimeModel {

    private ServiceTimeInfo data;

    public ServiceTimeInfo getData() {
        return data;
    }

    public void setData(ServiceTimeInfo data) {
        this.data = data;
    }

    public static class ServiceTimeInfo {

        /**
         * Preset texts that stay in place unless replaced through their setters.
         */
        private String textInfo1 = "夜间工作补贴50元";
        private String textInfo2 = "影响派单优先级";
        /**
         * jobType and responseTime hold option names, not codes. ServiceDateActivity matches them
         * against the names in jobTypeList and responseTimeList.
         */
        private String jobType;
        private String cyYear;
        private String responseTime;
        /**
         * ServiceDateActivity treats only the value 接受 as accepted night work.
         */
        private String flgNightworking;
        /**
         * Lists of BaseKVBean entries. ServiceDateActivity shows each entry's name and sends its
         * code on save.
         */
        private List<BaseKVBean> flgNightworkingList;
        private List<BaseKVBean> jobTypeList;
        private List<BaseKVBean> responseTimeList;

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getCyYear() {
            return cyYear;
        }

        public void setCyYear(String cyYear) {
            this.cyYear = cyYear;
        }

        public List<BaseKVBean> getResponseTimeList() {
            return responseTimeList;
        }

        public void setResponseTimeList(List<BaseKVBean> responseTimeList) {
            this.responseTimeList = responseTimeList;
        }

        public String getTextInfo1() {
            return textInfo1;
        }

        public void setTextInfo1(String textInfo1) {
            this.textInfo1 = textInfo1;
        }

        public String getTextInfo2() {
            return textInfo2;
        }

        public void setTextInfo2(String textInfo2) {
            this.textInfo2 = textInfo2;
        }

        public List<BaseKVBean> getFlgNightworkingList() {
            return flgNightworkingList;
        }

        public void setFlgNightworkingList(List<BaseKVBean> flgNightworkingList) {
            this.flgNightworkingList = flgNightworkingList;
        }

        public List<BaseKVBean> getJobTypeList() {
            return jobTypeList;
        }

        public void setJobTypeList(List<BaseKVBean> jobTypeList) {
            this.jobTypeList = jobTypeList;
        }

        public String getResponseTime() {
            return responseTime;
        }

        public void setResponseTime(String responseTime) {
            this.responseTime = responseTime;
        }

        public String getFlgNightworking() {
            return flgNightworking;
        }

        public void setFlgNightworking(String flgNightworking) {
            this.flgNightworking = flgNightworking;
        }

    }
}
