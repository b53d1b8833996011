/*
 * Maps the insurance choice reply into nested holders: result beside data, data holding the notice
 * link and a list of InsuranceInfo products, and each product holding an optional list of
 * InsuranceTypeListBean types. The field and accessor names keep the reply's snake_case keys, as
 * in getBegin_time and setIs_must. Selection marks live at two levels, on each product and on each
 * type, and both start false. The type beans take their other fields from
 * InsuranceTypeListM.InsuranceTypeListBean and add only their own selection mark.
 */
package demon;

import java.util.List;

/**
 * Reply of insurance/choiceInsurance.do: the notice address and the products to choose from. The
 * phone fills begin_time, days, price, the selection and the type list in after the reply.
 */
public class ChoiceInsurance {
    /**
     * Public, and also reachable through the accessors; either path reaches the same value.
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
     * Static nested, so it can be built on its own without a ChoiceInsurance instance.
     */
    public static class DataBean {
        private String insurance_notice_url;
        /**
         * Null when the reply carries no products, so check it before iterating.
         */
        private List<InsuranceInfo> insuranceInfo;

        public String getInsurance_notice_url() {
            return insurance_notice_url;
        }

        public void setInsurance_notice_url(String insurance_notice_url) {
            this.insurance_notice_url = insurance_notice_url;
        }

        public List<InsuranceInfo> getInsuranceInfo() {
            return insuranceInfo;
        }

        public void setInsuranceInfo(List<InsuranceInfo> insuranceInfo) {
            this.insuranceInfo = insuranceInfo;
        }

        /**
         * One product. kind_code "10" is the worker cover (with types), "11" the construction cover;
         * is_must "1" marks a product the order has to have; statusCode "1"/"3" means already bought.
         */
        public static class InsuranceInfo {
            private String kind_code;
            private String name;
            private String price;
            /**
             * Like every other field here, these are held as text, so any date or number rule
             * belongs to the code that fills or reads them.
             */
            private String begin_time;
            private String days;
            private String high_coverage;
            private String intro;
            private String is_must;
            private String statusCode;
            private String statusDesc;
            private String details_url;
            /**
             * Starts false. The accessors isSelect and setSelect form the bean property select
             * while the field itself is named isSelect, so mapping that goes by fields sees a
             * different name from mapping that goes by accessors.
             */
            private boolean isSelect;
            /**
             * Stays null for any product whose reply carries no types.
             */
            private List<InsuranceTypeListBean> insuranceTypeList;

            public String getKind_code() {
                return kind_code;
            }

            public void setKind_code(String kind_code) {
                this.kind_code = kind_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getHigh_coverage() {
                return high_coverage;
            }

            public void setHigh_coverage(String high_coverage) {
                this.high_coverage = high_coverage;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getIs_must() {
                return is_must;
            }

            public void setIs_must(String is_must) {
                this.is_must = is_must;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public String getDetails_url() {
                return details_url;
            }

            public void setDetails_url(String details_url) {
                this.details_url = details_url;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The parameter shadows the field, so this. is needed; without it the line would
             * assign the parameter to itself and the mark would never change.
             */
            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public List<InsuranceTypeListBean> getInsuranceTypeList() {
                return insuranceTypeList;
            }

            public void setInsuranceTypeList(List<InsuranceTypeListBean> insuranceTypeList) {
                this.insuranceTypeList = insuranceTypeList;
            }

            /**
             * One type of the worker cover; its 1-based position is the "type" sent to the server.
             */
            public static class InsuranceTypeListBean extends InsuranceTypeListM.InsuranceTypeListBean {
                /**
                 * Separate from the product's own isSelect, so marking a type does not change
                 * whether its product counts as chosen. Keeping the two in step is up to the
                 * caller.
                 */
                private boolean isSelect;

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
