/*
 * Parsed reply with a status and the time choices for starting a cover. All values stay strings,
 * so comparing, sorting or parsing them is left to whoever reads them.
 */
package demon;

import java.util.List;

/**
 * Reply of insurance/insuranceAllowTimeInfo.do: the hours a cover may start at ("HH:mm") and the
 * earliest allowed start, beginDate ("yyyy-MM-dd") with beginTime ("HH:mm").
 */
public class AllowTimeInfoM {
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
         * Nothing here sorts, deduplicates or validates the entries. The list may be null or
         * empty, which leaves no start hour to choose.
         */
        private List<String> insuranceBeginTimes;
        /**
         * beginDate and beginTime are held apart and must be combined by the reader to get one
         * start moment. Either one may be null when not set.
         */
        private String beginDate;
        private String beginTime;

        public List<String> getInsuranceBeginTimes() {
            return insuranceBeginTimes;
        }

        public void setInsuranceBeginTimes(List<String> insuranceBeginTimes) {
            this.insuranceBeginTimes = insuranceBeginTimes;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }
    }
}
