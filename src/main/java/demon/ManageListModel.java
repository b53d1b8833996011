/*
 * Uses the same two-level shape as the other team lists: a result status beside a DataList whose
 * data holds the member rows. Each DateModel adds a phone number, two level ids and a tick flag.
 * The flag lives only on the object, so rows rebuilt from a new reply start with every tick false.
 */
package demon;

import java.util.List;

/**
 * One page of team members (workerManagement/teamMemberPageInfo.do, toSetManagerWorkerList.do).
 */
public class ManageListModel {
    public ResultM result;
    /**
     * Null when absent. The rows are reached through getData().getData().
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
     * Middle layer holding only the member rows.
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
     * One member row. The two level ids let a screen tell a member's own level from the level he
     * manages.
     */
    public static class DateModel {
        private String workerId;
        private String workerName;
        private String tel;
        private String icon;
        private String skillName;
        /**
         * The member's own level id as text; compare it with equals, not ==.
         */
        private String levelId;
        /**
         * Level of the node the worker manages, when he is a level manager.
         */
        private String masterLevelId;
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

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getMasterLevelId() {
            return masterLevelId;
        }

        public void setMasterLevelId(String masterLevelId) {
            this.masterLevelId = masterLevelId;
        }

        /**
         * isCheck() and setCheck() name a property called check under JavaBeans rules, while the
         * field itself is isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Changes only this row, so a select-all has to loop over every row.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
