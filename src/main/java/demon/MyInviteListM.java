/*
 * Holds the reply status and a DataBean wrapping the invitations of the current page. Each
 * InviteBean describes one order offered to the worker: its id, business type, start and planned
 * end times, day count, inviting company, city, address and message text. It also carries the
 * worker's answer status and a message list id. Every field is a string, and the list and each
 * field stay null until set.
 */
package demon;

import java.util.List;

/**
 * One page of order invitations (workerSpace/orderInviteList.do).
 */
public class MyInviteListM {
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
        /**
         * Only the list is wrapped; no page or record counts come with it, so a pager cannot read
         * a total from this bean.
         */
        private List<InviteBean> data;

        public List<InviteBean> getData() {
            return data;
        }

        public void setData(List<InviteBean> data) {
            this.data = data;
        }

        public static class InviteBean {
            /**
             * The key of the offered order, kept apart from message_list_id, which is a separate
             * key.
             */
            private String orderId;
            private String businessTypeName;
            /**
             * The start, planned end and workDays are stored as sent. Nothing here checks that
             * workDays matches the span between the two times.
             */
            private String workStartTime;
            private String planWorkEndTime;
            private String workDays;
            /**
             * Its getter and setter follow the field's spelling exactly, so a rename has to change
             * all three together.
             */
            private String inviteCompnayName;
            private String cityInfo;
            private String address;
            private String inviteContent;
            /**
             * "0" not answered, "1" joined, "2" declined.
             */
            private String disposeStatus;
            /**
             * Named with underscores, unlike messageListId in MyMessListM.MessageBean; its
             * accessors keep that spelling.
             */
            private String message_list_id;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getBusinessTypeName() {
                return businessTypeName;
            }

            public void setBusinessTypeName(String businessTypeName) {
                this.businessTypeName = businessTypeName;
            }

            public String getWorkStartTime() {
                return workStartTime;
            }

            public void setWorkStartTime(String workStartTime) {
                this.workStartTime = workStartTime;
            }

            public String getPlanWorkEndTime() {
                return planWorkEndTime;
            }

            public void setPlanWorkEndTime(String planWorkEndTime) {
                this.planWorkEndTime = planWorkEndTime;
            }

            public String getWorkDays() {
                return workDays;
            }

            public void setWorkDays(String workDays) {
                this.workDays = workDays;
            }

            public String getInviteCompnayName() {
                return inviteCompnayName;
            }

            public void setInviteCompnayName(String inviteCompnayName) {
                this.inviteCompnayName = inviteCompnayName;
            }

            public String getCityInfo() {
                return cityInfo;
            }

            public void setCityInfo(String cityInfo) {
                this.cityInfo = cityInfo;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getInviteContent() {
                return inviteContent;
            }

            public void setInviteContent(String inviteContent) {
                this.inviteContent = inviteContent;
            }

            /**
             * Returns the text as stored. A value other than "0", "1" or "2" matches none of the
             * three states, so a caller that branches on it needs a default case.
             */
            public String getDisposeStatus() {
                return disposeStatus;
            }

            public void setDisposeStatus(String disposeStatus) {
                this.disposeStatus = disposeStatus;
            }

            public String getMessage_list_id() {
                return message_list_id;
            }

            public void setMessage_list_id(String message_list_id) {
                this.message_list_id = message_list_id;
            }
        }
    }
}
