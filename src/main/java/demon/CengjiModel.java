/*
 * Models a response made of a result status and a three-level set of entries: one top entry in
 * first, then two lists in second and third. Every entry holds a code, a name, a parentCode, a
 * proportion and an optional WorkerManager. The classes only store values. In the shown code the
 * parentCode strings are the only link between levels, so callers must match a child to its parent
 * by comparing codes. The nested classes are static, so each can be created without an outer
 * CengjiModel.
 */
package demon;

import java.util.List;

public class CengjiModel {
    /**
     * result is public and also has accessors, so code may read or replace it either way, and both
     * ways see the same reference.
     */
    public ResultM result;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DateList data;

    public DateList getData() {
        return data;
    }

    public void setData(DateList data) {
        this.data = data;
    }

    /**
     * DateList groups the three levels. first is a single entry, while second and third are lists
     * that stay null until set, so callers must null-check them before iterating.
     */
    public static class DateList {
        private DateModel first;
        private List<DateModel> second;
        private List<DateModel> third;

        public DateModel getFirst() {
            return first;
        }

        public void setFirst(DateModel first) {
            this.first = first;
        }

        public List<DateModel> getSecond() {
            return second;
        }

        public void setSecond(List<DateModel> second) {
            this.second = second;
        }

        public List<DateModel> getThird() {
            return third;
        }

        public void setThird(List<DateModel> third) {
            this.third = third;
        }
    }

    public static class DateModel {
        private String code;
        private String name;
        private String parentCode;
        /**
         * proportion is kept as a String, not a number, so any sum or percentage needs parsing by
         * the caller, and a malformed value fails there rather than here.
         */
        private String proportion;
        /**
         * workerManager is null unless set, so an entry with no assigned worker returns null from
         * getWorkerManager.
         */
        private WorkerManager workerManager;

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public WorkerManager getWorkerManager() {
            return workerManager;
        }

        public void setWorkerManager(WorkerManager workerManager) {
            this.workerManager = workerManager;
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

    /**
     * WorkerManager stores the worker data attached to one entry. Every value here, including the
     * IDs, is a String, so IDs must be compared with equals.
     */
    public static class WorkerManager {
        private String icon;
        private String masterLevelId;
        private String roleName;
        private String workerId;
        private String workerName;

        public String getMasterLevelId() {
            return masterLevelId;
        }

        public void setMasterLevelId(String masterLevelId) {
            this.masterLevelId = masterLevelId;
        }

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

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
