/*
 * Models a list of rejection records, each with a time, content, a rejecting user type and a
 * reason, all as strings. Only data is declared at the top level, so a JSON mapper reading a
 * response like the sample ignores its result key. Callers iterate getData() to show each
 * rejection.
 */
package demon;

import java.util.List;

public class backreasonlistM {


    /**
     * result : {"code":"000","message":"该手机号没有注册"}
     * data : [{"rejectTime":"0","content":"0","rejectUserType":"0","reason":"不适合回单给主叫。"}]
     */


    public List<RejectBean> data;


    /**
     * Returns the list as stored, or null if it was never set.
     */
    public List<RejectBean> getData() {
        return data;
    }

    public void setData(List<RejectBean> data) {
        this.data = data;
    }

    public static class Result {
        /**
         * code : 000
         * message : 该手机号没有注册
         */

        public String code;
        public String message;

    }

    /**
     * One rejection entry; rejectTime is a String, so sorting or formatting by time needs parsing
     * first.
     */
    public static class RejectBean {
        /**
         * rejectTime : 0
         * content : 0
         * rejectUserType : 0
         * reason : 不适合回单给主叫。
         */

        public String rejectTime;
        public String content;
        public String rejectUserType;
        /**
         * Free text of the rejection reason, shown as received.
         */
        public String reason;

        public String getRejectTime() {
            return rejectTime;
        }

        public void setRejectTime(String rejectTime) {
            this.rejectTime = rejectTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRejectUserType() {
            return rejectUserType;
        }

        public void setRejectUserType(String rejectUserType) {
            this.rejectUserType = rejectUserType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
