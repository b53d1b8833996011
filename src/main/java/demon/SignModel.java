/*
 * Holds a sign reply: a result status plus data with a success flag and an error text.
 */
package demon;

/**
 * The outcome of signing a protocol: isSuccess "1" when signed, else errorMsg says why.
 */
public class SignModel {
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
         * The flag is text, so test it with "1".equals(isSuccess), which also handles null without
         * throwing. Using == on strings compares references, not content.
         */
        private String isSuccess;
        private String errorMsg;

        public String getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
