/*
 * Models a response holding a result status and a block of order counters, with every value kept
 * as a string under its JSON key name. The field names match the keys in the sample payload, so a
 * JSON mapper can fill the object from a response body. Callers read result first to learn whether
 * the request worked, then read the counters from data.
 */
package demon;

public class StatusOrderCountM {


    /**
     * result : {"code":"000","message":"该手机号没有注册"}
     * data : {"ybj_not_read_count":0,"djd_not_read_count":0,"ybj_order_count":0}
     */

    public Result result;
    /**
     * Holds the counters; it stays null if no data was set.
     */
    public DataBean data;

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
     * Status part of the response: a code such as "000" and a message text.
     */
    public static class Result {
        /**
         * code : 000
         * message : 该手机号没有注册
         */

        public String code;
        public String message;

    }

    /**
     * Each counter is a String, so callers must parse it before doing arithmetic or comparisons.
     */
    public static class DataBean {
        /**
         * ybj_not_read_count : 0
         * djd_not_read_count : 0
         * ybj_order_count : 0
         */

        public String ybj_not_read_count;
        public String djd_not_read_count;
        public String ybj_order_count;
        /**
         * The sample payload lists only three keys, so this fourth counter stays at its default
         * null unless the response or a setter supplies it.
         */
        public String djd_order_count;

        public String getYbj_not_read_count() {
            return ybj_not_read_count;
        }

        public void setYbj_not_read_count(String ybj_not_read_count) {
            this.ybj_not_read_count = ybj_not_read_count;
        }

        public String getDjd_not_read_count() {
            return djd_not_read_count;
        }

        public void setDjd_not_read_count(String djd_not_read_count) {
            this.djd_not_read_count = djd_not_read_count;
        }

        public String getYbj_order_count() {
            return ybj_order_count;
        }

        public void setYbj_order_count(String ybj_order_count) {
            this.ybj_order_count = ybj_order_count;
        }

        public String getDjd_order_count() {
            return djd_order_count;
        }

        public void setDjd_order_count(String djd_order_count) {
            this.djd_order_count = djd_order_count;
        }
    }
}
