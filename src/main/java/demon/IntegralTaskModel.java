/*
 * Pairs the result status with a list of TaskBean entries. Each entry gives a task's title, its
 * points reward, its done state and where the task is carried out.
 */
package demon;

import java.util.List;

/**
 * The tasks that earn points.
 */
public class IntegralTaskModel {
    public ResultM result;
    /**
     * Null when absent. Entries keep the order of the list that was set.
     */
    public List<TaskBean> data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public List<TaskBean> getData() {
        return data;
    }

    public void setData(List<TaskBean> data) {
        this.data = data;
    }

    /**
     * status "1" means done; jumpType and jumpUrl say where the task is carried out.
     */
    public static class TaskBean {
        private String title;
        /**
         * Points given for the task, held as text.
         */
        private String integral;
        /**
         * Held as text, so the done check is a string comparison such as "1".equals(status). That
         * form also gives false when status is null.
         */
        private String status;
        /**
         * Both values are plain text, and nothing here ties a jumpType value to a particular form
         * of URL.
         */
        private String jumpType;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
