/*
 * Holds the reply status and one DataBean: a single message's type, title, send time and body,
 * plus a MsgInfoBean about the order or sender involved. MsgInfoBean mixes order fields (id, type
 * name, kind, insurance id, work times, days, address) with sender fields (name, phone, company).
 * Any of these may be null, because nothing here fills defaults. All values are text, so codes
 * such as kind are compared as strings.
 */
package demon;

/**
 * One message in full. message_type as in the list: 1x order, 2x organisation, 3x system; msgInfo
 * holds the order or sender it is about.
 */
public class MyMessXQM {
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
         * Named with underscores, unlike messageTypeCode in the list bean. It holds the type code
         * as text; for example, "12" starts with "1", which marks an order message.
         */
        private String message_type;
        private String title;
        private String sendTime;
        private String content;
        /**
         * Null unless set, so check it before reading any of its fields.
         */
        private MsgInfoBean msgInfo;

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public MsgInfoBean getMsgInfo() {
            return msgInfo;
        }

        public void setMsgInfo(MsgInfoBean msgInfo) {
            this.msgInfo = msgInfo;
        }

        /**
         * kind "10" (with an orderId) is an insurance order.
         */
        public static class MsgInfoBean {
            private String orderId;
            private String orderTypeName;
            /**
             * Read as text. The insurance-order rule needs both tests: a kind of "10" with a null
             * or empty orderId does not qualify.
             */
            private String kind;
            /**
             * An insurance id kept beside orderId; nothing in this bean ties the two together.
             */
            private String insuranceId;
            /**
             * The start, planned end and day count are stored as sent and not parsed here.
             */
            private String workStartTime;
            private String planWorkEndTime;
            private String workDays;
            private String address;
            /**
             * The sender's name, phone and company are text. Keeping the phone as a String
             * preserves leading zeros and symbols such as "+".
             */
            private String sendUserName;
            private String sendUserTel;
            private String companyName;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getInsuranceId() {
                return insuranceId;
            }

            public void setInsuranceId(String insuranceId) {
                this.insuranceId = insuranceId;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSendUserName() {
                return sendUserName;
            }

            public void setSendUserName(String sendUserName) {
                this.sendUserName = sendUserName;
            }

            public String getSendUserTel() {
                return sendUserTel;
            }

            public void setSendUserTel(String sendUserTel) {
                this.sendUserTel = sendUserTel;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }
    }
}
