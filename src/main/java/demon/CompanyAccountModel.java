/*
 * Holds the company account reply as a result beside a DataBean of nine text fields: the company
 * name, bank and branch names, two bank identifiers, the address and area code, the status and a
 * tip. Nothing is parsed or checked here. Codes and numbers stay as strings exactly as received,
 * and any field the reply omits stays null.
 */
package demon;

/**
 * Reply of company/companyAccount.do: the company's bank account as filed. areaCode is the account's
 * district code, address its text; status "1" is approved, "0" waits for the test remittance.
 */
public class CompanyAccountModel {
    /**
     * Public, and also reachable through the accessors; both paths reach the same field.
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
     * Static nested, so it can be built on its own without a CompanyAccountModel instance.
     */
    public static class DataBean {
        private String company;
        private String bankName;
        /**
         * Held as text, so any leading zeros in the identifier survive.
         */
        private String bankId;
        private String address;
        private String areaCode;
        private String branchBankName;
        private String bankNo;
        /**
         * Text, so a missing status is null. Null matches neither "1" nor "0", and callers must
         * handle it as a third case.
         */
        private String status;
        private String tip;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getBranchBankName() {
            return branchBankName;
        }

        public void setBranchBankName(String branchBankName) {
            this.branchBankName = branchBankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
