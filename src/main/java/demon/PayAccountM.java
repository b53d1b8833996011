/*
 * Models a reply that pairs a ResultM with the paid-to account details: a bind flag, an account
 * type name, a receipt account and a further flag about the bank binding. All of these are plain
 * strings, and this class neither reads nor validates them.
 */
package demon;

/**
 * The account a worker's money is paid to: whether one is bound, its kind and number.
 */
public class PayAccountM {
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
         * Unlike the other fields, this one is public. It can be read or written directly as well
         * as through getBindFlag and setBindFlag, and both ways reach the same value.
         */
        public String bindFlag;
        private String accountTypeName;
        private String receiptAccount;
        /**
         * The getter and setter keep this exact spelling; renaming only one of them would put the
         * field and its accessor names out of step.
         */
        private String closeBingingBankFlag;

        public String getBindFlag() {
            return bindFlag;
        }

        public void setBindFlag(String bindFlag) {
            this.bindFlag = bindFlag;
        }

        public String getAccountTypeName() {
            return accountTypeName;
        }

        public void setAccountTypeName(String accountTypeName) {
            this.accountTypeName = accountTypeName;
        }

        public String getReceiptAccount() {
            return receiptAccount;
        }

        public void setReceiptAccount(String receiptAccount) {
            this.receiptAccount = receiptAccount;
        }

        public String getCloseBingingBankFlag() {
            return closeBingingBankFlag;
        }

        public void setCloseBingingBankFlag(String closeBingingBankFlag) {
            this.closeBingingBankFlag = closeBingingBankFlag;
        }
    }
}
