/*
 * Holds one paged server response of the worker's other disputes. The outer object wraps a Data
 * with totalPage and a list of Otherbean entries. Each entry gives the dispute's id and title, its
 * state text with a colour, the application time, the content, the handling progress and the
 * pictures. All values stay as the server's strings, with no parsing and no defaults beyond null
 * and 0.
 */
package com.ixreren.worker.dispute;

import java.util.List;

/**
 * One page of the worker's "other" disputes (those not tied to an order).
 */
public class OtherDisputeModel {

    /**
     * Null until set; getData() returns it as is.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Stays 0 if never set.
         */
        private int totalPage;
        /**
         * Entries of this page only; null, not empty, when never set.
         */
        private List<Otherbean> data;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<Otherbean> getData() {
            return data;
        }

        public void setData(List<Otherbean> data) {
            this.data = data;
        }

        public static class Otherbean {
            /**
             * Identifies the dispute itself, since this entry has no order id.
             */
            private String disputeId;
            private String otherDisputeTitle;
            /**
             * State text paired with color below; neither is checked against the other.
             */
            private String processingState;
            private String color;
            /**
             * Application time as text; no date format is enforced here.
             */
            private String applicationTime;
            private String content;
            private String disputeHandlingProgress;
            /**
             * Pictures of the dispute; may be null as well as empty.
             */
            private List<DisputePicModel> picList;

            public String getDisputeId() {
                return disputeId;
            }

            public void setDisputeId(String disputeId) {
                this.disputeId = disputeId;
            }

            public String getOtherDisputeTitle() {
                return otherDisputeTitle;
            }

            public void setOtherDisputeTitle(String otherDisputeTitle) {
                this.otherDisputeTitle = otherDisputeTitle;
            }

            public String getProcessingState() {
                return processingState;
            }

            public void setProcessingState(String processingState) {
                this.processingState = processingState;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getApplicationTime() {
                return applicationTime;
            }

            public void setApplicationTime(String applicationTime) {
                this.applicationTime = applicationTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDisputeHandlingProgress() {
                return disputeHandlingProgress;
            }

            public void setDisputeHandlingProgress(String disputeHandlingProgress) {
                this.disputeHandlingProgress = disputeHandlingProgress;
            }

            public List<DisputePicModel> getPicList() {
                return picList;
            }

            public void setPicList(List<DisputePicModel> picList) {
                this.picList = picList;
            }
        }
    }
}
