/*
 * Parsed reply of a card-number lookup: result carries the status, and DataBean carries the bank's
 * id and name with the holder's name.
 */
package demon;

/**
 * What a card number tells: its bank and the holder's name.
 */
public class BankNumInfo {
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

    /**
     * The fields are public and also have accessors, so a parser may fill them either way. Both
     * routes read and write the same values, and each stays null until set.
     */
    public static class DataBean {
        public String bankId;
        public String bankName;
        public String workerName;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }
    }
}
