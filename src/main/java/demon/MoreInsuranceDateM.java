/*
 * Holds the status and the list of cover periods for one worker's order. Each DataBean keeps its
 * begin and end times and a status as both code and description, all as unparsed text. To find the
 * period in force, scan data for a bxStatusCode of "1". Nothing here ensures that exactly one
 * entry matches, so zero or several may.
 */
package demon;

import java.util.List;

/**
 * Reply of insurance/workerMoreBxTime.do: the cover periods of one worker on one order;
 * bxStatusCode "1" marks the period in force.
 */
public class MoreInsuranceDateM {
    public ResultM result;
    public List<DataBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String type;
        /**
         * Begin and end stay strings, so any comparison or formatting of a period must parse them
         * first.
         */
        private String beginTime;
        private String endTime;
        /**
         * Held as text, so the test for the period in force is "1".equals(code); that form also
         * treats a null code as not in force.
         */
        private String bxStatusCode;
        private String bxStatusDesc;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBxStatusCode() {
            return bxStatusCode;
        }

        public void setBxStatusCode(String bxStatusCode) {
            this.bxStatusCode = bxStatusCode;
        }

        public String getBxStatusDesc() {
            return bxStatusDesc;
        }

        public void setBxStatusDesc(String bxStatusDesc) {
            this.bxStatusDesc = bxStatusDesc;
        }
    }
}
