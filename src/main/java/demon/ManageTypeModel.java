/*
 * Holds a ResultM plus a DateList with three lists. orgList and skillList are flat lists of
 * DateModel, while each LevelModel in levelList pairs a current DateModel with its own childList,
 * forming a two-level tree. DateModel and LevelModel each carry an isCheck flag beside their data,
 * and it changes only through setCheck.
 */
package demon;

import java.util.List;

public class ManageTypeModel {

    public ResultM result;

    public DateList data;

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

    public static class DateList {
        /**
         * Each list reads null rather than empty until its setter runs, so iteration needs a null
         * check first.
         */
        private List<DateModel> orgList;
        private List<LevelModel> levelList;
        private List<DateModel> skillList;

        public List<DateModel> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<DateModel> orgList) {
            this.orgList = orgList;
        }

        public List<LevelModel> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<LevelModel> levelList) {
            this.levelList = levelList;
        }

        public List<DateModel> getSkillList() {
            return skillList;
        }

        public void setSkillList(List<DateModel> skillList) {
            this.skillList = skillList;
        }

    }

    public static class LevelModel {

        /**
         * Defaults to false and is separate from the flags on current and on each child, so
         * changing one leaves the others as they were.
         */
        private boolean isCheck;
        private DateModel current;
        private List<DateModel> childList;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public DateModel getCurrent() {
            return current;
        }

        public void setCurrent(DateModel current) {
            this.current = current;
        }

        public List<DateModel> getChildList() {
            return childList;
        }

        public void setChildList(List<DateModel> childList) {
            this.childList = childList;
        }
    }

    public static class DateModel {

        /**
         * A plain boolean, so it starts false in every new DateModel.
         */
        private boolean isCheck;
        private String code;
        private String name;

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
