/*
 * Holds the reply status and one DataBean of account figures: account, total, usable, locked and
 * awaiting-receipt amounts, a deposit state as code and description, an older enterprise balance
 * with its own show flag, and a windowInformation text. Every figure is a String, so arithmetic
 * needs parsing, and a null must be handled before that. The bean computes nothing, and the
 * amounts are not checked against each other here.
 */
package demon;

/**
 * The funds overview of workerAccount/accountInfo.do. Amounts are text such as "12.50"; any of them
 * may be null.
 */
public class MyAccountM {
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
         * A text amount. Parse it before adding or comparing: new BigDecimal("12.50") gives 12.50,
         * but new BigDecimal(null) throws NullPointerException, so test for null first.
         */
        private String account_amount;
        private String total_amount;
        private String usable_amount;
        private String lock_amount;
        private String wait_receipt_amount;
        // 保证金状态
        private String status_code;
        /**
         * The text that goes with status_code. Both are set separately, and nothing here keeps the
         * pair in step.
         */
        private String status_desc;
        // 企业旧余额
        private String originalBalance;
        /**
         * A text flag kept beside originalBalance. The bean does not hide the balance itself;
         * whoever reads the flag decides whether to show it.
         */
        private String originalBalanceShowFlag;
        /**
         * Free text with no format enforced here; it may be null.
         */
        private String windowInformation;

        public String getAccount_amount() {
            return account_amount;
        }

        public void setAccount_amount(String account_amount) {
            this.account_amount = account_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getUsable_amount() {
            return usable_amount;
        }

        public void setUsable_amount(String usable_amount) {
            this.usable_amount = usable_amount;
        }

        public String getLock_amount() {
            return lock_amount;
        }

        public void setLock_amount(String lock_amount) {
            this.lock_amount = lock_amount;
        }

        public String getWait_receipt_amount() {
            return wait_receipt_amount;
        }

        public void setWait_receipt_amount(String wait_receipt_amount) {
            this.wait_receipt_amount = wait_receipt_amount;
        }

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

        public String getOriginalBalance() {
            return originalBalance;
        }

        public void setOriginalBalance(String originalBalance) {
            this.originalBalance = originalBalance;
        }

        public String getOriginalBalanceShowFlag() {
            return originalBalanceShowFlag;
        }

        public void setOriginalBalanceShowFlag(String originalBalanceShowFlag) {
            this.originalBalanceShowFlag = originalBalanceShowFlag;
        }

        public String getWindowInformation() {
            return windowInformation;
        }

        public void setWindowInformation(String windowInformation) {
            this.windowInformation = windowInformation;
        }
    }
}
