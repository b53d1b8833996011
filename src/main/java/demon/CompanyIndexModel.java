/*
 * Holds the dashboard reply as a result plus a DataBean of eleven text fields: the badge flag, the
 * head picture, the name and phone, the rating, order count, average and income figures, the
 * reminder, a limit and the team size. Every figure arrives as a string, so formatting and any
 * arithmetic fall to the caller. A field the reply omits is null rather than zero.
 */
package demon;

/**
 * Reply of company/index.do: the company dashboard. showByqyFlag "1" shows the 百应企业 mark;
 * reminder, when present, is shown once in a dialog.
 */
public class CompanyIndexModel {
    /**
     * Public, and also reachable through the accessors; both reach the same value.
     */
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
     * Static nested, so it can be built on its own without a CompanyIndexModel instance.
     */
    public static class DataBean {
        private String showByqyFlag;
        private String companyHeadImg;
        private String enterpriseName;
        private String telephone;
        /**
         * positiveRating, orderQuantity, averageValue and totalIncome are text, so parse them
         * before comparing or summing. Compared as strings, "10" sorts before "9".
         */
        private String positiveRating;
        private String orderQuantity;
        private String averageValue;
        private String totalIncome;
        /**
         * Null when the reply has no reminder. Nothing here records whether it has already been
         * shown, so the caller must track that itself.
         */
        private String reminder;
        /**
         * limitNum and teamMemberNum are counts held as text, like the figures above, and need
         * parsing before any arithmetic.
         */
        private String limitNum;
        private String teamMemberNum;

        public String getShowByqyFlag() {
            return showByqyFlag;
        }

        public void setShowByqyFlag(String showByqyFlag) {
            this.showByqyFlag = showByqyFlag;
        }

        public String getCompanyHeadImg() {
            return companyHeadImg;
        }

        public void setCompanyHeadImg(String companyHeadImg) {
            this.companyHeadImg = companyHeadImg;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getPositiveRating() {
            return positiveRating;
        }

        public void setPositiveRating(String positiveRating) {
            this.positiveRating = positiveRating;
        }

        public String getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(String orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public String getAverageValue() {
            return averageValue;
        }

        public void setAverageValue(String averageValue) {
            this.averageValue = averageValue;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getReminder() {
            return reminder;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getTeamMemberNum() {
            return teamMemberNum;
        }

        public void setTeamMemberNum(String teamMemberNum) {
            this.teamMemberNum = teamMemberNum;
        }
    }
}
