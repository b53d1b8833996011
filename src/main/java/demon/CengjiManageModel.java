/*
 * Parsed reply listing the role types a level manager can get. DataList wraps the roleList, and
 * each DateModel pairs a code and name with a tick state that belongs only to the screen.
 */
package demon;

import java.util.List;

/**
 * Role types a level manager can get (workerManagement/roleList.do).
 */
public class CengjiManageModel {
    public ResultM result;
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
     * Exists only because the reply nests roleList one level under data.
     */
    public static class DataList {
        private List<DateModel> roleList;

        public List<DateModel> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<DateModel> roleList) {
            this.roleList = roleList;
        }
    }

    /**
     * Each row carries the code and name sent for it, plus a tick state that is false until the
     * screen sets it.
     */
    public static class DateModel {
        private String code;
        private String name;
        /**
         * Set by the screen when the row is ticked; not sent by the server.
         */
        private boolean isCheck;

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

        /**
         * A freshly parsed row always reads false here, so ticks from an earlier list are not
         * carried over when the list is fetched again.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
