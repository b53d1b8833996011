/*
 * Holds one dispute's details as plain data. A top-level wrapper carries a single DataBean, which
 * holds the dispute's text fields, the linked order as OrderData, its pictures and a list of
 * DisputeRecord entries. Nothing here validates or defaults values, so every field stays null
 * until something assigns it, either directly through the public fields or through the matching
 * setters.
 */
package com.ixreren.worker.dispute;

import java.util.List;

public class ApplyDisputeModel {

    /**
     * Public and also exposed by a getter and setter, so both routes read and write the same
     * value. It is null until data is assigned.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every scalar here is kept as a String, including status, colour and processingState, so any
     * numeric or display meaning is left to the code that reads them.
     */
    public static class DataBean {

        public String disputeHandlingProgress;

        public String status;
        public String colour;
        public String disputeType;
        public String disputeTypeName;
        public String processingState;
        public String content;
        public String picTip;
        /**
         * resOrderListInfo and the lists are held by reference. The getters below hand back the
         * stored object itself, so changes made through them change this bean.
         */
        public OrderData resOrderListInfo;
        public List<DisputePicModel> picList;
        /**
         * An ordered list of record entries. This class keeps whatever order it is given and never
         * sorts it.
         */
        public List<DisputeRecord> disputeRecord;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDisputeTypeName() {
            return disputeTypeName;
        }

        public void setDisputeTypeName(String disputeTypeName) {
            this.disputeTypeName = disputeTypeName;
        }

        public List<DisputeRecord> getDisputeRecord() {
            return disputeRecord;
        }

        public void setDisputeRecord(List<DisputeRecord> disputeRecord) {
            this.disputeRecord = disputeRecord;
        }

        public OrderData getResOrderListInfo() {
            return resOrderListInfo;
        }

        public void setResOrderListInfo(OrderData resOrderListInfo) {
            this.resOrderListInfo = resOrderListInfo;
        }

        public String getProcessingState() {
            return processingState;
        }

        public void setProcessingState(String processingState) {
            this.processingState = processingState;
        }

        public String getDisputeHandlingProgress() {
            return disputeHandlingProgress;
        }

        public void setDisputeHandlingProgress(String disputeHandlingProgress) {
            this.disputeHandlingProgress = disputeHandlingProgress;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getDisputeType() {
            return disputeType;
        }

        public void setDisputeType(String disputeType) {
            this.disputeType = disputeType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicTip() {
            return picTip;
        }

        public void setPicTip(String picTip) {
            this.picTip = picTip;
        }

        /**
         * Returns the same list object that was set, or null if none was set. Callers must
         * therefore treat an empty list and a missing one as separate cases.
         */
        public List<DisputePicModel> getPicList() {
            return picList;
        }

        public void setPicList(List<DisputePicModel> picList) {
            this.picList = picList;
        }

        /**
         * One entry in the dispute's record list: a name, a time kept as text, a message and its
         * own pictures. Unlike the other fields, picList is private, so it can be reached only
         * through getPicList and setPicList.
         */
        public static class DisputeRecord {
            public String name;
            /**
             * Stored as text and never parsed, so its format is whatever the source supplied.
             */
            public String times;
            public String content;
            private List<DisputePicModel> picList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<DisputePicModel> getPicList() {
                return picList;
            }

            public void setPicList(List<DisputePicModel> picList) {
                this.picList = picList;
            }
        }

        /**
         * Summary of the order the dispute belongs to. It repeats the private picture-list shape
         * of DisputeRecord, so pictures can appear at three levels of one model.
         */
        public static class OrderData {
            public String orderId;
            public String type;
            public String workAddress;
            public String workStartTime;
            private List<DisputePicModel> picList;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getWorkAddress() {
                return workAddress;
            }

            public void setWorkAddress(String workAddress) {
                this.workAddress = workAddress;
            }

            public List<DisputePicModel> getPicList() {
                return picList;
            }

            public void setPicList(List<DisputePicModel> picList) {
                this.picList = picList;
            }

            public String getWorkStartTime() {
                return workStartTime;
            }

            public void setWorkStartTime(String workStartTime) {
                this.workStartTime = workStartTime;
            }
        }
    }

}
