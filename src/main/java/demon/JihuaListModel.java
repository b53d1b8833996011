/*
 * Wraps the planned workers in two levels. The reply's data is a DataList whose own data is the
 * list of DateModel rows, and each row holds an id, name, icon and skill text.
 */
package demon;

import java.util.List;

/**
 * Workers planned for a day and time stages (workerManagement/planWorkerList.do).
 */
public class JihuaListModel {
    public ResultM result;
    /**
     * Reaching the rows takes getData().getData(), and either level can be null.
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
     * One worker row. Every field is text and stays null until set.
     */
    public static class DateModel {
        private String workerId;
        private String workerName;
        private String icon;
        private String skillName;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }
    }
}
