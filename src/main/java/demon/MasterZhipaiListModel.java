/*
 * Pairs the result status with a flat list of DateModel rows used to pick who gets an order. Each
 * row holds a worker id, name, level id and icon. Unlike the team page lists, data is the list
 * itself, with no DataList layer.
 */
package demon;

import java.util.List;

/**
 * Team workers an order can be assigned to (workerManagementOrder/toAssginOrderWorkerList.do).
 */
public class MasterZhipaiListModel {
    public ResultM result;
    /**
     * Null when absent. Rows keep the order they were set in.
     */
    public List<DateModel> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<DateModel> getData() {
        return data;
    }

    public void setData(List<DateModel> data) {
        this.data = data;
    }

    /**
     * One worker who can be picked. Every field is text and null until set.
     */
    public static class DateModel {
        private String workerId;
        private String workerName;
        /**
         * Level id as text; compare it with equals, not ==.
         */
        private String levelId;
        private String icon;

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

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
