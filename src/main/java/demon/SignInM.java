/*
 * Holds a sign-in response. Result carries a code and message. DataBean carries an
 * express-material notice, insurance entries that are no longer valid, several reminder texts and
 * a liability-insurance overdue text. It also holds a business code and message that say whether
 * sign-in may continue. Each accessor only returns or assigns its field.
 */
package demon;

import java.util.List;

public class SignInM {

    /**
     * Null until set, like result below; both are public and also have accessors.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Its own type with a code and message, not shared with the same-named classes in other
     * response models.
     */
    public static class Result{
        public String code;
        public String message;
    }

    /**
     * existExpressInfo starts as "0" and expressNotice starts as a preset notice, so a new
     * DataBean already reports no express material along with that text. A setter called with null
     * replaces the default with null rather than restoring it.
     */
    public static class DataBean {
        /**
         * 存在快递物料，1---存在
         */
        private String existExpressInfo = "0";
        /**
         *     "existExpressInfo":0,
         *     "expressNotice":"因本单客户有寄送物料，请确认货物是否到店。"
         */
        private String expressNotice = "因本单客户有寄送物料，请确认货物是否到店。";
        /**
         * List of InsuranceInvalidBean entries, null until set. The getter returns this same list,
         * so check for null and empty before showing entries.
         */
        private List<InsuranceInvalidBean> insuranceInvalid;
        /**
         * signNotice, successReminder and reminder are separate texts with no default, so each is
         * null until set.
         */
        private String signNotice;
        private String successReminder;
        private String reminder;
        /**
         * 工长责任险当前失效（显示：您的工长责任险已于xxxx年xx月xx日失效，请及时到我的保险中激活。）
         */
        public String gzzrxOverdue;
        /**
         * 是否可以继续签到
         */
        public String busCode;
        /**
         * 当弹出失败/失败文案
         */
        public String busMessage;

        /**
         * Returns "0" unless changed, since the field is initialised. Compare with "1".equals(...)
         * to test for express material.
         */
        public String getExistExpressInfo() {
            return existExpressInfo;
        }

        public void setExistExpressInfo(String existExpressInfo) {
            this.existExpressInfo = existExpressInfo;
        }

        public String getExpressNotice() {
            return expressNotice;
        }

        public void setExpressNotice(String expressNotice) {
            this.expressNotice = expressNotice;
        }

        public List<InsuranceInvalidBean> getInsuranceInvalid() {
            return insuranceInvalid;
        }

        public void setInsuranceInvalid(List<InsuranceInvalidBean> insuranceInvalid) {
            this.insuranceInvalid = insuranceInvalid;
        }

        public String getSignNotice() {
            return signNotice;
        }

        public void setSignNotice(String signNotice) {
            this.signNotice = signNotice;
        }

        public String getSuccessReminder() {
            return successReminder;
        }

        public void setSuccessReminder(String successReminder) {
            this.successReminder = successReminder;
        }

        public String getReminder() {
            return reminder;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public String getGzzrxOverdue() {
            return gzzrxOverdue;
        }

        public void setGzzrxOverdue(String gzzrxOverdue) {
            this.gzzrxOverdue = gzzrxOverdue;
        }

        public String getBusCode() {
            return busCode;
        }

        public void setBusCode(String busCode) {
            this.busCode = busCode;
        }

        public String getBusMessage() {
            return busMessage;
        }

        public void setBusMessage(String busMessage) {
            this.busMessage = busMessage;
        }

        /**
         * One invalid-insurance entry with a kind, protocol URL, title and content, all private
         * Strings behind plain accessors. It is static, so it needs no enclosing DataBean.
         */
        public static class InsuranceInvalidBean {

            private String kind;
            private String protocolUrl;
            private String title;
            private String content;

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getProtocolUrl() {
                return protocolUrl;
            }

            public void setProtocolUrl(String protocolUrl) {
                this.protocolUrl = protocolUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
