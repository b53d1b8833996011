/*
 * Holds the reply to an appointment-slot check in nested holders: result sits beside data, and
 * data carries the late flag, a tip, a phone number, the work start date and time, and a list of
 * CsReasonBean reasons. Every server value is kept as text exactly as received. The only value the
 * reply need not fill is each reason's boolean select mark, which starts false. Any field the
 * reply leaves out stays null.
 */
package demon;

import java.util.List;

/**
 * The check of an appointment slot: remindFlag "1" means the visit is late, with the dates and the
 * reasons to pick from.
 */
public class CheckDateModel {
    /**
     * Public, and also reachable through getResult and setResult; both paths read and write the
     * same field.
     */
    public ResultM result;
    public Data data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own without a CheckDateModel instance. remindFlag
     * is text, so a missing flag is null, which matches neither "1" nor any other code.
     */
    public static class Data {
        private String remindFlag;
        private String csTips;
        private String tel;
        private String workStartDate;
        private String workSMTime;
        /**
         * Null when the reply sends no reasons, so check it before looping over it.
         */
        private List<CsReasonBean> csReasonList;

        public String getRemindFlag() {
            return remindFlag;
        }

        public void setRemindFlag(String remindFlag) {
            this.remindFlag = remindFlag;
        }

        public String getCsTips() {
            return csTips;
        }

        public void setCsTips(String csTips) {
            this.csTips = csTips;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWorkStartDate() {
            return workStartDate;
        }

        public void setWorkStartDate(String workStartDate) {
            this.workStartDate = workStartDate;
        }

        public String getWorkSMTime() {
            return workSMTime;
        }

        public void setWorkSMTime(String workSMTime) {
            this.workSMTime = workSMTime;
        }

        public List<CsReasonBean> getCsReasonList() {
            return csReasonList;
        }

        public void setCsReasonList(List<CsReasonBean> csReasonList) {
            this.csReasonList = csReasonList;
        }

        /**
         * A late reason; code "99" is the free-text one. select is the local choice mark.
         */
        public static class CsReasonBean {
            private String code;
            private String name;
            /**
             * Starts false for each reason. Through isSelect and setSelect it forms the bean
             * property select. Nothing else in this class changes it.
             */
            private boolean select;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
