/*
 * Shares one row type among several team lists: a result status, then a DataList whose data holds
 * DateModel rows. Rows carry worker, level, schedule, rating, address, order and application
 * fields, and a given list fills only some of them, so the fields it does not use stay null. The
 * tick flag is set on the objects after reading, so it is lost when a reply is read into new
 * objects.
 */
package demon;

import java.util.List;

/**
 * One page of team workers: plan lists, the schedule, the add-to-plan picker and the approval list
 * (workerManagement/*WorkerList.do, toDisposeInviteList.do). Each list fills the fields it needs.
 */
public class MasterListModel {
    public ResultM result;
    /**
     * Null when absent. The rows are reached as getData().getData().
     */
    public DataList data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataList getData() {
        return data;
    }

    public void setData(DataList data) {
        this.data = data;
    }

    /**
     * Middle layer holding only the row list.
     */
    public static class DataList {
        private List<DateModel> data;

        public List<DateModel> getData() {
            return data;
        }

        public void setData(List<DateModel> data) {
            this.data = data;
        }
    }

    /**
     * One worker row. Every field except the tick flag is text.
     */
    public static class DateModel {
        private String workerId;
        private String workerName;
        /**
         * Phone number, as text.
         */
        private String tel;
        private String icon;
        /**
         * The level and time-stage names are display text, not ids.
         */
        private String levelName;
        private String timeStageName;
        /**
         * Average star grade as text, e.g. "4.5".
         */
        private String star;
        /**
         * Organisation and address text, which stay null in lists that do not carry them.
         */
        private String orgName;
        private String address;
        /**
         * The order id for the worker in lists that show one.
         */
        private String orderId;
        /**
         * Id of the join or exit application.
         */
        private String recordId;
        /**
         * The kind of application and the time it was made, both as display text.
         */
        private String applyTypeName;
        private String applyTime;
        /**
         * Set by the screen when the row is ticked; not sent by the server.
         */
        private boolean isCheck;

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getTimeStageName() {
            return timeStageName;
        }

        public void setTimeStageName(String timeStageName) {
            this.timeStageName = timeStageName;
        }

        /**
         * Text such as "4.5" needs a parse, for example Float.parseFloat, to become 4.5; a null or
         * non-numeric value makes that parse throw.
         */
        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getApplyTypeName() {
            return applyTypeName;
        }

        public void setApplyTypeName(String applyTypeName) {
            this.applyTypeName = applyTypeName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        /**
         * Named as a property called check under JavaBeans rules; the field itself stays isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Changes one row only, so counting the ticked rows means walking the whole list.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
