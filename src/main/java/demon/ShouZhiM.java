/*
 * Holds a monthly income report reply: a result status, then data with the month, the level
 * options, the finished-order count and five money figures. The figures are kept as text. TypeBean
 * gives each level option the shape of KeyValueModel without adding fields, so the filter list
 * carries whatever KeyValueModel holds.
 */
package demon;

import java.util.List;

/**
 * A worker's monthly income and spending report, with the team levels it can be filtered by.
 */
public class ShouZhiM {
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The amounts are text as the server formats them; totalEarn may be missing.
     */
    public static class DataBean {
        /**
         * The report's month is text, and no format is enforced here.
         */
        private String monthToInit;
        /**
         * These are the options for the level filter. The list is null if not sent.
         */
        private List<TypeBean> levelList;
        /**
         * The count is text, so parse it before any arithmetic.
         */
        private String completeTotalOrderNum;
        /**
         * This can be null when missing, so guard before parsing; Double.parseDouble(null) throws
         * NullPointerException.
         */
        private String totalEarn;
        private String expense;
        private String insuranceConsume;
        /**
         * Award and punish are separate texts. A net figure must be worked out after parsing, for
         * example "30" and "10" give 20.
         */
        private String award;
        private String punish;

        public String getMonthToInit() {
            return monthToInit;
        }

        public void setMonthToInit(String monthToInit) {
            this.monthToInit = monthToInit;
        }

        public List<TypeBean> getLevelList() {
            return levelList;
        }

        public void setLevelList(List<TypeBean> levelList) {
            this.levelList = levelList;
        }

        public String getCompleteTotalOrderNum() {
            return completeTotalOrderNum;
        }

        public void setCompleteTotalOrderNum(String completeTotalOrderNum) {
            this.completeTotalOrderNum = completeTotalOrderNum;
        }

        public String getTotalEarn() {
            return totalEarn;
        }

        public void setTotalEarn(String totalEarn) {
            this.totalEarn = totalEarn;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }

        public String getInsuranceConsume() {
            return insuranceConsume;
        }

        public void setInsuranceConsume(String insuranceConsume) {
            this.insuranceConsume = insuranceConsume;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getPunish() {
            return punish;
        }

        public void setPunish(String punish) {
            this.punish = punish;
        }
    }

    /**
     * A level to filter the report by.
     */
    public static class TypeBean extends KeyValueModel {}
}
