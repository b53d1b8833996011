/*
 * Wraps one policy-detail reply: result holds the call status and data a flat DataBean of text
 * fields. Three codes decide what can be offered: statusCode for the policy, orderStatus for the
 * linked order and orderSource for whether buying is allowed. Every code is a string, so compare
 * it with equals on the literal, not as a number.
 */
package demon;

/**
 * Reply of insurance/myInsuranceDetail.do: one policy. statusCode "1" is in force (top-up), "2"/"3"
 * ended (renew); orderStatus "ywc" is a finished order; orderSource "1" means the worker may buy.
 */
public class InsuranceDetailM {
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
        private String orderId;
        private String workerId;
        /**
         * kind and insuranceKind are separate fields; the class does not relate them, so read each
         * one as it is set.
         */
        private String kind;
        private String insuranceKind;
        private String insuranceName;
        /**
         * begin_time and end_time are text, not parsed dates.
         */
        private String begin_time;
        /**
         * This field is public, so it can be set directly as well as through setEnd_time; both
         * ways change the same value.
         */
        public String end_time;
        private String recognizee_name;
        private String recognizee_address;
        private String recognizee_idcard;
        /**
         * An amount as text; parse it with BigDecimal before any arithmetic so the cents are not
         * rounded.
         */
        private String insurer_money;
        private String insurer;
        /**
         * Following the class comment, "1" leads to a top-up and "2" or "3" to a renewal. Any
         * other value, or null, matches neither case.
         */
        private String statusCode;
        /**
         * statusDesc is set separately from statusCode, so nothing here keeps the two in step.
         */
        private String statusDesc;
        /**
         * Only "ywc" marks a finished order. Test it with "ywc".equals(orderStatus), which gives
         * false for null instead of throwing.
         */
        private String orderStatus;
        /**
         * Test it with "1".equals(orderSource): "1" allows buying, and any other value, including
         * null, does not.
         */
        private String orderSource;
        /**
         * A page address as text; it stays null until set.
         */
        private String details_url;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getInsuranceKind() {
            return insuranceKind;
        }

        public void setInsuranceKind(String insuranceKind) {
            this.insuranceKind = insuranceKind;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getRecognizee_name() {
            return recognizee_name;
        }

        public void setRecognizee_name(String recognizee_name) {
            this.recognizee_name = recognizee_name;
        }

        public String getRecognizee_address() {
            return recognizee_address;
        }

        public void setRecognizee_address(String recognizee_address) {
            this.recognizee_address = recognizee_address;
        }

        public String getRecognizee_idcard() {
            return recognizee_idcard;
        }

        public void setRecognizee_idcard(String recognizee_idcard) {
            this.recognizee_idcard = recognizee_idcard;
        }

        public String getInsurer_money() {
            return insurer_money;
        }

        public void setInsurer_money(String insurer_money) {
            this.insurer_money = insurer_money;
        }

        public String getInsurer() {
            return insurer;
        }

        public void setInsurer(String insurer) {
            this.insurer = insurer;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getDetails_url() {
            return details_url;
        }

        public void setDetails_url(String details_url) {
            this.details_url = details_url;
        }
    }
}
