/*
 * Carries a worker profile response: a DataBean with profile, team, limit, deposit, icon and
 * display-flag fields, an optional CompanyInfo and a skill list, next to a ResultM result. Fields
 * sit beside their own getters and setters, which only read and write them. Some profile Strings
 * start as empty strings and the rest start as null, so readers must know which default a field
 * has before testing it.
 */
package demon;

import java.util.List;

/**
 * 我的空间
 */
public class MySpaceM {

    /**
     * Public and also reachable through getResult and setResult; the accessors add no checks.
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
     * Mixes private fields, reached only through accessors, with public ones that can also be set
     * directly. The public ones include vIcon, isCashDeposit and the profile block from inviteFlag
     * on.
     */
    public static class DataBean {


        /**
         * These private String fields start as null, so a freshly built bean returns null from
         * getJumpFlag or getLimitTime until the setter runs.
         */
        private String   auditStatusName;
        private  String  jumpFlag;


        public String getAuditStatusName() {
            return auditStatusName;
        }

        public void setAuditStatusName(String auditStatusName) {
            this.auditStatusName = auditStatusName;
        }

        public String getJumpFlag() {
            return jumpFlag;
        }

        public void setJumpFlag(String jumpFlag) {
            this.jumpFlag = jumpFlag;
        }


        private String workerPrivilegeIcon;

        public String getWorkerPrivilegeIcon() {
            return workerPrivilegeIcon;
        }

        public void setWorkerPrivilegeIcon(String workerPrivilegeIcon) {
            this.workerPrivilegeIcon = workerPrivilegeIcon;
        }

        private  String  showByqyFlag;

        public String getShowByqyFlag() {
            return showByqyFlag;
        }

        public void setShowByqyFlag(String showByqyFlag) {
            this.showByqyFlag = showByqyFlag;
        }

        private String workerCardBaseUrl;
        private  String  isTeamBtnShow;
        public String getWorkerCardBaseUrl() {
            return workerCardBaseUrl;
        }

        public void setWorkerCardBaseUrl(String workerCardBaseUrl) {
            this.workerCardBaseUrl = workerCardBaseUrl;
        }

        public String getIsTeamBtnShow() {
            return isTeamBtnShow;
        }

        public void setIsTeamBtnShow(String isTeamBtnShow) {
            this.isTeamBtnShow = isTeamBtnShow;
        }

        /**
         *  团队信息
         */
        private  String  teamMemberNum;

        public  String  getTeamMemberNum() {
            return teamMemberNum;
        }

        public void setTeamMemberNum(String teamMemberNum) {
            this.teamMemberNum = teamMemberNum;
        }


        /**
         * Time and text are stored side by side as plain Strings. No code here parses limitTime,
         * so its format is left to the caller.
         */
        private String  limitTime;
        private  String  limitText;

        public String getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public String getLimitText() {
            return limitText;
        }

        public void setLimitText(String limitText) {
            this.limitText = limitText;
        }

        /**
         * Like the other is- and show- flags here, this is a String rather than a boolean, so
         * callers compare text values.
         */
        private String isCompanyPic;

        public String getIsCompanyPic() {
            return isCompanyPic;
        }

        public void setIsCompanyPic(String isCompanyPic) {
            this.isCompanyPic = isCompanyPic;
        }

        private String skillIcon;

        public String getSkillIcon() {
            return skillIcon;
        }

        public void setSkillIcon(String skillIcon) {
            this.skillIcon = skillIcon;
        }

        /**
         * The accessors are spelled getvIcon and setvIcon with a lowercase v, matching the field
         * name, so code looking for getVIcon will not find them.
         */
        public String vIcon;

        public String getvIcon() {
            return vIcon;
        }

        public void setvIcon(String vIcon) {
            this.vIcon = vIcon;
        }

        public String isCashDeposit; // 是否交纳保证金

        public String getIsCashDeposit() {
            return isCashDeposit;
        }

        public void setIsCashDeposit(String isCashDeposit) {
            this.isCashDeposit = isCashDeposit;
        }

        /**
         * These six profile fields start as empty strings, not null. A new DataBean returns ""
         * from getAge() while getLimitTime() still returns null, so an isEmpty check suits these
         * fields but not the private ones above.
         */
        public String inviteFlag = "";
        public String age = "";
        public String workerName = "";
        public String workerHeadImg = "";
        public String starNum = "";
        public String starAvgGrade = "";
        /**
         * skillList and companyInfo have no initializer and are null until set; their setters keep
         * the caller's references, not copies.
         */
        public List<String> skillList;
        public CompanyInfo companyInfo;

        public String getInviteFlag() {
            return inviteFlag;
        }

        public void setInviteFlag(String inviteFlag) {
            this.inviteFlag = inviteFlag;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getWorkerHeadImg() {
            return workerHeadImg;
        }

        public void setWorkerHeadImg(String workerHeadImg) {
            this.workerHeadImg = workerHeadImg;
        }

        public String getStarNum() {
            return starNum;
        }

        public void setStarNum(String starNum) {
            this.starNum = starNum;
        }

        public String getStarAvgGrade() {
            return starAvgGrade;
        }

        public void setStarAvgGrade(String starAvgGrade) {
            this.starAvgGrade = starAvgGrade;
        }

        public List<String> getSkillList() {
            return skillList;
        }

        public void setSkillList(List<String> skillList) {
            this.skillList = skillList;
        }

        public CompanyInfo getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(CompanyInfo companyInfo) {
            this.companyInfo = companyInfo;
        }

        /**
         * Holds company details as public Strings with matching accessors. employeeNum is a String
         * and must be parsed before any arithmetic.
         */
        public static class CompanyInfo {
            public String organizationCode;

            public String getOrganizationCode() {
                return organizationCode;
            }

            public void setOrganizationCode(String organizationCode) {
                this.organizationCode = organizationCode;
            }

            public String companyName;
            public String employeeNum;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getEmployeeNum() {
                return employeeNum;
            }

            public void setEmployeeNum(String employeeNum) {
                this.employeeNum = employeeNum;
            }
        }
    }
}
