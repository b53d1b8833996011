/*
 * Holds the data for signing a contract. DataBean carries the contract id, name and template URL,
 * the signer's name, ID card number and mobile, a company name, a service phone and an isNeedSign
 * flag. Result carries a code and message, and all accessors only return and assign.
 */
package demon;

public class SetOutSignM {
    public DataBean data;
    public Result result;


    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Seven fields are public and can be set directly, while isNeedSign and contract_name are
     * private and reachable only through their accessors.
     */
    public static class DataBean {
        public String contract_id;
        public String identity_card;
        public String mobile;
        public String contract_tmpl_url;
        public String full_name;
        public String service_tel;
        public String company_name;
        /**
         * A private String flag with no default, so it is null until set. Test it with equals on
         * the expected text rather than ==, since == compares references.
         */
        private String isNeedSign;
        private String contract_name;

        public String getContract_name() {
            return contract_name;
        }

        public void setContract_name(String contract_name) {
            this.contract_name = contract_name;
        }

        public String getIsNeedSign() {
            return isNeedSign;
        }

        public void setIsNeedSign(String isNeedSign) {
            this.isNeedSign = isNeedSign;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getContract_tmpl_url() {
            return contract_tmpl_url;
        }

        public void setContract_tmpl_url(String contract_tmpl_url) {
            this.contract_tmpl_url = contract_tmpl_url;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdentity_card() {
            return identity_card;
        }

        public void setIdentity_card(String identity_card) {
            this.identity_card = identity_card;
        }

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }
    }

    /**
     * Separate from SearchWorkerQuote.Result and SignInM.Result despite identical fields, so code
     * handling several responses cannot share one Result type.
     */
    public static class Result {

        public String code;
        public String message;

    }
}
