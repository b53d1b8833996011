/*
 * Holds one paged server response of dispute orders. The outer object wraps a DataBean, whose
 * totalPage is read together with its order list. Each OrderBean carries the order's type and id,
 * its state text with a colour, the work time and address, the handling progress and its pictures.
 * Every value is kept as the server's text: nothing here parses dates, colours or ids, and no
 * field has a default other than null or 0.
 */
package com.ixreren.worker.dispute;

import java.util.List;

/**
 * One page of orders for a dispute category, either still open to a dispute (status 0) or
 * already disputed (status 1).
 */
public class OrderDisputeListModel {

    /**
     * Null until set; getData() returns it without a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Page count as sent; stays 0 if never set.
         */
        private int totalPage;
        /**
         * Orders of the current page only; null, not an empty list, when never set.
         */
        private List<OrderBean> data;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<OrderBean> getData() {
            return data;
        }

        public void setData(List<OrderBean> data) {
            this.data = data;
        }

        /**
         * An empty processingState means no dispute has been applied for yet. color is the
         * "#RRGGBB" colour of the state text.
         */
        public static class OrderBean {
            private String type;
            /**
             * Order id as text; no format is checked here.
             */
            private String orderId;
            private String processingState;
            private String color;
            /**
             * Work start time as text; no date format is enforced here.
             */
            private String workStartTime;
            private String workAddress;
            /**
             * Free text of the handling progress, stored as given.
             */
            private String disputeHandlingProgress;
            /**
             * Picture entries of the dispute; may be null as well as empty.
             */
            private List<DisputePicModel> picList;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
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

            public String getWorkStartTime() {
                return workStartTime;
            }

            public void setWorkStartTime(String workStartTime) {
                this.workStartTime = workStartTime;
            }

            public String getWorkAddress() {
                return workAddress;
            }

            public void setWorkAddress(String workAddress) {
                this.workAddress = workAddress;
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
