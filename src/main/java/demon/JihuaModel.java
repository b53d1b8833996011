/*
 * Holds a result section and a data section with three lists, each made of DateModel entries that
 * carry a name, a code and a checked flag.
 */
package demon;

import java.util.List;

public class JihuaModel {

    public DateList data;

    public ResultM result;
    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DateList getData() {
        return data;
    }

    public void setData(DateList data) {
        this.data = data;
    }

    /**
     * All three lists start null and share the DateModel element type, so one entry class serves
     * every list.
     */
    public static class DateList {

        private List<DateModel> orderNumDataList;

        private List<DateModel> timeStageList;

        private List<DateModel> dayWorkerinfoList;

        public List<DateModel> getOrderNumDataList() {
            return orderNumDataList;
        }

        public void setOrderNumDataList(List<DateModel> orderNumDataList) {
            this.orderNumDataList = orderNumDataList;
        }

        public List<DateModel> getTimeStageList() {
            return timeStageList;
        }

        public void setTimeStageList(List<DateModel> timeStageList) {
            this.timeStageList = timeStageList;
        }

        public List<DateModel> getDayWorkerinfoList() {
            return dayWorkerinfoList;
        }

        public void setDayWorkerinfoList(List<DateModel> dayWorkerinfoList) {
            this.dayWorkerinfoList = dayWorkerinfoList;
        }

    }

    public static class DateModel {
        private String name;
        private String code;
        /**
         * Defaults to false; it is the one field an entry carries beyond name and code, and it can
         * be flipped in place on an entry already held in a list.
         */
        private boolean isCheck;

        /**
         * isCheck() and setCheck(boolean) form a JavaBeans property named check; the setter needs
         * no this because its parameter is named check, not isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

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
    }
}
