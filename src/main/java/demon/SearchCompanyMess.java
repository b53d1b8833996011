/*
 * Holds the reply to a company search: a result status plus one data record with the company's
 * code, head image, name, admin name and staff count. It is a single record, not a list.
 */
package demon;

/**
 * The organisation found by its code (workerSpace/searchCompany.do).
 */
public class SearchCompanyMess {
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

    public static class DataBean {
        /**
         * The field and its accessors keep the underscore form, unlike the camel-case fields
         * beside it.
         */
        private String organization_code;
        /**
         * The image address is text and is null if not sent.
         */
        private String headImg;
        private String companyName;
        private String adminName;
        /**
         * The count is held as text, so parse it before arithmetic. For example, "12" + 1 gives
         * "121", not 13.
         */
        private String employeeNum;

        public String getOrganization_code() {
            return organization_code;
        }

        public void setOrganization_code(String organization_code) {
            this.organization_code = organization_code;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public String getEmployeeNum() {
            return employeeNum;
        }

        public void setEmployeeNum(String employeeNum) {
            this.employeeNum = employeeNum;
        }
    }
}
