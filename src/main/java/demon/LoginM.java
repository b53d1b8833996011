/*
 * Holds a login response: a result section and a data section with tel, push alias and tags, a
 * withdrawal limit, a worker id, an unread count, an account number and further fields. Nothing
 * here validates or converts the values; each getter and setter only reads or assigns its field.
 */
package demon;

import java.util.List;

public class LoginM {
    public ResultM result;
    public ObjectBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public ObjectBean getData() {
        return data;
    }

    public void setData(ObjectBean data) {
        this.data = data;
    }

    /**
     * Most fields are public and can be assigned directly, which matches the setters since they
     * only assign; isDpdPageShow and workerCardBaseUrl are private and reachable only through
     * their accessors.
     */
    public static class ObjectBean {
        /**
         * tel and push_alias start as "", so their getters return non-null until a null is set;
         * push_tags starts null, so callers must check it before iterating.
         */
        public String tel = "";
        public String push_alias = "";
        public List<String> push_tags;
        /**
         * Held as a String; turning it into a number for a comparison is left to the caller, who
         * must handle null and non-numeric text.
         */
        public String max_withdraw_amount;
        public String workerId;
        public String workerAddrInterval;
        public String homeIsExist;
        /**
         * An int, so an absent value and a real zero both read as 0; FirstPageModel keeps its
         * unread figure as a String instead.
         */
        public int unReadMsgCount;
        public String accountNumber;

        /**
         * These accessors appear before the field they use; Java resolves fields regardless of
         * declaration order.
         */
        public String getIsDpdPageShow() {
            return isDpdPageShow;
        }

        public void setIsDpdPageShow(String isDpdPageShow) {
            this.isDpdPageShow = isDpdPageShow;
        }

        private String isDpdPageShow;
        public String locationFrequency;
        public String allowErrorDistance;
        /**
         * Defaults to "0" while the fields around it start null, so a fresh object already reports
         * "0" here.
         */
        public String autoOpenTimerTask = "0";
        public String isWorkerManager;
        private String workerCardBaseUrl;

        public String teamMemberNum;

        public String getTeamMemberNum() {
            return teamMemberNum;
        }

        public void setTeamMemberNum(String teamMemberNum) {
            this.teamMemberNum = teamMemberNum;
        }

        public String getWorkerCardBaseUrl() {
            return workerCardBaseUrl;
        }

        public void setWorkerCardBaseUrl(String workerCardBaseUrl) {
            this.workerCardBaseUrl = workerCardBaseUrl;
        }

        public String getIsWorkerManager() {
            return isWorkerManager;
        }

        public void setIsWorkerManager(String isWorkerManager) {
            this.isWorkerManager = isWorkerManager;
        }

        public String getAutoOpenTimerTask() {
            return autoOpenTimerTask;
        }

        public void setAutoOpenTimerTask(String autoOpenTimerTask) {
            this.autoOpenTimerTask = autoOpenTimerTask;
        }

        public String getAllowErrorDistance() {
            return allowErrorDistance;
        }

        public void setAllowErrorDistance(String allowErrorDistance) {
            this.allowErrorDistance = allowErrorDistance;
        }

        public String getLocationFrequency() {
            return locationFrequency;
        }

        public void setLocationFrequency(String locationFrequency) {
            this.locationFrequency = locationFrequency;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getUnReadMsgCount() {
            return unReadMsgCount;
        }

        public void setUnReadMsgCount(int unReadMsgCount) {
            this.unReadMsgCount = unReadMsgCount;
        }

        public String getWorkerId() {
            return workerId;
        }

        public void setWorkerId(String workerId) {
            this.workerId = workerId;
        }

        public String getMax_withdraw_amount() {
            return max_withdraw_amount;
        }

        public void setMax_withdraw_amount(String max_withdraw_amount) {
            this.max_withdraw_amount = max_withdraw_amount;
        }

        public String getWorkerAddrInterval() {
            return workerAddrInterval;
        }

        public void setWorkerAddrInterval(String workerAddrInterval) {
            this.workerAddrInterval = workerAddrInterval;
        }

        public String getHomeIsExist() {
            return homeIsExist;
        }

        public void setHomeIsExist(String homeIsExist) {
            this.homeIsExist = homeIsExist;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPush_alias() {
            return push_alias;
        }

        public void setPush_alias(String push_alias) {
            this.push_alias = push_alias;
        }

        public List<String> getPush_tags() {
            return push_tags;
        }

        public void setPush_tags(List<String> push_tags) {
            this.push_tags = push_tags;
        }
    }
}
