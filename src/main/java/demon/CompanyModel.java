/*
 * Holds the filing overview reply as a result beside a DataBean of eight text fields: contact
 * phone and mail, account status with its label, company status with its label, the modify flag
 * and a template link. Each status comes as a code plus a display name, so code can test the code
 * while the screen shows the name.
 */
package demon;

/**
 * Reply of company/myCompany.do: the filing overview. companyStatus "1" is filed; isModify "0" makes
 * the company form read-only; url is the consignor-authorisation template.
 */
public class CompanyModel {
    /**
     * Public, and also reachable through the accessors; both reach the same field.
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
     * Static nested, so it can be built on its own without a CompanyModel instance.
     */
    public static class DataBean {
        private String tel;
        private String mail;
        /**
         * accountStatus is the code and accountStatusName its label. Each is set on its own, so
         * nothing here keeps the two in step, and the same holds for companyStatus and
         * companyStatusName.
         */
        private String accountStatus;
        private String accountStatusName;
        private String companyStatus;
        private String companyStatusName;
        /**
         * Text, so a missing value is null, not "0". Only an explicit "0" matches the read-only
         * case.
         */
        private String isModify;
        private String url;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public String getAccountStatusName() {
            return accountStatusName;
        }

        public void setAccountStatusName(String accountStatusName) {
            this.accountStatusName = accountStatusName;
        }

        public String getCompanyStatus() {
            return companyStatus;
        }

        public void setCompanyStatus(String companyStatus) {
            this.companyStatus = companyStatus;
        }

        public String getCompanyStatusName() {
            return companyStatusName;
        }

        public void setCompanyStatusName(String companyStatusName) {
            this.companyStatusName = companyStatusName;
        }

        public String getIsModify() {
            return isModify;
        }

        public void setIsModify(String isModify) {
            this.isModify = isModify;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
