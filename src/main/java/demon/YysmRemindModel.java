/*
 * Carries an order's appointment reminder response as one data object of string fields plus the
 * list of bookable days. Every value is a string, including the flag and the remaining seconds, so
 * callers compare and parse them themselves. Nothing here checks that remindFlag holds one of its
 * three values or that the day list is non-empty. Unlike the deposit response holders, this class
 * has no result field, only data.
 */
package demon;

import java.util.List;

/**
 * The appointment reminder of an order: remindFlag "1" shows the appointment notice, "2" first a
 * prompt (remindCsContent), "0" nothing. constructionTimeVo holds the days that can be booked.
 */
public class YysmRemindModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Kept as a string, so it is compared as text with "1", "2" and "0". A null flag matches
         * none of them.
         */
        private String remindFlag;
        /**
         * 预约超时提示文案
         */
        private String remindCsContent;
        /**
         * 预约须知（html）
         */
        private String appointmentTip;
        /**
         * 客户要求上门时间
         */
        private String workStartTime;
        private String remindContent;
        /**
         * 预约剩余时间，单位秒
         */
        private String yysmResidueTime;
        private List<ConstructionTimeVoBean> constructionTimeVo;

        public String getRemindFlag() {
            return remindFlag;
        }

        public void setRemindFlag(String remindFlag) {
            this.remindFlag = remindFlag;
        }

        public String getRemindCsContent() {
            return remindCsContent;
        }

        public void setRemindCsContent(String remindCsContent) {
            this.remindCsContent = remindCsContent;
        }

        /**
         * The value is HTML text, so it must be parsed (for example with Html.fromHtml) before it
         * goes into a TextView; set as plain text it would show its tags.
         */
        public String getAppointmentTip() {
            return appointmentTip;
        }

        public void setAppointmentTip(String appointmentTip) {
            this.appointmentTip = appointmentTip;
        }

        public String getWorkStartTime() {
            return workStartTime;
        }

        public void setWorkStartTime(String workStartTime) {
            this.workStartTime = workStartTime;
        }

        public String getRemindContent() {
            return remindContent;
        }

        public void setRemindContent(String remindContent) {
            this.remindContent = remindContent;
        }

        /**
         * Seconds as text, so a countdown has to parse it first; for example, "90" is one minute
         * thirty.
         */
        public String getYysmResidueTime() {
            return yysmResidueTime;
        }

        public void setYysmResidueTime(String yysmResidueTime) {
            this.yysmResidueTime = yysmResidueTime;
        }

        /**
         * May be null or empty if the response lists no days; nothing here guards against either,
         * so callers check before building the wheel.
         */
        public List<ConstructionTimeVoBean> getConstructionTimeVo() {
            return constructionTimeVo;
        }

        public void setConstructionTimeVo(List<ConstructionTimeVoBean> constructionTimeVo) {
            this.constructionTimeVo = constructionTimeVo;
        }

        /**
         * One bookable day: timeDate is the label shown in the wheel, timeStamp the date
         * (yyyy-MM-dd) sent as yyDate.
         */
        public static class ConstructionTimeVoBean {
            private String timeDate;
            private String timeStamp;

            public String getTimeDate() {
                return timeDate;
            }

            public void setTimeDate(String timeDate) {
                this.timeDate = timeDate;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }
        }
    }
}
