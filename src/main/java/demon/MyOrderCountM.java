/*
 * Carries an order-count response: a DataBean with six count fields and a Result with a code and
 * message. Both are reachable through public fields as well as through getters and setters that
 * add no checks.
 */
package demon;

public class MyOrderCountM {

    public DataBean data;
    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each count is kept as a String, not a number, and stays null until its setter runs, so
     * callers must parse it and handle null themselves.
     */
    public static class DataBean {
        private String ddqdNum;
        private String ddqrNum;
        private String ddwgNum;
        private String ddysNum;
        private String ddyyNum;
        private String dzpNum;

        public String getDzpNum() {
            return dzpNum;
        }

        public void setDzpNum(String dzpNum) {
            this.dzpNum = dzpNum;
        }

        public String getDdqrNum() {
            return ddqrNum;
        }

        public void setDdqrNum(String ddqrNum) {
            this.ddqrNum = ddqrNum;
        }

        public String getDdyyNum() {
            return ddyyNum;
        }

        public void setDdyyNum(String ddyyNum) {
            this.ddyyNum = ddyyNum;
        }

        public String getDdqdNum() {
            return ddqdNum;
        }

        public void setDdqdNum(String ddqdNum) {
            this.ddqdNum = ddqdNum;
        }

        public String getDdwgNum() {
            return ddwgNum;
        }

        public void setDdwgNum(String ddwgNum) {
            this.ddwgNum = ddwgNum;
        }

        public String getDdysNum() {
            return ddysNum;
        }

        public void setDdysNum(String ddysNum) {
            this.ddysNum = ddysNum;
        }
    }

    /**
     * Exposes code and message only as public fields with no accessors. It is a separate type from
     * the Result classes nested in the other models.
     */
    public static class Result{
        public String code;
        public String message;
    }



}
