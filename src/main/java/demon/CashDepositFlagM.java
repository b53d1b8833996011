/*
 * Parsed reply holding the deposit contract's state. DataBean keeps every value as the text
 * received, including the status code, the amount and the error description. Readers compare
 * status_code as text and format the amount themselves.
 */
package demon;

/**
 * The deposit contract's state: status_code "1".."8" with its text, amount and service phone.
 */
public class CashDepositFlagM {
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
         * A string, so checks use equals against "1".."8" rather than numeric comparison. A value
         * outside that range is kept unchanged.
         */
        private String status_code;
        private String status_desc;
        /**
         * A string, so no rounding or currency formatting happens here; the amount is shown as
         * received.
         */
        private String contract_amount;
        /**
         * The reason a signing attempt failed. It stays null when none is set.
         */
        private String sign_error_desc;
        /**
         * The service number is held as text, so leading zeros and separators are kept.
         */
        private String service_tel;
        /**
         * Identifies the deposit application. It is kept only as the string received.
         */
        private String apply_no;

        public String getStatus_code() {
            return status_code;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getContract_amount() {
            return contract_amount;
        }

        public void setContract_amount(String contract_amount) {
            this.contract_amount = contract_amount;
        }

        public String getSign_error_desc() {
            return sign_error_desc;
        }

        public void setSign_error_desc(String sign_error_desc) {
            this.sign_error_desc = sign_error_desc;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getApply_no() {
            return apply_no;
        }

        public void setApply_no(String apply_no) {
            this.apply_no = apply_no;
        }
    }
}
